/*
 * Fills an AutoFlowLayout through AppsAdapter with a fixed set of twelve entries, where only the
 * first carries an icon and the text for having no frequently used apps.
 */
package cn.org.beldavio.mobile.desktop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.base.BaseFragment;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.adapter.AppsAdapter;

import com.example.library.AutoFlowLayout;

public class AppsFragment extends BaseFragment {
    private AutoFlowLayout mgridView;
    /**
     * srcs and titles are paired by index, and entries 1 to 11 hold a 0 resource id and an empty
     * title, so keep both arrays the same length.
     */
    private int[] srcs = {R.mipmap.application, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private String[] titles = {"暂无常用应用", "", "", "", "", "", "", "", "", "", "", ""};
    private AppsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.desktop_apps_content, container, false);
        initView(view);
        initAdapter();
        return view;
    }

    private void initView(View view) {
        mgridView = (AutoFlowLayout) view.findViewById(R.id.afl_cotent);//流式布局
    }

    private void initAdapter() {
        adapter = new AppsAdapter(titles, srcs, getActivity());
        mgridView.setAdapter(adapter);//适配器
    }
}
