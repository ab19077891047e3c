/*
 * Binds each ambitusNextLevelObser row into desktop_ambitus_nextlevel_item under the variable
 * ambitusnext. Binding, clicks and paging come from BaseObserAdapter.
 */
package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;

import cn.org.beldavio.launcher.R;
import cn.org.beldavio.mobile.desktop.BR;
import cn.org.beldavio.mobile.desktop.bean.ambitusNextLevelObser;

/**
 * An activity list.
 */
public class AmbitusNextLevelAdapter extends BaseObserAdapter<ambitusNextLevelObser> {

    public interface OnItemClickListener extends ItemClickListener<ambitusNextLevelObser> {
    }

    public AmbitusNextLevelAdapter(Context context) {
        super(context, R.layout.desktop_ambitus_nextlevel_item, BR.ambitusnext);
    }

    /**
     * Replaces any earlier listener, and null stops tap reports.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        setListener(listener);
    }
}
