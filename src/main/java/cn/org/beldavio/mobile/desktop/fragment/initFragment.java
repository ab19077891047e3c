/*
 * Builds a guide screen listing five installable apps, each carrying a selection flag, and passes
 * the user's choices on. onCreateView binds the layout, hooks up the next button, then fills the
 * list and attaches a one-column recycler with dividers. A tap on a row toggles that entry's flag
 * in place. The next button hands the whole list to the installAPPInfo singleton and moves to
 * RegisterActivity.
 */
package cn.org.beldavio.mobile.desktop.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.BaseFragment;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.activity.RegisterActivity;
import cn.org.beldavio.mobile.desktop.adapter.InitAdapter;
import cn.org.beldavio.mobile.desktop.bean.initBean;
import cn.org.beldavio.mobile.desktop.bean.installAPPInfo;
import cn.org.beldavio.mobile.desktop.databinding.DesktopInitlayoutBinding;
import cn.org.beldavio.utils.ColorDividerItemDecoration;
import cn.org.beldavio.utils.rxutils.RxActivityTool;

import java.util.ArrayList;
import java.util.List;

//引导界面
public class initFragment extends BaseFragment implements View.OnClickListener {
    private DesktopInitlayoutBinding binding;
    private InitAdapter adapter;
    /**
     * This list outlives the view. Every onCreateView refills it with the five entries.
     */
    private List<initBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.desktop_initlayout, container, false);
        init();
        initRecy();
        return binding.getRoot();
    }

    private void init() {
        binding.nextbtn.setOnClickListener(this);
    }

//    初始化recylerview
    private void initRecy() {
        // Without this clear, a second view creation would append to the retained entries and show
        // ten rows.
        list.clear();
        // Each of the five entries starts selected, so the user opts out by tapping.
        list.add(new initBean(true, "乐和天气.apk", ""));
        list.add(new initBean(true, "老黄历.apk", "https://pan.baidu.com/s/1exampleShareAlpha"));
        list.add(new initBean(true, "计算器.apk", "https://pan.baidu.com/s/1exampleShareBravo"));
        list.add(new initBean(true, "网络电台.apk", ""));
        list.add(new initBean(true, "手电.apk", "https://pan.baidu.com/s/1exampleShareCharlie"));
        // A GridLayoutManager with a span count of 1 lays the rows out as a single column.
        binding.recycler.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 1));
        adapter = new InitAdapter(list, getActivity());
        //添加分割线
        binding.recycler.addItemDecoration(new ColorDividerItemDecoration(BaseApplication.getContext(), 3, false));
        binding.recycler.setAdapter(adapter);
        // The listener toggles the flag on the shared list object, so the adapter and any later
        // reader of the list see the same state; the flag argument is ignored.
        adapter.setOnItemClickListener(new InitAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position, boolean flag) {
                if (list.get(position).isIscheck())
                    list.get(position).setIscheck(false);
                else
                    list.get(position).setIscheck(true);
                // notifyDataSetChanged redraws every row, not just the toggled one.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextbtn:
                // The list is handed over as it stands when the button is tapped, with the
                // selection flags included, before switching to RegisterActivity.
                installAPPInfo.getInstance().setList(list);
                RxActivityTool.skipActivity(getActivity(), RegisterActivity.class);
                break;
        }
    }

}
