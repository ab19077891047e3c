/*
 * Binds each myServiceObser row into desktop_myservice_item under the variable myserver. Binding,
 * clicks and paging come from BaseObserAdapter.
 */
package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;

import cn.org.beldavio.launcher.R;
import cn.org.beldavio.mobile.desktop.BR;
import cn.org.beldavio.mobile.desktop.bean.myServiceObser;

/**
 * The user's service orders.
 */
public class MyServiceAdapter extends BaseObserAdapter<myServiceObser> {

    public interface OnItemClickListener extends ItemClickListener<myServiceObser> {
    }

    public MyServiceAdapter(Context context) {
        super(context, R.layout.desktop_myservice_item, BR.myserver);
    }

    /**
     * Replaces any earlier listener, and null stops tap reports.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        setListener(listener);
    }
}
