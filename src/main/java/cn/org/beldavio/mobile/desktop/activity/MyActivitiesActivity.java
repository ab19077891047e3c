/*
 * A fragment that lists the user's activities in a pull-to-refresh XRecyclerView with three tabs,
 * where the type field ("publish", "join" or "end") records the current tab. A tab click recolours
 * the tab labels and asks ambitusVM for a new list. The view model holds this fragment as its
 * IBaseView and adapter, and the loadStart, loadIviewComplete and loadFailure callbacks drive the
 * loading dialog and the list indicators. Tapping an item opens MyActivitiesContentActivity. A
 * notifUI event from there reloads the current tab. The fragment registers with EventBus in init
 * and unregisters in onDestroyView.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.BaseFragment;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.adapter.AmbitusAdapter;
import cn.org.beldavio.mobile.desktop.bean.ambitusBean;
import cn.org.beldavio.mobile.desktop.bean.ambitusObser;
import cn.org.beldavio.mobile.desktop.databinding.DesktopAmbitusRecycleviewBinding;
import cn.org.beldavio.mobile.desktop.mvvm.viewmodel.ambitusVM;
import cn.org.beldavio.utils.ColorDividerItemDecoration;
import cn.org.beldavio.utils.DialogHelper;
import cn.org.beldavio.utils.base.IBaseView;
import cn.org.beldavio.utils.bean.notifUI;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我参加的，发布的，历史的活动
 */
public class MyActivitiesActivity extends BaseFragment implements IBaseView, XRecyclerView.LoadingListener, View.OnClickListener {

