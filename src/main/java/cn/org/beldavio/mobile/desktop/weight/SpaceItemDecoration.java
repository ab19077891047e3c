/*
 * Sizes a RecyclerView from every item's measured size so the grid can wrap its content. onMeasure
 * pulls each position through getChildDimension, which measures the view with decorations and
 * margins. Along the scroll axis it sums one item per row or column, and across that axis it takes
 * the largest single item. Padding is then added and EXACTLY specs override the totals. If content
 * still overflows along the scroll axis under a bounded spec, measuring falls back to the stock
 * GridLayoutManager.
 */
package cn.org.beldavio.mobile.desktop.weight;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

/**
 * 测量全部子项以支持自适应尺寸的GridLayoutManager
 */
public class SpaceItemDecoration extends GridLayoutManager {
    /**
     * Scratch array, replaced by each getChildDimension result.
     */
    private int[] measuredDimension = new int[2];

    public SpaceItemDecoration(Context context, int spanCount) {
        super(context, spanCount);
    }

    public SpaceItemDecoration(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0; //初始化宽为0
        int height = 0; //初始化高为0

        int count = getItemCount(); //Item的总数
        int span = getSpanCount(); //一排有多少个

        for (int i = 0; i < count; i++) { //通过循环，遍历所有的Item，求出总宽高
            measuredDimension = getChildDimension(recycler, i);

            if (getOrientation() == HORIZONTAL) {
                // Only the first item of each column adds width. With span 2 and four items 80
                // wide, i = 0 and 2 add, so the width is 160.
                if (i % span == 0) {  //如果是横向，则叠加宽度
                    width = width + measuredDimension[0];
                }
                height = Math.max(height, measuredDimension[1]); //取出最长的高度
            } else {
                // Only the first item of each row adds height. With span 3 and seven items 50
                // high, i = 0, 3 and 6 add, so the height is 150.
                if (i % span == 0) {  //如果是竖向，则叠加高度
                    height = height + measuredDimension[1];
                }
                width = Math.max(width, measuredDimension[0]); //取出最长的宽度
            }
        }
        height += getPaddingBottom();
        height += getPaddingTop();
        width += getPaddingLeft();
        width += getPaddingRight();
        //如果是当前的测量模式确定了，则使用当前测量的
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        // An overflow with an AT_MOST or EXACTLY spec uses the superclass measurement; an
        // UNSPECIFIED spec keeps the summed size.
        if (getOrientation() == HORIZONTAL && width > widthSize) {
            if (widthMode == View.MeasureSpec.UNSPECIFIED) {
                setMeasuredDimension(width, height);
            } else {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        } else if (getOrientation() == VERTICAL && height > heightSize) {
            if (heightMode == View.MeasureSpec.UNSPECIFIED) {
                setMeasuredDimension(width, height);
            } else {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        } else {
            setMeasuredDimension(width, height);
        }

    }

    private int[] getChildDimension(RecyclerView.Recycler recycler, int position) {
        try {
            int[] dimension = new int[2];
            View view = recycler.getViewForPosition(position);
            //测量该子View，会考虑ItemDecoration和子View的Margin
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            dimension[0] = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin; //这里需要加上Margin
            dimension[1] = getDecoratedMeasuredHeight(view) + lp.bottomMargin + lp.topMargin; //这里需要加上Margin

            return dimension;
        } catch (Exception e) {
            // Any failure is logged and yields {0, 0}, so that item adds nothing to the totals.
            Log.d("LayoutManager", e.toString());
            return new int[2];
        }
    }
}
