/*
 * Lists person services for a chosen city in a pull-to-refresh XRecyclerView hosted in a fragment.
 * personServiceLeftVM fetches the pages into the adapter and reports back through the IBaseView
 * callbacks, which open or close the loading dialog and stop the refresh and load-more spinners.
 * The city id comes either from the saved selection when the activity is created or from a
 * notifCityId event, and a notifUI event reloads the current city. EventBus registration in
 * InItRecycle during onCreateView is paired with unregister in onDestroyView.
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
import cn.org.beldavio.mobile.desktop.adapter.PersonServiceLeftAdapter;
import cn.org.beldavio.mobile.desktop.bean.activityIdListBean;
import cn.org.beldavio.mobile.desktop.bean.personServiceLeftObser;
import cn.org.beldavio.mobile.desktop.databinding.DesktopPersonservicefragmentleftBinding;
import cn.org.beldavio.mobile.desktop.mvvm.viewmodel.personServiceLeftVM;
import cn.org.beldavio.mobile.desktop.utils.CommonSPUtil;
import cn.org.beldavio.utils.ColorDividerItemDecoration;
import cn.org.beldavio.utils.DialogHelper;
import cn.org.beldavio.utils.base.IBaseView;
import cn.org.beldavio.utils.bean.notifCityId;
import cn.org.beldavio.utils.bean.notifUI;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonServiceCircumActivity extends BaseFragment implements IBaseView, XRecyclerView.LoadingListener {

    private DesktopPersonservicefragmentleftBinding binding;
    private PersonServiceLeftAdapter adapter;
    private personServiceLeftVM vm;
    private List<activityIdListBean> cityBean = null;

    private String cityid;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.desktop_personservicefragmentleft, container, false);
        // InItRecycle must run first because it creates the adapter passed to the view model; the
        // other order would hand it null.
        InItRecycle();
        vm = new personServiceLeftVM(this, adapter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String selectCityId = CommonSPUtil.getSelectCityId(getContext().getApplicationContext());
        // 用户选择过地点时才加载数据
        if (!TextUtils.isEmpty(selectCityId)) {
            cityid = selectCityId;
            vm.getListData("", selectCityId, "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifUi(notifCityId notifUI) {
        // cityid is set here and from the saved id in onActivityCreated, so refresh, load more
        // and notifUI use null until one of them has set it.
        cityid = notifUI.getCityid();
        vm.getListData("", cityid, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifUi(notifUI notifUI) {
        // Reloads only when the event's isNotif() is true, using the current cityid, which may
        // still be null.
        if (notifUI.isNotif()) {
            vm.getListData("", cityid, "");
        }
    }

    /**
     * 初始化recycle
     */
    private void InItRecycle() {
        // Paired with the unregister in onDestroyView; EventBus rejects a second register of the
        // same subscriber, so each view creation must be matched by one destroy.
        EventBus.getDefault().register(this);
        binding.titlelin.setVisibility(View.GONE);
        binding.recycleserviceleft.setRefreshProgressStyle(2);
        binding.recycleserviceleft.setLoadingMoreProgressStyle(2);
        binding.recycleserviceleft.setArrowImageView(R.mipmap.recyreflsu);
        binding.recycleserviceleft.setLoadingListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getContext());
        binding.recycleserviceleft.setLayoutManager(linearLayoutManager);
        binding.recycleserviceleft.addItemDecoration(new ColorDividerItemDecoration(BaseApplication.getContext(), 15, true));
        adapter = new PersonServiceLeftAdapter(BaseApplication.getContext());
        binding.recycleserviceleft.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Passes the item's title and id from its observable fields, plus a blank "singuped" and the
     * fixed flag "personservice", to ServiceContentActivity.
     */
    private PersonServiceLeftAdapter.OnItemClickListener onItemClickListener = new PersonServiceLeftAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position, personServiceLeftObser personServiceLeftObser) {
                Bundle bundle = new Bundle();
                bundle.putString("singuped", "");
                bundle.putString("title", personServiceLeftObser.title.get());
                bundle.putString("id", personServiceLeftObser.id.get());
                bundle.putString("flag", "personservice");
                RxActivityTool.skipActivity(getContext(), ServiceContentActivity.class, bundle);
        }
    };

    @Override
    public void intentMessage(Object data, String flag) {

    }

    @Override
    public void loadStart(int flag) {
        // Only flag 0 shows the blocking dialog; any other flag shows nothing here and leaves
        // progress to the list's own indicators.
        if (flag == 0) {
            DialogHelper.getInstance().show(BaseApplication.getContext(), "加载中...");
        }
    }

    @Override
    public void loadIviewComplete() {
        DialogHelper.getInstance().close();
        // Both completions are called whatever kind of load ended, so either spinner stops.
        binding.recycleserviceleft.loadMoreComplete();
        binding.recycleserviceleft.refreshComplete();
    }

    @Override
    public void loadFailure(String error) {
        DialogHelper.getInstance().close();
        binding.recycleserviceleft.loadMoreComplete();
        binding.recycleserviceleft.refreshComplete();
        // The failure text from the view model is shown to the user as a short toast after the
        // spinners stop.
        RxToast.showToastShort(error);
    }

    @Override
    public void onRefresh() {
        vm.loadRefreshData(cityid, "");
    }

    @Override
    public void onLoadMore() {
        vm.loadMoreData(cityid, "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
