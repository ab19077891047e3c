/*
 * Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator), which no registry serves. Only
 * the members the app calls: ties an indicator's tabs to a ViewPager of fragments, both ways.
 */
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {
    private final FixedIndicatorView indicator;
    private final ViewPager viewPager;
    private IndicatorFragmentPagerAdapter adapter;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        // This cast accepts only a FixedIndicatorView. Any other Indicator, such as the library's
        // ScrollIndicatorView, which the real IndicatorViewPager takes, fails here with a
        // ClassCastException.
        this.indicator = (FixedIndicatorView) indicator;
        this.viewPager = viewPager;
        this.indicator.onTabClickListener = position -> viewPager.setCurrentItem(position, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                IndicatorViewPager.this.indicator.setSelected(position);
            }
        });
    }

    public IndicatorFragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        View[] tabs = new View[adapter.getCount()];
        for (int i = 0; i < tabs.length; i++) tabs[i] = adapter.getViewForTab(i, null, indicator);
        indicator.setTabs(tabs);
        viewPager.setAdapter(adapter.pagerAdapter);
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicator.setSelected(viewPager.getCurrentItem());
    }

    public int getCurrentItem() {
        return indicator.getSelected();
    }

    /** Gives a tab view and a fragment for each page. */
    public abstract static class IndicatorFragmentPagerAdapter {
        final FragmentPagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);
    }
}
