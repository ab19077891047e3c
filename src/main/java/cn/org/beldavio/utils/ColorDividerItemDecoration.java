package cn.org.beldavio.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the rows of a vertical list by a gap of the given height in px, drawn in a light grey; with
 * lastToo the last row gets the gap below it as well.
 */
public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final boolean lastToo;
    private final Paint paint = new Paint();

    public ColorDividerItemDecoration(Context context, int height, boolean lastToo) {
        this.height = height;
        this.lastToo = lastToo;
        paint.setColor(0xFFEEEEEE);
    }

    private boolean hasGap(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        return lastToo || position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasGap(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasGap(child, parent)) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + height, paint);
            }
        }
    }
}
