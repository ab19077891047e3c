/*
 * Binds each personServiceLeftObser row into desktop_personserviceleft_item under the variable
 * personservice. Binding, clicks and paging come from BaseObserAdapter.
 */
package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;

import cn.org.beldavio.launcher.R;
import cn.org.beldavio.mobile.desktop.BR;
import cn.org.beldavio.mobile.desktop.bean.personServiceLeftObser;

/**
 * The offered person services.
 */
public class PersonServiceLeftAdapter extends BaseObserAdapter<personServiceLeftObser> {

    public interface OnItemClickListener extends ItemClickListener<personServiceLeftObser> {
    }

    public PersonServiceLeftAdapter(Context context) {
        super(context, R.layout.desktop_personserviceleft_item, BR.personservice);
    }

    /**
     * Replaces any earlier listener, and null stops tap reports.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        setListener(listener);
    }
}
