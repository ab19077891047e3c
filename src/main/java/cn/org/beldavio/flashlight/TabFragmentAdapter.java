/*
 * Pager adapter serving fragments from a fixed array by position.
 */
package cn.org.beldavio.flashlight;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class TabFragmentAdapter extends FragmentPagerAdapter {
        private Fragment[] mFragmentAry;

        public TabFragmentAdapter(FragmentManager fm , Fragment[] fragments) {
            super(fm);
            mFragmentAry = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // The modulo wraps positions past the end, so position 3 of a two-fragment array gives
            // index 1; an empty array throws ArithmeticException.
            return mFragmentAry[position % mFragmentAry.length];
        }

        @Override
        public int getCount() {
            return mFragmentAry.length;
        }

        // 不加这个会造成底部的Fragment销毁而重建
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
