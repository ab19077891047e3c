/*
 * Holds back the stop-nested-scroll call while a fling is under way. onNestedFling raises
 * isFlinging and onStopNestedScroll does nothing while it is set. The first non-touch pre-scroll
 * clears the flag after the superclass has handled that scroll, so the next stop call is
 * forwarded.
 */
package cn.org.beldavio.mobile.desktop.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class WhlBehavior extends AppBarLayout.Behavior {
    /**
     * Set by onNestedFling and cleared by a TYPE_NON_TOUCH pre-scroll; it gates
     * onStopNestedScroll.
     */
    private boolean isFlinging = false;

    public WhlBehavior() {
        super();
    }

    public WhlBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl,View target, int type) {
        if (!isFlinging) {
            super.onStopNestedScroll(coordinatorLayout, abl,target, type);
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if (type == ViewCompat.TYPE_NON_TOUCH) { //TYPE_NON_TOUCH == 1,惯性滑动操作
            isFlinging = false;
        }
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        isFlinging = true;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }



}
