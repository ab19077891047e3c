/*
 * Shows a list of services for the selected city in a pull-to-refresh XRecyclerView hosted in a
 * fragment, and loads pages through serviceVM, which receives this fragment as its IBaseView along
 * with the adapter it fills. onCreateView builds the list and adapter first and then the view
 * model. onActivityCreated loads the stored city, and a notifCityId event from EventBus reloads
 * the list for a new city. The cityid field is shared by the first load, city changes, refresh and
 * load-more. The view model reports back through loadStart, loadIviewComplete and loadFailure,
 * which show and close the dialog and end the list's loading states.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.BaseFragment;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.adapter.ServiceAdapter;
import cn.org.beldavio.mobile.desktop.bean.activityIdListBean;
import cn.org.beldavio.mobile.desktop.bean.serviceObser;
import cn.org.beldavio.mobile.desktop.databinding.DesktopServiceRecycleviewBinding;
import cn.org.beldavio.mobile.desktop.mvvm.viewmodel.serviceVM;
import cn.org.beldavio.mobile.desktop.utils.CommonSPUtil;
import cn.org.beldavio.utils.ColorDividerItemDecoration;
import cn.org.beldavio.utils.DialogHelper;
import cn.org.beldavio.utils.base.IBaseView;
import cn.org.beldavio.utils.bean.notifCityId;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceCircumActivity extends BaseFragment implements IBaseView,XRecyclerView.LoadingListener {
    private DesktopServiceRecycleviewBinding desktopServiceRecycleviewBinding;
    private serviceVM vm;
    private ServiceAdapter adapter;
    /**
     * Set from storage in onActivityCreated or by notifCityid. It stays null until one of them
     * runs and is passed as it is to refresh and load-more.
     */
    private String cityid ;
    private List<activityIdListBean> cityBean=null;
    /**
     * Opens ServiceContentActivity for the tapped item, passing its title and id plus the fixed
     * flag "service" in the bundle.
     */
    private ServiceAdapter.OnItemClickListener onItemClickListener=new ServiceAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View v, int position, serviceObser observable) {
            Bundle bundle=new Bundle();

            bundle.putString("title",observable.title.get());
            bundle.putString("id",observable.id.get());
            bundle.putString("flag","service");
            RxActivityTool.skipActivity(getActivity(), ServiceContentActivity.class,bundle);
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        desktopServiceRecycleviewBinding= DataBindingUtil.inflate(inflater, R.layout.desktop_service_recycleview,container,false);
        // Must run before the view model is built, because it creates the adapter handed to
        // serviceVM. Swapping the two lines would pass a null adapter.
        this.InItRecycle();
        vm=new serviceVM(this,adapter);

        return desktopServiceRecycleviewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load uses the stored city and does nothing when none is stored. The field
        // cityid takes the stored city here and is updated by notifCityid.
        String cityId = CommonSPUtil.getSelectCityId(getContext().getApplicationContext());
        if(!TextUtils.isEmpty(cityId)){
            cityid=cityId;
            vm.getListData("",cityId);
        }
    }

    @Override
    public void intentMessage(Object serializableExtra, String flag) {

    }
    private void InItRecycle(){
        //注册订阅者
        EventBus.getDefault().register(this);
        // Hides the title row of the inflated layout, so only the list is shown in this fragment.
        desktopServiceRecycleviewBinding.titlelin.setVisibility(View.GONE);
        //设置下拉控件选择的样式
        desktopServiceRecycleviewBinding.recycleservice.setRefreshProgressStyle(2);
        desktopServiceRecycleviewBinding.recycleservice.setLoadingMoreProgressStyle(2);
        desktopServiceRecycleviewBinding.recycleservice.setArrowImageView(R.mipmap.recyreflsu);
        desktopServiceRecycleviewBinding.recycleservice.setLoadingListener(this);    //设置监听
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(BaseApplication.getContext());
        desktopServiceRecycleviewBinding.recycleservice.setLayoutManager(linearLayoutManager);  //设置LayoutManager
        desktopServiceRecycleviewBinding.recycleservice.addItemDecoration(new ColorDividerItemDecoration(BaseApplication.getContext(),23,true));  //设置间距
        adapter=new ServiceAdapter(BaseApplication.getContext());   //创建adpter
        desktopServiceRecycleviewBinding.recycleservice.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);




    }

    @Override
    public void loadStart(int tasls) {
        // Only task value 0 shows the blocking loading dialog. Any other value shows nothing here.
        if(tasls==0){
            DialogHelper.getInstance().show(BaseApplication.getContext(), "加载中...");
        }
    }

    @Override
    public void loadIviewComplete() {
        DialogHelper.getInstance().close();
        // Ends both the load-more and the refresh state because this callback does not say which
        // kind of load finished, so one call closes either.
        desktopServiceRecycleviewBinding.recycleservice.loadMoreComplete();
        desktopServiceRecycleviewBinding.recycleservice.refreshComplete();
    }

    @Override
    public void loadFailure(String err) {
        DialogHelper.getInstance().close();
        desktopServiceRecycleviewBinding.recycleservice.loadMoreComplete();
        desktopServiceRecycleviewBinding.recycleservice.refreshComplete();
        // Clears the same dialog and list states as a successful load, then shows the error text
        // briefly.
        RxToast.showToastShort(err);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifCityid(notifCityId cityobser){    //订阅者的方法
        // Delivered on the main thread, so the field and the view model are updated from the UI
        // thread. The empty first argument matches the one used for the first load.
        cityid=cityobser.getCityid();
        vm.getListData("",cityid);  //更新城市的业务

    }

    @Override
    public void onRefresh() {    //设置下拉刷新
        // Refreshes for whatever city is current in the field, including a new one set by a
        // city-change event.
        vm.loadRefreshData(cityid);
    }

    @Override
    public void onLoadMore() {   //加载更多
        vm.loadMoreData(cityid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration done in InItRecycle during onCreateView, so each new view
        // registers once and no event reaches a destroyed binding.
        EventBus.getDefault().unregister(this);
    }





}
