package cn.org.beldavio.addressbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.addressbook.R;
import cn.org.beldavio.addressbook.bean.SortModel;
import cn.org.beldavio.addressbook.databinding.ItemBinding;

import java.util.List;

/**
 * The contact list: one row per contact (name and number), headed by its letter where a letter group
 * starts. In edit mode 1 each row shows whether it is checked.
 */
public class PhoneAdapter extends RecyclerView.Adapter<PhoneAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private List<SortModel> list;
    private int editMode = -1;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<SortModel> list);
    }

    public PhoneAdapter(Context context, List<SortModel> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Replaces the list (or appends to it with isAdd) and sets the edit mode. */
    public void notifyAdapter(List<SortModel> list, boolean isAdd, int editMode) {
        if (isAdd) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /** The letter (as a char code) of the group the row at position belongs to. */
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }

    /** The first row of the letter group (a char code), or -1 when no contact is in it. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SortModel model = list.get(position);
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.binding.title.setVisibility(View.VISIBLE);
            holder.binding.catalog.setText(model.getSortLetters());
        } else {
            holder.binding.title.setVisibility(View.GONE);
        }
        holder.binding.tvUserItemName.setText(model.getName());
        holder.binding.itemtv.setText(model.getPhone() == null ? "" : model.getPhone().replace("&iktp", " "));
        holder.binding.ivUserItemCheck.setVisibility(editMode == 1 ? View.VISIBLE : View.GONE);
        holder.binding.ivUserItemCheck.setImageResource(model.isChecked() ? R.mipmap.choice_h : R.mipmap.choice);
        holder.binding.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(position, list);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemBinding binding;

        ViewHolder(ItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
