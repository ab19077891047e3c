/*
 * Shows a refreshable list of person-service entries filtered by three drop-down popups for type,
 * time and city, and opens a detail screen when an entry is tapped. Filter state lives in typeid,
 * timeid and cityid, and every popup choice rewrites one of them and asks the view model for a new
 * list. The view model reports back through the IBaseView callbacks: intentMessage stores the type
 * and city lists and fills the type sub-list, while the load callbacks drive the progress dialog
 * and the pull indicators. EventBus notifications trigger a refresh as well.
 */
package cn.org.beldavio.mobile.desktop.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.BaseFragment;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.activity.ServiceContentActivity;
import cn.org.beldavio.mobile.desktop.adapter.PersonServiceLeftAdapter;
import cn.org.beldavio.mobile.desktop.adapter.RootListViewAdapter;
import cn.org.beldavio.mobile.desktop.adapter.SubListViewAdapter;
import cn.org.beldavio.mobile.desktop.bean.activityIdListBean;
import cn.org.beldavio.mobile.desktop.bean.personServiceLeftObser;
import cn.org.beldavio.mobile.desktop.databinding.DesktopPersonservicefragmentleftBinding;
import cn.org.beldavio.mobile.desktop.mvvm.viewmodel.personServiceLeftVM;
import cn.org.beldavio.mobile.desktop.utils.ScreenUtils;
import cn.org.beldavio.utils.DialogHelper;
import cn.org.beldavio.utils.base.IBaseView;
import cn.org.beldavio.utils.bean.notifUI;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonservicePublishListFragment extends BaseFragment implements IBaseView, XRecyclerView.LoadingListener, View.OnClickListener {

    private DesktopPersonservicefragmentleftBinding binding;
    private PersonServiceLeftAdapter adapter;
    private personServiceLeftVM vm;
    /**
     * Filter values sent with list requests. An empty type, time "0" and an empty city mean no
     * filter, and these are the same values that row 0 of each popup puts back.
     */
    private String typeid = "";
    private String timeid = "0";
    private String cityid = "";
    /**
     * Top-level types, fine-grained types and cities, all filled by intentMessage. While
     * personParentBean or cityBean is still null, the matching popup does not open.
     */
    private List<activityIdListBean> personParentBean = null;
    private List<activityIdListBean> personidBean = null;
    private List<activityIdListBean> cityBean = null;
    /**
     * Root popup row last picked for type, time or city. notifSubAdapter highlights this row when
     * a sub-list arrives.
     */
    private int selectedPosition;
    /**
     * The popup views below are rebuilt on every showPopBtn call. notifSubAdapter and the click
     * handlers always act on the latest popup.
     */
    private LinearLayout popupLayout;
    private ListView rootListView;
    private FrameLayout subLayout;
    private ListView subListView;
    private PopupWindow mPopupWindow;
    private RootListViewAdapter adapterpopu = null;
    /**
     * Time choices built from timerarray in init, so a row's id is its own index.
     */
    private List<activityIdListBean> timelist = new ArrayList<>();
    private String[] timerarray = {"全部", "今天", "明天", "本周", "本周末", "本月"};
    private boolean tagtypered;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: InItRecycle must create the adapter before the view model is built
        // with it. getHotCity then starts the city list request.
        binding = DataBindingUtil.inflate(inflater, R.layout.desktop_personservicefragmentleft, container, false);
        init();
        InItRecycle();
        vm = new personServiceLeftVM(this, adapter);
        vm.getHotCity();
        return binding.getRoot();
    }

    private void init() {
        // Registered here and unregistered in onDestroyView, so notifUi is only received while
        // this view exists.
        EventBus.getDefault().register(this);
        binding.tagtype.setOnClickListener(this);
        binding.timetype.setOnClickListener(this);
        binding.addresstype.setOnClickListener(this);
        timelist.clear();
        // Ids are stringified indices. For example, i = 2 gives id "2" with the third label, and
        // the id becomes timeid when that row is picked.
        for (int i = 0; i < timerarray.length; i++) {
            timelist.add(new activityIdListBean(i + "", timerarray[i]));
        }
    }


    private void InItRecycle() {
        binding.recycleserviceleft.setRefreshProgressStyle(2);/**初始化下拉显示动画*/
        binding.recycleserviceleft.setLoadingMoreProgressStyle(2);/**初始化上拉加载动画*/
        binding.recycleserviceleft.setArrowImageView(R.mipmap.recyreflsu);
        binding.recycleserviceleft.setLoadingListener(this);
        LinearLayoutManager mManager = new LinearLayoutManager(BaseApplication.getContext());
        binding.recycleserviceleft.setLayoutManager(mManager);
        adapter = new PersonServiceLeftAdapter(getActivity());
        binding.recycleserviceleft.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Opens ServiceContentActivity for the tapped entry. It passes the entry's title and id, an
     * empty "singuped" value and the flag "personservice".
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

    /**
     * 更新item
     *
     * @param ui
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifUi(notifUI ui) {

        // Only notifications with isNotif set cause a reload, using the current city and time
        // filters.
        if (ui.isNotif()) {
            vm.loadRefreshData(cityid, timeid);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tagtype) {
            RxLogTool.d("  tag");
            // The popup opens only after the type list has arrived, because showPopBtn returns
            // early on a null list.
            showPopBtn(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()), binding.tagtype, personParentBean);
        } else if (id == R.id.timetype) {
            showPopBtn(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()), binding.timetype, timelist);
        } else if (id == R.id.addresstype) {
            // Cities arrive separately from getHotCity, so taps before then are ignored.
            if (cityBean == null) {
                return;
            }
            showPopBtn(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()), binding.addresstype, cityBean);
        }
    }

    @Override
    public void loadStart(int loadType) {
        // Only load type 0 shows the blocking progress dialog. Other load types rely on the pull
        // indicators alone.
        if (loadType == 0) DialogHelper.getInstance().show(getActivity(), "加载中...");
    }

    @Override
    public void loadIviewComplete() {
        DialogHelper.getInstance().close();
        // Both indicators are stopped because the same callback ends both pull-to-refresh and
        // load-more.
        binding.recycleserviceleft.loadMoreComplete();
        binding.recycleserviceleft.refreshComplete();
    }

    @Override
    public void loadFailure(String msg) {
        // On failure the dialog and indicators are cleared just as on success, and then the
        // message is shown as a toast.
        DialogHelper.getInstance().close();
        binding.recycleserviceleft.loadMoreComplete();
        binding.recycleserviceleft.refreshComplete();
        RxToast.showToastShort(msg);
    }

    @Override
    public void intentMessage(Object msg, String type) {
        // Routes view-model results by key. "personserviceslist" gives the top-level types,
        // "hotcity" gives the cities, and any other key is treated as the sub-types of the type
        // row picked in the open popup.
        if (type.equals("personserviceslist")) {
            personParentBean = (List<activityIdListBean>) msg;
            // The first list load happens only once the types are known, and it is sent with all
            // filters empty.
            vm.getListData("", "", "");
        } else if (type.equals("hotcity")) {
            cityBean = (List<activityIdListBean>) msg;
        } else {
            personidBean = (List<activityIdListBean>) msg;
            // Relies on showPopBtn having run, because notifSubAdapter uses that popup's adapter
            // and views.
            notifSubAdapter(personidBean, selectedPosition);
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh and load-more both pass the current city and time filters.
        vm.loadRefreshData(cityid, timeid);
    }

    @Override
    public void onLoadMore() {
        vm.loadMoreData(cityid, timeid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Builds a new full-width drop-down anchored under the tapped label. The anchor view tells the
     * click handler which filter to change, and the list parameter shadows the field of the same
     * name.
     */
    private void showPopBtn(int width, int height, final View view, final List<activityIdListBean> personParentBean) {
        popupLayout = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.desktop_popupwindow_layout, null, false);
        rootListView = (ListView) popupLayout
                .findViewById(R.id.root_listview);
        adapterpopu = new RootListViewAdapter(getActivity());
        // A null list returns after inflating but before anything is shown, so no popup appears.
        if (personParentBean == null) return;
        adapterpopu.setItems(personParentBean);
        rootListView.setAdapter(adapterpopu);
        subLayout = (FrameLayout) popupLayout
                .findViewById(R.id.sub_popupwindow);
        subListView = (ListView) popupLayout.findViewById(R.id.sub_listview);
        // The sub-list panel is made visible up front. For type popups, notifSubAdapter fills it
        // later.
        subLayout.setVisibility(View.VISIBLE);
        mPopupWindow = new PopupWindow(popupLayout, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAsDropDown(view, 0, 0);
        mPopupWindow.update();
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // An empty list ignores taps, which keeps the get(position) calls below within
                // range.
                if (personParentBean.size() == 0) return;
                // Row 0 is treated as the "all" row in every popup. It resets the anchor's filter
                // to its default, restores the default label, and reloads with the other filters
                // kept.
                if (position == 0) {
                    adapterpopu.setSelectedPosition(position);
                    adapterpopu.notifyDataSetInvalidated();
                    popupLayout.setVisibility(View.GONE);
                    if (view.getId() == R.id.tagtype) {
                        typeid = "";
                        binding.tagtype.setText("全部类型");
                        vm.getListData(typeid, cityid, timeid);
                    } else if (view.getId() == R.id.addresstype) {
                        cityid = "";
                        binding.addresstype.setText("全国");
                        vm.getListData(typeid, cityid, timeid);
                    } else {
                        binding.timetype.setText("时间");
                        timeid = "0";
                        vm.getListData(typeid, cityid, timeid);
                    }
                    mPopupWindow.dismiss();
                    return;
                }
                // For a type row, the popup stays open and inittype is called with the row id. The
                // resulting sub-list comes back through intentMessage. Time and city rows apply at
                // once and close the popup.
                String id1 = personParentBean.get(position).getId();
                if (view.getId() == R.id.tagtype) {
                    selectedPosition = position;
                    vm.inittype(id1);
                } else if (view.getId() == R.id.timetype) {
                    binding.timetype.setText(personParentBean.get(position).getTitle());
                    timeid = id1;
                    selectedPosition = position;
                    mPopupWindow.dismiss();
                    vm.getListData(typeid, cityid, timeid);
                } else if (view.getId() == R.id.addresstype) {
                    binding.addresstype.setText(personParentBean.get(position).getTitle());
                    cityid = id1;
                    selectedPosition = position;
                    mPopupWindow.dismiss();
                    vm.getListData(typeid, cityid, timeid);
                }
            }
        });
    }


    /**
     * Highlights the chosen type row and puts the sub-types into the sub list. Picking a sub-type
     * makes it the type filter, shows its title on the type label, closes the popup and reloads
     * with the current city and time.
     */
    private void notifSubAdapter(final List<activityIdListBean> personidBean, int position) {
        adapterpopu.setSelectedPosition(position);
        adapterpopu.notifyDataSetInvalidated();
        SubListViewAdapter adapter;
        adapter = new SubListViewAdapter(getActivity(), personidBean);
        subListView.setAdapter(adapter);
        subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                popupLayout.setVisibility(View.GONE);
                binding.tagtype.setText(personidBean.get(position).getTitle());
                typeid = personidBean.get(position).getId();
                mPopupWindow.dismiss();
                vm.getListData(personidBean.get(position).getId(), cityid, timeid);
            }
        });
    }
}
