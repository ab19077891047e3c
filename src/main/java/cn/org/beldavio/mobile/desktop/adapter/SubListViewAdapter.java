package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;

import cn.org.beldavio.mobile.desktop.bean.activityIdListBean;

import java.util.List;

/**
 * The right list of a filter popup: the entries under the entry picked on the left.
 */
public class SubListViewAdapter extends RootListViewAdapter {

    public SubListViewAdapter(Context context, List<activityIdListBean> items) {
        super(context);
        setItems(items);
    }
}
