/*
 * Creates every cell from desktop_tile_item and fills a cell below sum from datas at the same
 * index. The caller must keep sum no larger than datas.size(), or binding throws, and sums no
 * smaller than sum.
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
import cn.org.beldavio.mobile.desktop.bean.PakageMod;
import cn.org.beldavio.utils.rxutils.RxAppTool;

/**
 * The grid of installed apps: sums cells, of which the first sum show an app (a tap starts it) and the
 * rest stay blank to fill the last row.
 */
public class AppInfoOtherAdapter extends RecyclerView.Adapter<AppInfoOtherAdapter.Holder> {
    private final int sum;
    private final int sums;
    private final List<PakageMod> datas;
    private final Context context;

    public AppInfoOtherAdapter(int sum, int sums, List<PakageMod> datas, Context context) {
        this.sum = sum;
        this.sums = sums;
        this.datas = datas;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.desktop_tile_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // For example, with sum 7 and sums 8, positions 0 to 6 bind datas.get(0) to datas.get(6)
        // and position 7 is blank.
        if (position >= sum) {
            holder.icon.setImageDrawable(null);
            holder.title.setText("");
            // A blank cell may be a recycled holder that last showed an app. Clearing the icon,
            // the title and the listener keeps it from showing or launching that app.
            holder.itemView.setOnClickListener(null);
            return;
        }
        final PakageMod app = datas.get(position);
        holder.icon.setImageDrawable(app.getIcon());
        holder.title.setText(app.getAppName());
        // The lambda captures the app bound now, so a tap launches that package.
        holder.itemView.setOnClickListener(v -> RxAppTool.launchApp(context, app.getPackageName()));
    }

    @Override
    public int getItemCount() {
        // The count is sums, not datas.size(), so the grid can include blank filler cells.
        return sums;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.tile_icon);
            title = view.findViewById(R.id.tile_title);
        }
    }
}
