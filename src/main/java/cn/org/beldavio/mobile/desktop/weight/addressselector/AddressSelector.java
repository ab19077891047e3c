package cn.org.beldavio.mobile.desktop.weight.addressselector;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.org.beldavio.mobile.desktop.bean.common.AreaEntity;
import cn.org.beldavio.mobile.desktop.net.ApiHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks an area level by level, province → city → county → street, each level loaded from the server
 * as the children of the area picked above it (provinces are the children of 0). The pick is done when
 * a street is picked or an area has no children. Default ids, when given, are picked as their level
 * loads.
 */
public class AddressSelector {
    private static final int LEVELS = 4;
    private static final String[] HINTS = {"省份", "城市", "区县", "街道"};
    private final LinearLayout view;
    private final TextView[] tabs = new TextView[LEVELS];
    private final ListView listView;
    private final List<AreaEntity> areas = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private final AreaEntity[] selected = new AreaEntity[LEVELS];
    private final Long[] defaults = new Long[LEVELS];
    private int level;
    private Disposable loading;
    private OnAddressSelectedListener listener;

    public AddressSelector(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        LinearLayout tabRow = new LinearLayout(context);
        for (int i = 0; i < LEVELS; i++) {
            final int tabLevel = i;
            tabs[i] = new TextView(context);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding(8, 24, 8, 24);
            tabs[i].setOnClickListener(v -> {
                if (tabLevel <= level) load(tabLevel);
            });
            tabRow.addView(tabs[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        view.addView(tabRow);
        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, item, position, id) -> select(areas.get(position)));
        view.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setDefaultProvince(Long id) {
        defaults[0] = id;
    }

    public void setDefaultCity(Long id) {
        defaults[1] = id;
    }

    public void setDefaultCounty(Long id) {
        defaults[2] = id;
    }

    public void setDefaultstreet(Long id) {
        defaults[3] = id;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /** The selector's view; the provinces start loading when it is first asked for. */
    public View getView() {
        if (loading == null) load(0);
        return view;
    }

    /** Shows the areas of a level: the children of the area picked one level up. */
    private void load(int newLevel) {
        level = newLevel;
        for (int i = newLevel; i < LEVELS; i++) selected[i] = null;
        refreshTabs();
        long parentId = newLevel == 0 ? 0 : selected[newLevel - 1].getId();
        if (loading != null) loading.dispose();
        loading = ApiHelper.Companion.getInstance().getCommonApi().getAreaInfoByCondition(parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    List<AreaEntity> children = resp.isSuccess() && resp.getData() != null ? resp.getData() : new ArrayList<>();
                    if (children.isEmpty() && newLevel > 0) {
                        done();
                        return;
                    }
                    areas.clear();
                    areas.addAll(children);
                    adapter.clear();
                    for (AreaEntity area : areas) adapter.add(area.getAreaName());
                    AreaEntity preset = find(defaults[newLevel]);
                    defaults[newLevel] = null;
                    if (preset != null) select(preset);
                }, error -> {
                    error.printStackTrace();
                    areas.clear();
                    adapter.clear();
                });
    }

    private AreaEntity find(Long id) {
        if (id == null) return null;
        for (AreaEntity area : areas) if (area.getId() == id) return area;
        return null;
    }

    private void select(AreaEntity area) {
        selected[level] = area;
        refreshTabs();
        if (level == LEVELS - 1) done();
        else load(level + 1);
    }

    private void done() {
        if (listener != null) listener.onAddressSelected(selected[0], selected[1], selected[2], selected[3]);
    }

    private void refreshTabs() {
        for (int i = 0; i < LEVELS; i++) {
            tabs[i].setText(selected[i] != null ? selected[i].getAreaName() : HINTS[i]);
            tabs[i].setTextColor(i == level ? Color.rgb(0xFF, 0x8C, 0x00) : Color.DKGRAY);
            tabs[i].setVisibility(i <= level ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
