/*
 * Serves a fixed array of fragments as pager pages, one page per array slot. destroyItem has an
 * empty body and does not call the base class, so FragmentPagerAdapter's usual detach of a
 * fragment leaving the pager is skipped.
 */
package cn.org.beldavio.netradio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * 将fragment与对应的视图绑定起来
 *
 */

public class TabFragmentAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;
    public TabFragmentAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions stay below fragments.length, so the modulo returns the position unchanged;
        // with three fragments, position 2 gives slot 2.
        return fragments[position%fragments.length];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object ){

    }
}
