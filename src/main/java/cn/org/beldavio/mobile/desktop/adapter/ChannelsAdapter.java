/*
 * Serves the channel pages to a pager by index from two lists the caller builds in step. The page
 * count comes from fragments, so titles needs at least as many entries, or getPageTitle throws.
 */
package cn.org.beldavio.mobile.desktop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The news channels' pages: page i is fragments[i] under the tab titles[i].
 */
public class ChannelsAdapter extends FragmentStatePagerAdapter {
    private final List<String> titles;
    private final List<Fragment> fragments;

    public ChannelsAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own fragment for the position instead of building a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
