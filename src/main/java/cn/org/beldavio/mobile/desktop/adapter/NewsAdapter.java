/*
 * Inflates desktop_recommend_item for each row and fills its title and summary from the caller's
 * list, which is kept, not copied. Taps go to a single listener. It is given at construction and
 * swapped by addOnItemClickListener, which replaces it instead of adding a second one.
 */
package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.cmfListBean;

/**
 * The articles of a news list, each with its title and summary; a tap reports the article's position.
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<cmfListBean.DataBean.RowsBean> rows;
    private OnItemClickListener listener;

    public NewsAdapter(Context context, List<cmfListBean.DataBean.RowsBean> rows, OnItemClickListener listener) {
        this.context = context;
        this.rows = rows;
        this.listener = listener;
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item layout as the recommendation rows of MoreAdapterOne.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.desktop_recommend_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        cmfListBean.DataBean.RowsBean row = rows.get(position);
        ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(row.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.item_summary)).setText(row.getSummary());
        // The listener is called without a null check, so it must be set before any tap. The
        // position is read at tap time and is -1 for a holder that is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
