/*
 * Fragment that lists activities for the current city in a pull-to-refresh XRecyclerView.
 * onCreateView builds the list and adapter, registers with EventBus, and creates ambitusNextVM
 * with this fragment as its view callback. The first load uses the city id stored through
 * CommonSPUtil. Later loads come from notifCityId events, pull refresh and load-more, all using
 * the latest cityid. The view model reports back through loadStart, loadIviewComplete and
 * loadFailure, which drive the dialog and the list's loading indicators.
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
import cn.org.beldavio.mobile.desktop.adapter.AmbitusNextLevelAdapter;
import cn.org.beldavio.mobile.desktop.bean.activityIdListBean;
import cn.org.beldavio.mobile.desktop.bean.ambitusNextLevelObser;
import cn.org.beldavio.mobile.desktop.databinding.DesktopAmbitusNextlevelRecycleviewBinding;
import cn.org.beldavio.mobile.desktop.mvvm.viewmodel.ambitusNextVM;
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

public class ActivitiesCircumActivity extends BaseFragment implements IBaseView,
        XRecyclerView.LoadingListener {

    private DesktopAmbitusNextlevelRecycleviewBinding nextlevelRecycleviewBinding;
    private AmbitusNextLevelAdapter adapter;
    private List<activityIdListBean> cityBean = null;
    /**
     * Set from the stored id used for the first load, then updated by each notifCityId event.
     * Refresh and load-more use it.
     */
    private String cityid;
    /**
     * Created in onCreateView, so it is available by the time onActivityCreated and the event
     * handler run.
     */
    private ambitusNextVM vm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        nextlevelRecycleviewBinding = DataBindingUtil.inflate(inflater, R.layout.desktop_ambitus_nextlevel_recycleview, container, false);
        InItRecycle();
        // Must follow InItRecycle, because that method assigns adapter. Passing it earlier would
        // hand the view model null.
        vm = new ambitusNextVM(this, adapter);
        return nextlevelRecycleviewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 先从本地加载已定位或已选择的城市id
        String cityId = CommonSPUtil.getSelectCityId(getContext().getApplicationContext());
        if (!TextUtils.isEmpty(cityId)){
            cityid = cityId;
            vm.getListData("", cityId, "");
        }

    }

    /**
     * Opens ServiceContentActivity with the item's title, id and publishType, the flag "activity"
     * and an empty singuped value.
     */
    private AmbitusNextLevelAdapter.OnItemClickListener onItemClickListener = new AmbitusNextLevelAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position, ambitusNextLevelObser item) {
            Bundle bundle = new Bundle();
            bundle.putString("singuped","");
            bundle.putString("title",item.title.get());
            bundle.putString("id",item.id.get());
            bundle.putString("flag","activity");
            bundle.putInt("publishType",item.publishType.get());
           RxActivityTool.skipActivity(getContext(), ServiceContentActivity.class,bundle);
        }
    };


    private void InItRecycle() {
        // Registration happens once per created view and is undone in onDestroyView. This pairing
        // keeps EventBus from rejecting a second register of the same subscriber.
        EventBus.getDefault().register(this);
        nextlevelRecycleviewBinding.titlelin.setVisibility(View.GONE);
        nextlevelRecycleviewBinding.recycleambitusnextlevel.setRefreshProgressStyle(2);
        nextlevelRecycleviewBinding.recycleambitusnextlevel.setLoadingMoreProgressStyle(2);
        nextlevelRecycleviewBinding.recycleambitusnextlevel.setArrowImageView(R.mipmap.recyreflsu);
        nextlevelRecycleviewBinding.recycleambitusnextlevel.setLoadingListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(BaseApplication.getContext());
        nextlevelRecycleviewBinding.recycleambitusnextlevel.setLayoutManager(manager);
        nextlevelRecycleviewBinding.recycleambitusnextlevel.addItemDecoration(new ColorDividerItemDecoration(BaseApplication.getContext(),
                23, true));
        adapter = new AmbitusNextLevelAdapter(BaseApplication.getContext());
        nextlevelRecycleviewBinding.recycleambitusnextlevel.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 更新事件监听
     *
     * @param notifCityId
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifUi(notifCityId notifCityId) {
        // Runs on the main thread. cityid is updated before loading so that later refresh and
        // load-more use the new city. ActivitiesActivity posts these events when a city is matched
        // or picked.
        cityid = notifCityId.getCityid();
        vm.getListData("", cityid, "");
    }

    @Override
    public void loadStart(int code) {
        // Only code 0 shows the blocking dialog. Other codes leave progress to the list's own
        // indicators.
        if (code == 0)
            DialogHelper.getInstance().show(BaseApplication.getContext(), "加载中...");
    }

    @Override
    public void loadIviewComplete() {
        // Both completion calls run, so whichever indicator is active, refresh or load-more,
        // stops.
        DialogHelper.getInstance().close();
        nextlevelRecycleviewBinding.recycleambitusnextlevel.loadMoreComplete();   //加载更多完成
        nextlevelRecycleviewBinding.recycleambitusnextlevel.refreshComplete();
    }

    @Override
    public void loadFailure(String fail) {
        // Failure ends the same indicators as success before the message is shown.
        DialogHelper.getInstance().close();
        nextlevelRecycleviewBinding.recycleambitusnextlevel.loadMoreComplete();   //加载更多完成
        nextlevelRecycleviewBinding.recycleambitusnextlevel.refreshComplete();
        RxToast.showToastShort(fail);
    }

    @Override
    public void onRefresh() {
        // Reloads for the current cityid.
        vm.loadRefreshData(cityid, "");
    }

    @Override
    public void onLoadMore() {
        // Fetches the next page for the current cityid.
        vm.loadMoreData(cityid, "");
    }

    /**
     * No-op: this fragment handles no messages through this callback.
     */
    @Override
    public void intentMessage(Object o, String type) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in InItRecycle.
        EventBus.getDefault().unregister(this);
    }
}