    /**
     * Created in onCreateView only after InItRecycle, because its constructor needs the adapter;
     * it is null before then.
     */
    private ambitusVM vm;
    private DesktopAmbitusRecycleviewBinding ambitusRecycleviewBinding;
    private AmbitusAdapter adapter;
    /**
     * The current tab, set to "publish" in init and changed only by onClick; notifui reads it to
     * rebuild the same request.
     */
    private String type;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ambitusRecycleviewBinding = DataBindingUtil.inflate(inflater, R.layout.desktop_ambitus_recycleview, container, false);
        // init must run before getListData so that type is already "publish", and InItRecycle must
        // run before the view model is built so that adapter is not null.
        init();
        InItRecycle();
        vm = new ambitusVM(this, adapter);
        vm.getListData(type,"");
        return ambitusRecycleviewBinding.getRoot();
    }


    private void init() {
        // Registers each time the view is created, balanced by the unregister in onDestroyView, so
        // that notifui receives events only while the view exists.
        EventBus.getDefault().register(this);
        ambitusRecycleviewBinding.daicanjia.setOnClickListener(this);
        ambitusRecycleviewBinding.lishi.setOnClickListener(this);
        ambitusRecycleviewBinding.wofabu.setOnClickListener(this);
        // Highlights the initial "publish" tab to match the type set on the next line.
        ambitusRecycleviewBinding.wofabu.setTextColor(ContextCompat.getColor(getContext().getApplicationContext(),R.color.windowBackground));
        type="publish";
    }

    private void InItRecycle() {
        ambitusRecycleviewBinding.recycleambitus.setRefreshProgressStyle(2);
        ambitusRecycleviewBinding.recycleambitus.setLoadingMoreProgressStyle(2);
        ambitusRecycleviewBinding.recycleambitus.setArrowImageView(R.mipmap.recyreflsu);
        ambitusRecycleviewBinding.recycleambitus.setLoadingListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        ambitusRecycleviewBinding.recycleambitus.setLayoutManager(manager);
        ambitusRecycleviewBinding.recycleambitus.addItemDecoration(new ColorDividerItemDecoration(BaseApplication.getContext(), 23, true));
        adapter = new AmbitusAdapter(getActivity());
        ambitusRecycleviewBinding.recycleambitus.setAdapter(adapter);
        // The listener field is initialised when the fragment is constructed, so it is already
        // non-null here.
        adapter.setOnItemClickListener(onItemClickListener);
    }

    private AmbitusAdapter.OnItemClickListener onItemClickListener = new AmbitusAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position, ambitusObser bean) {
            // The bundle keys "id", "title", "type" and "applyStatus" are the extras that
            // MyActivitiesContentActivity reads in its init.
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.id.get());
            bundle.putString("title", bean.title.get());
            bundle.putString("type", bean.type.get());
            bundle.putString("applyStatus", bean.applyStatus.get());
            RxActivityTool.skipActivity(getContext(), MyActivitiesContentActivity.class, bundle);
        }
    };

    @Override
    public void onClick(View v) {
        // Each branch sets type, highlights its own tab, greys the other two and reloads. The
        // second argument is "2" for "join", "1" for "end" and "" for "publish".
        if (v.getId() == R.id.daicanjia) {
            type = "join";
            ambitusRecycleviewBinding.daicanjia.setTextColor(ContextCompat.getColor(getContext().getApplicationContext(),R.color.windowBackground));
            ambitusRecycleviewBinding.lishi.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            ambitusRecycleviewBinding.wofabu.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            vm.getListData(type,"2");
        } else if (v.getId() == R.id.lishi) {
            type = "end";
            ambitusRecycleviewBinding.lishi.setTextColor(ContextCompat.getColor(getContext().getApplicationContext(),R.color.windowBackground));
            ambitusRecycleviewBinding.daicanjia.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            ambitusRecycleviewBinding.wofabu.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            vm.getListData(type,"1");
        } else if (v.getId() == R.id.wofabu) {
            type = "publish";
            ambitusRecycleviewBinding.wofabu.setTextColor(ContextCompat.getColor(getContext().getApplicationContext(),R.color.windowBackground));
            ambitusRecycleviewBinding.lishi.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            ambitusRecycleviewBinding.daicanjia.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            vm.getListData(type,"");
        }
    }

    /**
     * 取消活动或者退出活动成功之后，刷新页面数据
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifui(notifUI bean) {
        // Repeats onClick's mapping so a refresh keeps the same filter. Because type only ever
        // holds the three tab values, the else branch is the "publish" case.
        if (type.equals("join")) {
            vm.getListData(type, "2");
        } else if (type.equals("end")) {
            vm.getListData(type, "1");
        } else {
            vm.getListData(type, "");
        }
    }


    @Override
    public void loadStart(int index) {
        // Only index 0 shows the blocking "加载中..." dialog; any other index relies on the list's
        // own refresh or load-more indicator.
        if (index == 0) {
            DialogHelper.getInstance().show(getActivity(), "加载中...");
        }
    }

    @Override
    public void loadIviewComplete() {
        // Both list indicators are stopped because this callback does not say whether a refresh or
        // a load-more finished.
        DialogHelper.getInstance().close();
        ambitusRecycleviewBinding.recycleambitus.loadMoreComplete();
        ambitusRecycleviewBinding.recycleambitus.refreshComplete();
    }

    @Override
    public void loadFailure(String msg) {
        // Failure does the same cleanup as success, so the list never stays in a loading state,
        // and then shows the message.
        DialogHelper.getInstance().close();
        ambitusRecycleviewBinding.recycleambitus.loadMoreComplete();
        ambitusRecycleviewBinding.recycleambitus.refreshComplete();
        RxToast.showToastShort(msg);
    }

    @Override
    public void intentMessage(Object result, String tag) {
        ambitusBean bean = (ambitusBean) result;

    }


    @Override
    public void onRefresh() {
        // The view model reports the outcome through this fragment's IBaseView callbacks.
        vm.loadRefreshData();
    }

    @Override
    public void onLoadMore() {
        vm.loadMoreData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after super.onDestroyView to balance the register in init; a re-created view
        // registers again.
        EventBus.getDefault().unregister(this);
    }
}
