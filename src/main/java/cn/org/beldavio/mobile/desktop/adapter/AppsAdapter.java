package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;

/**
 * The tiles of the apps page.
 */
public class AppsAdapter extends RecycleViewAdapter {
    public AppsAdapter(String[] title, int[] img, Context context) {
        super(title, img, context);
    }
}
