/*
 * Binds each myPersonServiceObser row into desktop_mypersonservice_item under the variable
 * myserver. Binding, clicks and paging come from BaseObserAdapter.
 */
package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;

import cn.org.beldavio.launcher.R;
import cn.org.beldavio.mobile.desktop.BR;
import cn.org.beldavio.mobile.desktop.bean.myPersonServiceObser;

/**
 * The user's person-service orders and published person services.
 */
public class MyPersonServiceAdapter extends BaseObserAdapter<myPersonServiceObser> {

    public interface OnItemClickListener extends ItemClickListener<myPersonServiceObser> {
    }

    public MyPersonServiceAdapter(Context context) {
        super(context, R.layout.desktop_mypersonservice_item, BR.myserver);
    }

    /**
     * Replaces any earlier listener, and null stops tap reports.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        setListener(listener);
    }
}
