package cn.org.beldavio.almanac.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.org.beldavio.almanac.R;

/**
 * Holds the month pager and the week pager. Dragging up folds the month into its week row (the week pager
 * shows), dragging down unfolds it again.
 */
public class HandMoveLayout extends LinearLayout {
    private final int touchSlop;
    private float downX;
    private float downY;

    public HandMoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The month shown has rowNum weeks: the month pager takes their height. */
    public void setRowNum(int rowNum) {
        View month = findViewById(R.id.calendar_viewpager);
        ViewGroup.LayoutParams params = month.getLayoutParams();
        params.height = rowNum * getResources().getDimensionPixelSize(R.dimen.almanac_day_height);
        month.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return false;
        }
        float dy = Math.abs(ev.getY() - downY);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dy > touchSlop && dy > Math.abs(ev.getX() - downX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getY() - downY) > touchSlop) {
            boolean fold = ev.getY() < downY;
            findViewById(R.id.calendar_viewpager).setVisibility(fold ? GONE : VISIBLE);
            findViewById(R.id.calendar_viewpager_week).setVisibility(fold ? VISIBLE : GONE);
        }
        return true;
    }
}
