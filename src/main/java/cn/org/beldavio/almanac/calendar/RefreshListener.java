package cn.org.beldavio.almanac.calendar;

import android.support.v4.view.ViewPager;

/**
 * Told when a calendar pager is shown again, to bring it to the selected day.
 */
public interface RefreshListener {
    void refreshListener(ViewPager p);
}
