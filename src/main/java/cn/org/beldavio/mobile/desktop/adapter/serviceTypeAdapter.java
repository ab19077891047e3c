/*
 * Shows the top-level service categories as rows bound through the observable adapter base. On
 * each bind it paints a row by its ischeck flag: a checked row is selected, white, with text in
 * the windowBackground colour, and any other row is light grey with black text. Clicks reach an
 * OnItemClickListener typed to category rows.
 */
package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import cn.org.beldavio.launcher.R;
import cn.org.beldavio.mobile.desktop.BR;
import cn.org.beldavio.mobile.desktop.bean.serviceTypeObser;
import cn.org.beldavio.mobile.desktop.databinding.DesktopServicetypeItemBinding;

/**
 * The left pane of the type pickers: the top categories, the checked one marked.
 */
public class serviceTypeAdapter extends BaseObserAdapter<serviceTypeObser> {

    public interface OnItemClickListener extends ItemClickListener<serviceTypeObser> {
    }

    public serviceTypeAdapter(Context context) {
        super(context, R.layout.desktop_servicetype_item, BR.servicetype);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setListener(listener);
    }

    @Override
    void onBind(ViewDataBinding binding, serviceTypeObser item) {
        // The cast holds only because the constructor inflates desktop_servicetype_item; pointing
        // the constructor at another layout makes this throw ClassCastException.
        DesktopServicetypeItemBinding row = (DesktopServicetypeItemBinding) binding;
        // Setting the selected state as well lets state-based drawables react, in addition to the
        // explicit colours set below.
        row.rootview.setSelected(item.ischeck.get());
        row.rootview.setBackgroundColor(item.ischeck.get() ? Color.WHITE : Color.LTGRAY);
        row.rootview.setTextColor(item.ischeck.get() ? ContextCompat.getColor(context, R.color.windowBackground) : Color.BLACK);
    }
}
