package cn.org.beldavio.common.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

/**
 * A grid of the views an adapter makes, android:columnCount to a row, the columns of equal width; a tap
 * on a cell tells the item listener its position.
 */
public class MyGridLayout extends GridLayout {
    private OnItemClickListener onItemClickListener;

    public interface GridAdatper {
        View getView(int position);

        int getCount();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MyGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridAdapter(GridAdatper adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View cell = adapter.getView(i);
            LayoutParams lp = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
            lp.width = 0;
            addView(cell, lp);
            cell.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
