/*
 * Inflates desktop_init_item for each bean and sets its title and a check icon chosen by
 * isIscheck. The adapter only reads the list. For the icon to change, the listener's side must
 * update the bean and notify the adapter.
 */
package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.initBean;

/**
 * The apps offered at first start, each with its name and a check mark; a tap reports the row and
 * whether it was checked.
 */
public class InitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<initBean> list;
    private final Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void OnItemClick(View view, int position, boolean flag);
    }

    public InitAdapter(List<initBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.desktop_init_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final initBean item = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(item.getName());
        ((ImageView) holder.itemView.findViewById(R.id.item_check)).setImageResource(item.isIscheck() ? R.mipmap.lehechecktrue : R.mipmap.lehecheckfalse);
        holder.itemView.setOnClickListener(v -> {
            // Both values are read when the tap happens. The position is the holder's current
            // index, or -1 while it is being removed, and the flag is what the bound bean holds at
            // that moment.
            if (listener != null) listener.OnItemClick(v, holder.getAdapterPosition(), item.isIscheck());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
