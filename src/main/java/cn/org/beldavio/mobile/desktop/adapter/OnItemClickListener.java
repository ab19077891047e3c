package cn.org.beldavio.mobile.desktop.adapter;

import android.view.View;

/**
 * Reports a click on the item at position.
 */
public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
