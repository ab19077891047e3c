package cn.org.beldavio.message.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.org.beldavio.message.interfac.OnItemClickListener;

/**
 * A row holder; given a listener, a tap on the row reports the row's position to it.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(View itemView, final OnItemClickListener listener) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }
}
