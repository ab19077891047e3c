package cn.org.beldavio.mobile.desktop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.utils.bean.PhoneBookBean;

/**
 * The phone-book tiles: tile i shows srcs[i] and the name of contact i of lists (lists[0] stands for the
 * first tile), or titles[i] on a tile past the stored contacts.
 */
public class PhoneBookAdapter extends RecycleViewAdapter {
    private final ArrayList<PhoneBookBean> lists;

    public PhoneBookAdapter(ArrayList<PhoneBookBean> lists, String[] titles, int[] srcs, Context context) {
        super(titles, srcs, context);
        this.lists = lists;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        view = super.getView(i, view, parent);
        if (i > 0 && i < lists.size()) {
            ((TextView) view.findViewById(R.id.tile_title)).setText(lists.get(i).getRealName());
        }
        return view;
    }
}
