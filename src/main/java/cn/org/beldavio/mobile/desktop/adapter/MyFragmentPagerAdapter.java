/*
 * Gives a FragmentPagerAdapter the caller's fragment list by index and size. The list is kept, not
 * copied, so the pager must be notified after the list changes.
 */
package cn.org.beldavio.mobile.desktop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page per fragment of the list, in its order.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment itself instead of building one for each call.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
