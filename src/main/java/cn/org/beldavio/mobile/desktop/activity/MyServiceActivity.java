/*
 * Fragment that lists the user's services in a pull-to-refresh XRecyclerView, with loading and
 * paging handed to myServiceVM, which gets this view and the adapter. The view model reports back
 * through the IBaseView callbacks, which close the loading dialog and stop both list spinners.
 * Tapping an item opens MyServiceContentActivity unless the item is marked deleted. While its view
 * exists, the fragment is registered with EventBus, so a MyServicesEvent reloads the whole list.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.BaseFragment;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.adapter.MyServiceAdapter;
import cn.org.beldavio.mobile.desktop.bean.MyServicesEvent;
import cn.org.beldavio.mobile.desktop.bean.myServiceObser;
import cn.org.beldavio.mobile.desktop.databinding.DesktopMyserviceRecycleviewBinding;
import cn.org.beldavio.mobile.desktop.mvvm.viewmodel.myServiceVM;
import cn.org.beldavio.utils.ColorDividerItemDecoration;
import cn.org.beldavio.utils.DialogHelper;
import cn.org.beldavio.utils.base.IBaseView;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyServiceActivity extends BaseFragment implements IBaseView, XRecyclerView.LoadingListener {
    private myServiceVM vm;
    private DesktopMyserviceRecycleviewBinding myserviceRecycleviewBinding;
    private MyServiceAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myserviceRecycleviewBinding = DataBindingUtil.inflate(inflater, R.layout.desktop_myservice_recycleview, container, false);
        // Registration here is paired with unregister in onDestroyView, so it lasts as long as
        // this view.
        init();
        InItRecycle();
        // Must follow InItRecycle, which creates the adapter the view model is given. Before that,
        // adapter is still null.
        vm = new myServiceVM(this, adapter);
        return myserviceRecycleviewBinding.getRoot();
    }

    private void init() {
        //注册
        EventBus.getDefault().register(this);
    }

    private void InItRecycle() {
        /** 样式*/
        myserviceRecycleviewBinding.recyclemyservice.setRefreshProgressStyle(2);
        myserviceRecycleviewBinding.recyclemyservice.setLoadingMoreProgressStyle(2);
        myserviceRecycleviewBinding.recyclemyservice.setArrowImageView(R.mipmap.recyreflsu);
        //事件
        myserviceRecycleviewBinding.recyclemyservice.setLoadingListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(BaseApplication.getContext());
        myserviceRecycleviewBinding.recyclemyservice.setLayoutManager(manager);
        myserviceRecycleviewBinding.recyclemyservice.addItemDecoration(new ColorDividerItemDecoration(BaseApplication.getContext(), 23, true));
        //创建适配器
        adapter = new MyServiceAdapter(getActivity());
        //设置适配器
        myserviceRecycleviewBinding.recyclemyservice.setAdapter(adapter);
        //适配器孩子的点击设置
        adapter.setOnItemClickListener(onItemClickListener);

    }

    private MyServiceAdapter.OnItemClickListener onItemClickListener = new MyServiceAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int postion, myServiceObser obser) {
            // A delete value of 1 marks a removed service, and tapping it only shows a toast.
            if (obser.delete.get() == 1)
                RxToast.showToast("该服务已被删除");
            else {
                // The keys "id" and "title" match the extras that MyServiceContentActivity reads.
                Bundle bundle = new Bundle();
                bundle.putString("id", obser.id.get());
                bundle.putString("title", obser.title.get());
                RxActivityTool.skipActivity(getContext(), MyServiceContentActivity.class, bundle);
            }

        }
    };

    @Override
    public void loadStart(int loadmodel) {
        // Only loadmodel 0 shows the blocking dialog; any other value shows none.
        if (loadmodel == 0) {
            DialogHelper.getInstance().show(BaseApplication.getContext(), "加载中...");
        }
    }

    @Override
    public void loadIviewComplete() {
        DialogHelper.getInstance().close();
        //刷新成功
        myserviceRecycleviewBinding.recyclemyservice.loadMoreComplete();
        myserviceRecycleviewBinding.recyclemyservice.refreshComplete();
    }

    @Override
    public void loadFailure(String desc) {
        DialogHelper.getInstance().close();
        //刷新失败
        myserviceRecycleviewBinding.recyclemyservice.loadMoreComplete();
        // Stops the spinners on failure too, so the list does not stay stuck in loading.
        myserviceRecycleviewBinding.recyclemyservice.refreshComplete();
        RxToast.showToastShort(desc);
    }

    @Override
    public void intentMessage(Object data, String desc) {

    }

    /**
     * Delivered on the main thread. Any MyServicesEvent, whatever it carries, triggers a full
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void servicesEvent(MyServicesEvent myServicesEvent) {
        vm.loadRefreshData();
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
        EventBus.getDefault().unregister(this);
    }
}
