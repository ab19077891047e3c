/*
 * Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator), which no registry serves. Only
 * the members the app calls: a row of tabs whose look follows the selected page.
 */
package com.shizhefei.view.indicator;

import android.view.View;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/** A row of tab views; the selected one is coloured by the transition listener and marked by the scroll bar. */
public interface Indicator {

    void setOnTransitionListener(OnTransitionListener listener);

    void setScrollBar(ScrollBar scrollBar);

    /** Colours a tab view for how selected it is (0 or 1). */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }
}
