/*
 * Fragment version of the all-apps grid: it inflates the layout, finds the RecyclerView, registers
 * a receiver for the custom app action and fills the grid from a fresh GetAllApps scan. Each such
 * broadcast rescans and rebuilds the adapter. The receiver lives on the host activity's context
 * and is unregistered in onDestroy.
 */
package cn.org.beldavio.mobile.desktop.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.BaseFragment;
import cn.org.beldavio.base.DividerGridItemDecoration;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.activity.GetAllApps;
import cn.org.beldavio.mobile.desktop.adapter.AppInfoOtherAdapter;
import cn.org.beldavio.mobile.desktop.bean.PakageMod;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import java.util.List;

public class AllappsHomeFragment extends BaseFragment {
    private PackageManager pManager;
    private List<PakageMod> datas;//存储要显示的app的list
    private RecyclerView mgridView;
    /**
     * sum is the scanned app count and sums that count rounded up to a multiple of three.
     */
    public int sum, sums;
    private BootReceiver receiver;
    private AppInfoOtherAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.desktop_allapps_content, container, false);
        // initView must run before initAdapter, which calls setAdapter on mgridView.
        initView(view);
        registerReceiver();
        initAdapter();
        return view;
    }

    private void initView(View view) {
        mgridView = (RecyclerView) view.findViewById(R.id.afl_cotent);//RecylerView
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        pManager = getActivity().getPackageManager();

        GetAllApps getAllApps = new GetAllApps(getActivity());
        datas = getAllApps.getDatas();

        // Same rounding as the grid's three columns: 10 apps gives 10 % 3 = 1 and sums 12, 11
        // gives sums 12, 12 stays 12.
        sum = datas.size();
        RxLogTool.d("实际app" + sum);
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
        adapter = new AppInfoOtherAdapter(sum, sums, datas, getActivity());
        // getAdapter() is null only before the first setAdapter, so the three-column divider is
        // added once even though broadcasts rebuild the adapter again and again; adding it on each
        // rebuild would stack decorations.
        if (mgridView.getAdapter() == null) {
            mgridView.addItemDecoration(new DividerGridItemDecoration(BaseApplication.getContext(), 3));
        }
        mgridView.setAdapter(adapter);
    }

    //===广播接收者
    class BootReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            RxLogTool.d("  收到卸载了转发广播");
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
        // onCreateView can run again on the same fragment instance when its view is recreated;
        // dropping the earlier receiver first keeps a single registration.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new BootReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ijia.appreceiver");
        getActivity().registerReceiver(receiver, filter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Unregisters from the same activity context that registerReceiver used.
            getActivity().unregisterReceiver(receiver);
        }
    }
}
