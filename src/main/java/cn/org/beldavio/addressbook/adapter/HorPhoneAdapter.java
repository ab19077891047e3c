/*
 * Builds each item as a plain TextView in code and colours it from its HorBean's checked flag.
 * Taps are reported to the registered listener with the item's current adapter position. The
 * adapter never changes a bean itself, so to move the highlight the caller must set the flags and
 * notify the adapter.
 */
package cn.org.beldavio.addressbook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.org.beldavio.addressbook.bean.HorBean;

import java.util.List;

/**
 * The row of first characters above the contact list; the selected one is highlighted.
 */
public class HorPhoneAdapter extends RecyclerView.Adapter<HorPhoneAdapter.ViewHolder> {
    private final Context context;
    private final List<HorBean> list;
    /**
     * Null until set; while it is null, taps are ignored.
     */
    private OnItemClickLitener onItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public HorPhoneAdapter(Context context, List<HorBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // 12dp converted to pixels for this screen; at density 2.0, pad is 24 px, giving 24 px
        // left and right and 12 px top and bottom.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HorBean bean = list.get(position);
        holder.text.setText(bean.getName());
        holder.text.setTextColor(bean.isIscheck() ? Color.WHITE : Color.DKGRAY);
        // A checked item shows white text on dark green; the others show dark gray text on a
        // transparent background.
        holder.text.setBackgroundColor(bean.isIscheck() ? 0xFF2E7D32 : Color.TRANSPARENT);
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLitener != null) {
                    // The position is read at tap time, so it stays correct after items move; it
                    // is RecyclerView.NO_POSITION (-1) while the item is being removed.
                    onItemClickLitener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
