package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;

import cn.org.beldavio.launcher.R;
import cn.org.beldavio.mobile.desktop.BR;
import cn.org.beldavio.mobile.desktop.bean.serviceTypeObser;

/**
 * The right pane of the type pickers: the categories under the checked top category.
 */
public class serviceType2Adapter extends BaseObserAdapter<serviceTypeObser> {

    public interface OnItemClickListener extends ItemClickListener<serviceTypeObser> {
    }

    public serviceType2Adapter(Context context) {
        super(context, R.layout.desktop_servicetype2_item, BR.servicetype2);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setListener(listener);
    }
}
