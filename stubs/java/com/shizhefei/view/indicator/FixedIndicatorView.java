/*
 * Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator), which no registry serves. Only
 * the members the app calls: tabs share the width equally, a tap selects a page, the selected tab gets the
 * transition listener's selected look and the scroll bar under it.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private OnTransitionListener transitionListener;
    private ScrollBar scrollBar;
    private int selected;
    OnTabClickListener onTabClickListener;

    interface OnTabClickListener {
        void onTabClick(int position);
    }

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
        updateTabs();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    void setTabs(View[] tabs) {
        removeAllViews();
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(v -> {
                if (onTabClickListener != null) onTabClickListener.onTabClick(position);
            });
            addView(tabs[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    void setSelected(int position) {
        selected = position;
        updateTabs();
    }

    int getSelected() {
        return selected;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selected);
            // Only 0 or 1 ever reaches the transition listener, and dispatchDraw puts the bar
            // straight under the selected tab; the library instead passes fractions while the
            // pager scrolls and slides the bar between tabs.
            if (transitionListener != null) transitionListener.onTransition(getChildAt(i), i, i == selected ? 1 : 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar != null && selected < getChildCount()) {
            View tab = getChildAt(selected);
            scrollBar.draw(canvas, tab.getLeft(), getHeight(), tab.getWidth());
        }
    }
}
