/*
 * Builds each cell in code as a square ImageView and fills it per row. A row whose type is "first"
 * gets the add-picture drawable, and any other row has its imgpath loaded by Glide. Every cell
 * reports taps to the one listener with its position and row, and taps are ignored while no
 * listener is set.
 */
package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.org.beldavio.launcher.R;
import cn.org.beldavio.mobile.desktop.bean.DataType;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The picture grid of the publish forms: the picked pictures, then the add tile (type "first"). The list is
 * the form's own, changed by the form, which then notifies.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<DataType> data;
    private final Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void OnItemClick(View view, int position, DataType item);
    }

    public ImageAdapter(List<DataType> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // For example, on a screen 1080 pixels wide each cell is 270 by 270 pixels.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The padding is in raw pixels, not dp, so the gap looks smaller on denser screens.
        view.setPadding(8, 8, 8, 8);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DataType item = data.get(position);
        ImageView view = (ImageView) holder.itemView;
        // Every row needs a non-null type, because equals is called on it.
        if (item.getType().equals("first")) {
            view.setImageResource(R.drawable.tianjiafengmiantupian_);
        } else {
            Glide.with(context).load(item.getImgpath()).into(view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(v, position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
