/*
 * Binds each ambitusObser row into desktop_ambitus_item under the variable ambitus. Binding,
 * clicks and paging come from BaseObserAdapter.
 */
package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;

import cn.org.beldavio.launcher.R;
import cn.org.beldavio.mobile.desktop.BR;
import cn.org.beldavio.mobile.desktop.bean.ambitusObser;

/**
 * The user's activities (published, signed up for, ended).
 */
public class AmbitusAdapter extends BaseObserAdapter<ambitusObser> {

    public interface OnItemClickListener extends ItemClickListener<ambitusObser> {
    }

    public AmbitusAdapter(Context context) {
        super(context, R.layout.desktop_ambitus_item, BR.ambitus);
    }

    /**
     * Replaces any earlier listener, and null stops tap reports.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        setListener(listener);
    }
}
