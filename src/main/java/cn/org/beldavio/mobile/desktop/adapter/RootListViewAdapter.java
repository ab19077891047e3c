/*
 * Builds each row as a plain TextView in code. The row at selectedPosition is drawn in the
 * windowBackground color and every other row in black. setItems swaps in the caller's list and
 * redraws. setSelectedPosition only stores the index, so the caller must trigger a redraw for the
 * mark to move.
 */
package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.org.beldavio.launcher.R;
import cn.org.beldavio.mobile.desktop.bean.activityIdListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The left list of a filter popup (desktop_popupwindow_layout): one title per entry, the selected one
 * marked.
 */
public class RootListViewAdapter extends BaseAdapter {
    private final Context context;
    private List<activityIdListBean> items = new ArrayList<>();
    /**
     * -1 marks no row, because no position equals it.
     */
    private int selectedPosition = -1;

    public RootListViewAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<activityIdListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public activityIdListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Padding and text size are set on every call, so reused and new views look the same. The
        // padding is in pixels, and 18 is in sp.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(32, 24, 32, 24);
        view.setTextSize(18);
        view.setText(items.get(position).getTitle());
        view.setTextColor(position == selectedPosition ? ContextCompat.getColor(context, R.color.windowBackground) : Color.BLACK);
        return view;
    }
}
