/*
 * Shows the device's apps as a three-column grid inside a full-screen activity whose layout
 * reaches under a translucent status bar on Android 5.0 and later. onCreate registers a receiver,
 * finds the RecyclerView and then builds the adapter, in that order, because initAdapter needs
 * mgridView to exist. The app list comes from HomeFragment.packApp when that static list is set,
 * otherwise from a fresh GetAllApps scan. Each broadcast carrying the custom app action rebuilds
 * the adapter, and onDestroy unregisters the receiver.
 */
package cn.org.beldavio.mobile.desktop.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.activity.GetAllApps;
import cn.org.beldavio.mobile.desktop.adapter.AppInfoOtherAdapter;
import cn.org.beldavio.mobile.desktop.bean.PakageMod;
import cn.org.beldavio.utils.MyItemDecoration;
import cn.org.beldavio.utils.rxutils.RxAppTool;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import java.util.List;

public class AllAppsFragment extends FragmentActivity {
    private PackageManager pManager;
    private List<PakageMod> datas;//存储要显示的app的list
    private List<RxAppTool.AppInfo> listinfo;//存储app信息的列表
    private RecyclerView mgridView;
    /**
     * sum is the real app count and sums is that count rounded up to a multiple of three; both are
     * public and rewritten by every initAdapter call.
     */
    public int sum, sums;
    private BootReceiver receiver;
    private AppInfoOtherAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status-bar colour and these layout flags need API 21, so older devices keep their
        // default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //>=android5.0
            View decorView = getWindow().getDecorView();
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //布局延伸到状态栏下
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(flag);
            getWindow().setStatusBarColor(Color.parseColor("#40000000")); //半透明
        }
        setContentView(R.layout.desktop_allapps_content);
        registerReceiver();
        initView();
        initAdapter();
    }

    private void initView() {
        mgridView = (RecyclerView) findViewById(R.id.desktopgridview);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        pManager = getPackageManager();

        // Reusing the list already held by HomeFragment skips a second package scan; datas then
        // refers to that same list object.
        if (HomeFragment.packApp != null) {
            datas = HomeFragment.packApp;
        } else {
            GetAllApps getAllApps = new GetAllApps(this);
            datas = getAllApps.getDatas();
        }

        sum = datas.size();
        RxLogTool.d("实际app" + sum);
        // Rounds up so the last row of three is full: 7 apps gives 7 % 3 = 1 and sums 9, 8 gives 8
        // % 3 = 2 and sums 9, 9 stays 9. The default branch cannot be reached, because a list size
        // is never negative.
        switch (sum % 3) {//将app数量补齐为3的倍数
            case 0:
                sums = sum;
                break;
            case 1:
                sums = sum + 2;
                break;
            case 2:
                sums = sum + 1;
                break;
            default:
                break;
        }
        // The adapter receives both counts, the list and this activity as context; every refresh
        // replaces the previous adapter with a new one.
        adapter = new AppInfoOtherAdapter(sum, sums, datas, this);
        // Three spans match the multiple of three computed for sums above.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mgridView.setLayoutManager(manager);
        mgridView.addItemDecoration(new MyItemDecoration());
        mgridView.setAdapter(adapter);
    }

    /**************************卸载广播接收类************************************/

    /**
     * 自定义的广播接收者
     */
    class BootReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            RxLogTool.d("  收到卸载了转发广播");
            // Only the custom action is acted on, and the filter registered below admits no other
            // action.
            if (intent.getAction().equals("ijia.appreceiver")) {
                RxLogTool.d("  刷新");
                initAdapter();

            }
        }
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        // Registered on this activity's context, so it is paired with the unregisterReceiver call
        // in onDestroy.
        receiver = new BootReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ijia.appreceiver");
        registerReceiver(receiver, filter);

    }

    /**
     * 解除广播
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

}
