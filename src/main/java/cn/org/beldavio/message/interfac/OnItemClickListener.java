package cn.org.beldavio.message.interfac;

import android.view.View;

/**
 * A tap on the row at position of a list.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
