/*
 * Lists the user's own services under two tabs, "left" and "right", in a pull-to-refresh list,
 * with loading delegated to myPersonServiceVM. The fragment builds the adapter, hands it to the
 * view model, and receives progress through the IBaseView callbacks loadStart, loadIviewComplete
 * and loadFailure. Tab taps reload for the chosen type, list gestures trigger refresh or
 * load-more, and a notifUI event posted on EventBus triggers a refresh. Tapping an item opens its
 * detail screen unless the item is flagged as deleted.
 */
package cn.org.beldavio.mobile.desktop.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.BaseFragment;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.activity.MyPersonServiceContentActivity;
import cn.org.beldavio.mobile.desktop.adapter.MyPersonServiceAdapter;
import cn.org.beldavio.mobile.desktop.bean.myPersonServiceObser;
import cn.org.beldavio.mobile.desktop.mvvm.viewmodel.myPersonServiceVM;
import cn.org.beldavio.utils.DialogHelper;
import cn.org.beldavio.utils.base.IBaseView;
import cn.org.beldavio.utils.bean.notifUI;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.fingerth.supdialogutils.SYSDiaLogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonserviceMineListFragment extends BaseFragment implements IBaseView, XRecyclerView.LoadingListener, View.OnClickListener {

    private TextView left, right;
    private XRecyclerView recyclerView;
    private myPersonServiceVM vm;
    /**
     * The current tab; "right" is loaded first, and onClick switches it between "left" and
     * "right".
     */
    private String type = "right";
    private MyPersonServiceAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.desktop_personservicefragmentright, container, false);
        recyclerView = view.findViewById(R.id.recycleserviceright);
        // init registers with EventBus here, and onDestroyView unregisters, so events reach the
        // fragment only while its view exists.
        init(view);
        // The adapter must be created before the view model, which is constructed with it.
        InItRecycle();
        vm = new myPersonServiceVM(this, adapter);
        vm.getListData(type);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifUi(notifUI ui) {
        // A notifUI event from elsewhere makes the view model refresh the list, on the main
        // thread.
        vm.loadRefreshData();
    }

    private void init(View view) {
        EventBus.getDefault().register(this);
        left = view.findViewById(R.id.left);
        right = view.findViewById(R.id.right);

        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        SYSDiaLogUtils.showProgressDialog(getActivity(), SYSDiaLogUtils.SYSDiaLogType.IosType,
                "正在加载...", false, null);
        // Only left and right have this listener, so the else branch always means the right tab;
        // the active tab is drawn in the window background color and the other in black.
        if (view.getId() == R.id.left) {

            left.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground));
            right.setTextColor(Color.BLACK);

            type = "left";
            vm.getListData(type);
        } else {
            right.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground));
            left.setTextColor(Color.BLACK);

            type = "right";
            vm.getListData(type);
        }
    }

    private MyPersonServiceAdapter.OnItemClickListener onItemClickListener = new MyPersonServiceAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int post, myPersonServiceObser obser) {

            // A delete value of 1 marks a removed service, which gets a toast instead of opening.
            if (obser.delete.get() == 1) {
                RxToast.showToast("该服务已被删除");
            } else {
                Bundle bundle = new Bundle();
                // The detail screen receives the item's title, id and type, with the type stored
                // under the key "flag".
                bundle.putString("title", obser.title.get());
                bundle.putString("id", obser.id.get());
                bundle.putString("flag", obser.type.get());
                RxActivityTool.skipActivity(getContext(), MyPersonServiceContentActivity.class, bundle);
            }
        }
    };

    @Override
    public void intentMessage(Object obj, String tab) {

    }

    private void InItRecycle() {
        recyclerView.setRefreshProgressStyle(2);
        recyclerView.setLoadingMoreProgressStyle(2);

        // Pull-to-refresh and load-more gestures call back into onRefresh and onLoadMore below.
        recyclerView.setLoadingListener(this);
        recyclerView.setArrowImageView(R.mipmap.recyreflsu);

        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MyPersonServiceAdapter(getActivity());

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void loadStart(int tag) {
        // Only tag 0 shows the loading dialog; other tags rely on the list's own refresh or
        // load-more indicators.
        if (tag == 0) {
            DialogHelper.getInstance().show(getActivity(), "加载中...");
        }
    }

    @Override
    public void loadIviewComplete() {
        DialogHelper.getInstance().close();
        // Both indicators are ended because either a refresh or a load-more may have started the
        // request.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    @Override
    public void loadFailure(String msg) {
        DialogHelper.getInstance().close();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        // Failure also closes the dialog and ends both indicators before showing the message, so
        // the list does not stay stuck in a loading state.
        RxToast.showToastShort(msg);
    }

    @Override
    public void onRefresh() {
        vm.loadRefreshData();
    }

    @Override
    public void onLoadMore() {
        vm.loadMoreData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init so the bus holds no reference to a destroyed view.
        EventBus.getDefault().unregister(this);
    }
}
