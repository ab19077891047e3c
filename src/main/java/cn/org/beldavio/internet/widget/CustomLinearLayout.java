/*
 * Lets a HandyGridView child be drawn above its siblings. When the layout is attached, it finds
 * the first HandyGridView child and, if that grid is in long-press or touch mode, turns on custom
 * drawing order and records the grid's index. getChildDrawingOrder then swaps that index with the
 * last drawing slot.
 */
package cn.org.beldavio.internet.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.huxq17.handygridview.HandyGridView;

/**
 * 控制布局的绘制顺序
 */
public class CustomLinearLayout extends LinearLayout {
    private int mGridViewIndex = -1;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child instanceof HandyGridView) {
                HandyGridView gridView = (HandyGridView) child;
                if (gridView.isLongPressMode() || gridView.isTouchMode()) {
                    setChildrenDrawingOrderEnabled(true);
                    mGridViewIndex = index;
                }
                // Only the first grid is checked, whether or not its mode matched.
                break;
            }
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (mGridViewIndex != -1) {
            if (i == mGridViewIndex) {
                // Example: with 3 children and the grid at 0, the drawing order is 2, 1, 0, so the
                // grid is drawn last and sits on top.
                i = childCount - 1;
            } else if (i == (childCount - 1)) {
                i = mGridViewIndex;
            }
        }
        return i;
    }
}
