/*
 * Shows each surname as a padded 20sp text row. A tap reports the row position to the adapter's
 * listener, and the caller maps that position back to the surname.
 */
package cn.org.beldavio.message.adapter.contact;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.org.beldavio.message.adapter.base.BaseRecyclerAdapter;
import cn.org.beldavio.message.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The strip of surnames above the contact picker; a tap filters the list by that surname.
 */
public class RcySurnameAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    private final Context context;
    private final List<String> surnames;

    public RcySurnameAdapter(Context context, List<String> surnames) {
        this.context = context;
        this.surnames = surnames;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        // Side padding is 12dp and vertical padding is half that, for example 36px and 18px at 3x
        // density.
        view.setPadding(pad, pad / 2, pad, pad / 2);
        // The listener is read when the holder is created, so it must be set before the list
        // creates its rows.
        return new BaseViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(surnames.get(position));
    }

    @Override
    public int getItemCount() {
        return surnames.size();
    }
}
