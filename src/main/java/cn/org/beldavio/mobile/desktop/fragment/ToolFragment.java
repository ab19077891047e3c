/*
 * Shows a flow layout of tool tiles and opens the matching screen when a tile is tapped. Three
 * parallel arrays of labels, icons and routes share one index per tile: the adapter is built from
 * the labels and icons, and the click listener uses the tapped position to pick the route and the
 * label that is read aloud. onCreateView must call initView before initAdapter so the layout is
 * found before the adapter and listener are attached.
 */
package cn.org.beldavio.mobile.desktop.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.base.BaseFragment;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.activity.SettingMainActivity;
import cn.org.beldavio.mobile.desktop.adapter.ToolAdapterNew;
import cn.org.beldavio.mobile.desktop.bean.ToolMod;
import cn.org.beldavio.mobile.desktop.utils.ReadScreenHelper;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.library.AutoFlowLayout;

import java.util.List;

public class ToolFragment extends BaseFragment {

    private AutoFlowLayout mgridView;

    private List<ToolMod> datas;
    private PackageManager pManager;
    private ToolAdapterNew adapter;
    public int sum;
    public int sums;
    /**
     * The three arrays must keep the same length and order, because a tile's position indexes all
     * of them; the trailing empty labels pair with 0 icons and empty routes.
     */
    private String[] name = new String[]{"计算器", "网络电台", "黄历","乐和健康", "天气",
            "手电", "带我回家", "设置",
            "", "", "", "", ""};

    private int[] img = new int[]{R.mipmap.calculator, R.mipmap.radio, R.mipmap.calendar, R.mipmap.application, R.mipmap.weather,
            R.mipmap.flashlight, R.mipmap.application, R.mipmap.setup,
            0, 0, 0, 0, 0
    };

    /**
     * Each entry is an ARouter path, except the key setting, which opens SettingMainActivity
     * directly, and empty strings, which make the tile do nothing.
     */
    private String[] moduleStr = new String[]{"/cal/calculator", "/net/netradio","/alm/almanac", "/healthHut/mainActivity", "/wea/weather",
            "/flash/flashactivity", "", "setting",
            "", "", "", "", ""
    };

    AutoFlowLayout.OnItemClickListener onItemClickListener = new AutoFlowLayout.OnItemClickListener() {

        @Override
        public void onItemClick(int position, View view) {
            // Empty routes return here before any speech, so the blank tiles and the labelled tile
            // at position 6 stay silent and open nothing.
            if (TextUtils.isEmpty(moduleStr[position]))
                return;
            // Example: position 7 holds setting and starts SettingMainActivity; position 0 builds
            // the path /cal/calculator and navigates with the activity as context.
            if (moduleStr[position].equals("setting")) {
                RxActivityTool.skipActivity(getContext(), SettingMainActivity.class);
            } else {
                ARouter.getInstance().build(moduleStr[position]).navigation(getActivity());
            }
            // Speech comes after the navigation call and reads the label at the same position as
            // the route.
            ReadScreenHelper.getInstance().speak(name[position], true);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.desktop_tool, container, false);
        initView(view);
        initAdapter();
        return view;
    }

    private void initView(View view) {
        mgridView = (AutoFlowLayout) view.findViewById(R.id.afl_cotent);

    }

    /**
     * Depends on initView having assigned mgridView; the click listener is attached after the
     * adapter is set.
     */
    private void initAdapter() {
        adapter = new ToolAdapterNew(name, img,getActivity());
        mgridView.setAdapter(adapter);
        mgridView.setOnItemClickListener(onItemClickListener);
    }

    private void intent(int position) {
        try {
            Intent in = new Intent();
            if (position == 0) {
                in.setClassName("cn.org.beldavio.flashlight", "cn.org.beldavio.flashlight.FlahLightMainActivity");
            } else if (position == 1) {
                in.setClassName("cn.org.beldavio.almanac.activity", "cn.org.beldavio.almanac.activity.LunarActivity");
            } else if (position == 2) {
                in.setClassName("cn.org.beldavio.calculator", "cn.org.beldavio.calculator.CalculatorMainActivity");
            }
            startActivity(in);
        } catch (Exception e) {
            if (position == 0) {
                RxToast.showToast("未安装手电应用程序");
            }
            if (position == 1){
                RxToast.showToast("未安装黄历应用程序");
            }
            if (position == 2){
                RxToast.showToast("未安装计算器应用程序");
            }
        }
    }
}
