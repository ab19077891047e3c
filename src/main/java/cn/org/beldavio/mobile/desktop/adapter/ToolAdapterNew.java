package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;

/**
 * The tiles of the tools page.
 */
public class ToolAdapterNew extends RecycleViewAdapter {
    public ToolAdapterNew(String[] title, int[] img, Context context) {
        super(title, img, context);
    }
}
