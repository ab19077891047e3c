/*
 * Gives RecyclerView items fixed pixel gaps through getItemOffsets. The item at layout position 0
 * gets a top gap, and every item gets bottom, left and right gaps.
 */
package cn.org.beldavio.mobile.desktop.weight;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 通过recyclerView的 addItemDecoration 添加分割线
 */
public class SpaceItemDecorationV2 extends RecyclerView.ItemDecoration {
    private int top,left,right,bottom;

    public SpaceItemDecorationV2(int space) {
        this.top = space;
        this.bottom = space;
        this.left = space;
        this.right = space;
    }

    /**
     * Argument order is top, bottom, left, right, which differs from the Rect field order.
     */
    public SpaceItemDecorationV2(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    /**
     * 仅第一个 item 设置上间距，所有 item 设置下、左、右间距。
     *
     * @param outRect 每个 item 离上下左右的距离
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses layout position, so the top gap follows whichever item currently sits at position
        // 0.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = top;
        }
        outRect.bottom = bottom;
        outRect.left = left;
        outRect.right = right;

    }
}
