package cn.org.beldavio.message.adapter.base;

import android.support.v7.widget.RecyclerView;

import cn.org.beldavio.message.interfac.OnItemClickListener;

/**
 * A list adapter that holds the listener for taps on its rows.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
