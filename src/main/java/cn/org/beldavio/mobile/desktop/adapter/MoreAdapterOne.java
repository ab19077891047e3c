/*
 * Uses view type 0 for the header at position 0 when one is set, and type 1 for every
 * recommendation row. Row positions are shifted by headerCount(). The header view is used as
 * given, not inflated, and its holder gets no binding. The rows are read through
 * bean.getData().getRows() on every call, so getData() and getRows() must not be null.
 */
package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.recommendBean;

/**
 * The recommendations under an optional header view: one row per recommendation with its title and
 * summary. A tap reports the row's index in the recommendations, not counting the header.
 */
public class MoreAdapterOne extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0, TYPE_ROW = 1;
    private final recommendBean bean;
    private final Context context;
    private View headerView;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void OnItemClick(View view, int position, recommendBean data);
    }

    public MoreAdapterOne(recommendBean bean, Context context) {
        this.bean = bean;
        this.context = context;
    }

    public void addHeaderView(View view) {
        headerView = view;
        // notifyDataSetChanged makes the list rebuild so the count and positions include the
        // header.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_HEADER ? headerView
                : LayoutInflater.from(context).inflate(R.layout.desktop_recommend_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // For example, with a header, position 3 binds rows.get(2) and a tap reports 2. Without a
        // header it binds rows.get(3).
        final int row = position - headerCount();
        recommendBean.DataBean.RowsBean item = bean.getData().getRows().get(row);
        ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.item_summary)).setText(item.getSummary());
        holder.itemView.setOnClickListener(v -> {
            // The listener gets the whole bean together with the row index, not the row itself.
            if (listener != null) listener.OnItemClick(v, row, bean);
        });
    }

    @Override
    public int getItemCount() {
        return headerCount() + bean.getData().getRows().size();
    }
}
