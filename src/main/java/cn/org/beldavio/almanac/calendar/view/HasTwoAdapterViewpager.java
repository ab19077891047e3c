package cn.org.beldavio.almanac.calendar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import cn.org.beldavio.almanac.calendar.RefreshListener;

/**
 * One of the calendar's two pagers (months, weeks): each time it is shown again its listener brings it to
 * the selected day.
 */
public class HasTwoAdapterViewpager extends ViewPager {
    private RefreshListener listener;

    public HasTwoAdapterViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        boolean shown = visibility == VISIBLE && getVisibility() != VISIBLE;
        super.setVisibility(visibility);
        if (shown && listener != null && getAdapter() != null) {
            listener.refreshListener(this);
        }
    }
}
