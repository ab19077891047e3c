package cn.org.beldavio.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines between the cells of a grid of spanCount columns: one pixel right of each cell but the last
 * in its row, and below each cell; the list's background shows through them.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;

    public DividerGridItemDecoration(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, position % spanCount == spanCount - 1 ? 0 : 1, 1);
    }
}
