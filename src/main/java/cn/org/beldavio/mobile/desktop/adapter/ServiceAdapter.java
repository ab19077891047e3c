/*
 * Binds service rows to the desktop_service_item layout through the shared observable adapter
 * base, and accepts a click callback typed to service rows.
 */
package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;

import cn.org.beldavio.launcher.R;
import cn.org.beldavio.mobile.desktop.BR;
import cn.org.beldavio.mobile.desktop.bean.serviceObser;

/**
 * A service list, or the nearby activities and services.
 */
public class ServiceAdapter extends BaseObserAdapter<serviceObser> {

    public interface OnItemClickListener extends ItemClickListener<serviceObser> {
    }

    public ServiceAdapter(Context context) {
        super(context, R.layout.desktop_service_item, BR.service);
    }

    /**
     * Narrows the base's setListener so that only listeners for service rows can be passed in
     * here.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        setListener(listener);
    }
}
