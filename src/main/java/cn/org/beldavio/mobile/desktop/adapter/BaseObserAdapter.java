package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.mobile.desktop.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * The list adapters of the services screens: each row is an observable bean bound into one item layout under
 * the layout's variable, with the adapter and the position. Rows are copied in, because the view models
 * refill one list for every page they load.
 */
public abstract class BaseObserAdapter<T> extends RecyclerView.Adapter<BaseObserAdapter.Holder> {
    protected final Context context;
    protected final List<T> data = new ArrayList<>();
    private final int layoutId;
    private final int variableId;
    private ItemClickListener<T> listener;

    public interface ItemClickListener<T> {
        void OnItemClick(View view, int position, T item);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    BaseObserAdapter(Context context, int layoutId, int variableId) {
        this.context = context;
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    void setListener(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    /** Shows the given rows instead of the current ones. */
    public void refreshData(List<T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /** Adds a further page after the current rows. */
    public void loadMoreData(List<T> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final T item = data.get(position);
        holder.binding.setVariable(variableId, item);
        holder.binding.setVariable(BR.adapter, this);
        holder.binding.setVariable(BR.position, position);
        onBind(holder.binding, item);
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(v, position, item);
                }
            }
        });
    }

    /** What a row shows beyond its layout's bindings. */
    void onBind(ViewDataBinding binding, T item) {
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
