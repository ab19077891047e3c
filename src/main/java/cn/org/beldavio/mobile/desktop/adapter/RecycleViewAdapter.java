/*
 * Backs an adapter view with two arrays kept in step. The count is title.length, so img needs at
 * least that many entries. getView reuses a tile handed back by the view and sets both its icon
 * and its text each time.
 */
package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.org.beldavio.mobile.desktop.R;

/**
 * The tiles of a launcher page: tile i shows icon img[i] (none for 0) above title[i].
 */
public class RecycleViewAdapter extends BaseAdapter {
    private final String[] title;
    private final int[] img;
    private final Context context;

    public RecycleViewAdapter(String[] title, int[] img, Context context) {
        this.title = title;
        this.img = img;
        this.context = context;
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public Object getItem(int i) {
        // An item is the tile's title string, not a bean.
        return title[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.desktop_tile_item, parent, false);
        }
        ImageView icon = view.findViewById(R.id.tile_icon);
        if (img[i] != 0) {
            icon.setImageResource(img[i]);
        } else {
            // A reused tile may still show the icon it drew last, so a 0 entry has to clear it.
            icon.setImageDrawable(null);
        }
        ((TextView) view.findViewById(R.id.tile_title)).setText(title[i]);
        return view;
    }
}
