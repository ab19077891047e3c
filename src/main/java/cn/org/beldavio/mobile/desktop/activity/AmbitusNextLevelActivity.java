/*
 * Lists activities in a pull-to-refresh XRecyclerView with three filter tabs: type, time and city.
 * vm handles the data requests and reports back through IBaseView. In intentMessage, "ambituslist"
 * delivers the parent types and starts the first unfiltered list load, "hotcity" delivers the
 * cities, and any other type delivers the sub-types of a chosen type. Each tab opens a dropdown
 * built by showPopBtn. Picking an entry updates typeid, timeid or cityid and reloads the list with
 * all three filters, so these fields hold the current filter between tabs.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.org.beldavio.mobile.desktop.adapter.AmbitusNextLevelAdapter;
import cn.org.beldavio.mobile.desktop.adapter.RootListViewAdapter;
import cn.org.beldavio.mobile.desktop.adapter.SubListViewAdapter;
import cn.org.beldavio.mobile.desktop.bean.activityIdListBean;
import cn.org.beldavio.mobile.desktop.bean.ambitusNextLevelObser;
import cn.org.beldavio.mobile.desktop.databinding.DesktopAmbitusNextlevelRecycleviewBinding;
import cn.org.beldavio.mobile.desktop.mvvm.viewmodel.ambitusNextVM;
import cn.org.beldavio.mobile.desktop.utils.ScreenUtils;
import cn.org.beldavio.utils.ColorDividerItemDecoration;
import cn.org.beldavio.utils.DialogHelper;
import cn.org.beldavio.utils.base.IBaseView;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 周遭下级列表
 */
public class AmbitusNextLevelActivity extends BaseFragment implements IBaseView, XRecyclerView.LoadingListener, View.OnClickListener {
    private AmbitusNextLevelAdapter adapter;
    private DesktopAmbitusNextlevelRecycleviewBinding nextlevelRecycleviewBinding;
    private ambitusNextVM vm;
    /**
     * Current filters. An empty type or city and a time of "0" mean no filter; the first row of
     * each popup restores these values. singuped is passed on to the detail screen and is not
     * changed here.
     */
    private String singuped = "",typeid = "",timeid = "0",cityid ="";
    /**
     * Parent types from the "ambituslist" message; null until it arrives.
     */
    private List<activityIdListBean> ambitusParentBean = null;
    /**
     * Sub-types of the type row last tapped; replaced on each sub-type response.
     */
    private List<activityIdListBean> ambitusidBean = null;
    /**
     * Cities from the "hotcity" message; while null, the city tab does nothing.
     */
    private List<activityIdListBean> cityBean = null;
    private RootListViewAdapter adapterpopu = null;
    private List<activityIdListBean> timelist = new ArrayList<>();
    /**
     * init turns each option into an entry whose id is its index as a string. The first entry gets
     * "0", which matches the default timeid, and the later entries get "1" to "5".
     */
    private String[] timerarray={"全部","今天","明天","本周","本周末","本月"};
    private PopupWindow mPopupWindow;
    private ListView rootListView, subListView;
    private FrameLayout subLayout;
    private LinearLayout popupLayout;
    private boolean tagtypered;
    /**
     * Popup row whose sub-types are awaited or whose time or city was last picked; notifSubAdapter
     * highlights it.
     */
    private int selectedPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        nextlevelRecycleviewBinding = DataBindingUtil.inflate(inflater, R.layout.desktop_ambitus_nextlevel_recycleview, container, false);
        init();
        InItRecycle();
        // vm takes the adapter, so InItRecycle must have run before this line.
        vm = new ambitusNextVM(this, adapter);
        vm.getHotCity();
        return nextlevelRecycleviewBinding.getRoot();
    }

    private void init() {
        nextlevelRecycleviewBinding.tagtype.setOnClickListener(this);
        nextlevelRecycleviewBinding.timetype.setOnClickListener(this);
        nextlevelRecycleviewBinding.addresstype.setOnClickListener(this);
        for (int i=0;i<timerarray.length;i++){
            timelist.add(new activityIdListBean(""+i,timerarray[i]));
        }
    }

    private void InItRecycle() {
        nextlevelRecycleviewBinding.recycleambitusnextlevel.setRefreshProgressStyle(2);
        nextlevelRecycleviewBinding.recycleambitusnextlevel.setLoadingMoreProgressStyle(2);
        nextlevelRecycleviewBinding.recycleambitusnextlevel.setArrowImageView(R.mipmap.recyreflsu);
        nextlevelRecycleviewBinding.recycleambitusnextlevel.setLoadingListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        nextlevelRecycleviewBinding.recycleambitusnextlevel.setLayoutManager(linearLayoutManager);
        ColorDividerItemDecoration colorDividerItemDecoration = new ColorDividerItemDecoration(getActivity(), 23, true);
        nextlevelRecycleviewBinding.recycleambitusnextlevel.addItemDecoration(colorDividerItemDecoration);
        adapter = new AmbitusNextLevelAdapter(getActivity());
        nextlevelRecycleviewBinding.recycleambitusnextlevel.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);

    }

    /**
     * Opens ServiceContentActivity with the tapped item's title, id and publishType, the flag
     * "activity" and the current singuped value.
     */
    private AmbitusNextLevelAdapter.OnItemClickListener onItemClickListener = new AmbitusNextLevelAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View v, int pos, ambitusNextLevelObser item) {
            Bundle bundle = new Bundle();
            bundle.putString("singuped", singuped);
            bundle.putString("title", item.title.get());
            bundle.putString("id", item.id.get());
            bundle.putString("flag", "activity");
            bundle.putInt("publishType",item.publishType.get());
            RxActivityTool.skipActivity(getContext(), ServiceContentActivity.class, bundle);
        }
    };

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // If the parent types have not arrived yet, showPopBtn returns before showing anything;
        // the time list is always filled by init, and the city tab checks for null itself.
        if (viewId == R.id.tagtype) {
            RxLogTool.d("  tag");
            showPopBtn(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()), nextlevelRecycleviewBinding.tagtype,ambitusParentBean);
        } else if (viewId == R.id.timetype) {
            showPopBtn(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()), nextlevelRecycleviewBinding.timetype,timelist);
        } else if (viewId == R.id.addresstype) {
            if (cityBean==null)return;
            showPopBtn(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()), nextlevelRecycleviewBinding.addresstype,cityBean);
        }
    }

    @Override
    public void loadStart(int status) {
        // Only status 0 shows the blocking dialog; for other statuses the list's own refresh and
        // load-more indicators are the only sign of loading.
        if (status == 0) {
            DialogHelper.getInstance().show(BaseApplication.getContext(),"加载中...");
        }
    }

    @Override
    public void loadIviewComplete() {
        // Closes the dialog and ends both list animations, since the code does not track which
        // kind of load was running.
        DialogHelper.getInstance().close();
        nextlevelRecycleviewBinding.recycleambitusnextlevel.loadMoreComplete();
        nextlevelRecycleviewBinding.recycleambitusnextlevel.refreshComplete();
    }

    @Override
    public void loadFailure(String msg) {
        DialogHelper.getInstance().close();
        nextlevelRecycleviewBinding.recycleambitusnextlevel.loadMoreComplete();
        nextlevelRecycleviewBinding.recycleambitusnextlevel.refreshComplete();
        RxToast.showToastShort(msg);
    }

    @Override
    public void intentMessage(Object o, String type) {
        if (type.equals("ambituslist")) {
            ambitusParentBean = (List<activityIdListBean>) o;
            // The first list load uses empty filters, which match the field defaults.
            vm.getListData("","","");
        } else if (type.equals("hotcity")){
            cityBean=(List<activityIdListBean>) o;
        }
        else {
            // Any other message type is the sub-type response to vm.inittype, shown in the sub
            // list next to the row stored in selectedPosition.
            ambitusidBean = (List<activityIdListBean>) o;
            notifSubAdapter(ambitusidBean, selectedPosition);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh and load more pass only cityid and timeid to vm; typeid is not part of these
        // calls.
        vm.loadRefreshData(cityid,timeid);
    }

    @Override
    public void onLoadMore() {
        vm.loadMoreData(cityid,timeid);
    }

    /**
     * Builds a new popup on every call and shows it below v, as wide as the width passed in. The
     * list parameter shadows the field of the same name, so inside the click listener
     * ambitusParentBean means whichever list the tab supplied, and the id of v decides which
     * filter a click changes.
     */
    private void showPopBtn(int width, int height, View v, List<activityIdListBean> ambitusParentBean) {
        popupLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.desktop_popupwindow_layout, null, false);
        rootListView = (ListView) popupLayout.findViewById(R.id.root_listview);
        adapterpopu = new RootListViewAdapter(getActivity());
        // For a null list the popup is never shown; the layout and adapter created above are not
        // used.
        if (ambitusParentBean == null) return;
        adapterpopu.setItems(ambitusParentBean);
        rootListView.setAdapter(adapterpopu);
        subLayout = (FrameLayout) popupLayout.findViewById(R.id.sub_popupwindow);
        subListView = (ListView) popupLayout.findViewById(R.id.sub_listview);
        subLayout.setVisibility(View.VISIBLE);
        // The popup is created as focusable, so the dropdown takes input focus while it is open.
        mPopupWindow = new PopupWindow(popupLayout, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAsDropDown(v, 0, 0);
        mPopupWindow.update();

        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                if (ambitusParentBean.size()==0)return;
                // the first entry resets the filter of the clicked tab
                if (i==0){
                    // Hides the layout, puts back the tab's default label and empty filter value,
                    // and reloads with the other two filters kept.
                    adapterpopu.setSelectedPosition(i);
                    adapterpopu.notifyDataSetInvalidated();
                    popupLayout.setVisibility(View.GONE);
                    if (v.getId()==R.id.tagtype){
                        typeid="";
                        nextlevelRecycleviewBinding.tagtype.setText("类型");
                        vm.getListData(typeid,cityid,timeid);
                    }else if (v.getId()==R.id.addresstype){
                        cityid="";
                        nextlevelRecycleviewBinding.addresstype.setText("全国");
                        vm.getListData(typeid,cityid,timeid);
                    }else {
                        nextlevelRecycleviewBinding.timetype.setText("时间");
                        timeid = "0";
                        vm.getListData(typeid,cityid,timeid);
                    }
                    mPopupWindow.dismiss();
                    return;
                }
                // Time and city entries use this id directly as the filter value; picking time row
                // 3, for example, sets timeid to "3".
                String id =ambitusParentBean.get(i).getId();

                if (v.getId()==R.id.tagtype){
                    // Type rows leave the popup open: vm.inittype fetches the sub-types, and
                    // intentMessage then fills the sub list beside this row.
                    selectedPosition=i;
                    vm.inittype(id);
                }else if (v.getId()==R.id.timetype){
                    nextlevelRecycleviewBinding.timetype.setText(ambitusParentBean.get(i).getTitle());
                    timeid=id;
                    selectedPosition=i;
                    mPopupWindow.dismiss();
                    vm.getListData(typeid,cityid,timeid);
                }else if (v.getId()==R.id.addresstype){
                    nextlevelRecycleviewBinding.addresstype.setText(ambitusParentBean.get(i).getTitle());
                    cityid=id;
                    selectedPosition=i;
                    mPopupWindow.dismiss();
                    vm.getListData(typeid,cityid,timeid);
                }
            }
        });
    }

    /**
     * Works on adapterpopu and subListView from the latest showPopBtn call, so it only shows
     * sub-types if that popup's views still exist. It highlights the parent row and puts a new
     * adapter on the sub list.
     */
    private void notifSubAdapter(final List<activityIdListBean> ambitusidBean, int position) {
        adapterpopu.setSelectedPosition(position);
        adapterpopu.notifyDataSetInvalidated();
        SubListViewAdapter adapter = new SubListViewAdapter(getActivity(), ambitusidBean);
        subListView.setAdapter(adapter);
        subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Picking a sub-type sets the type filter and the tab label, closes the popup and
                // reloads with the current city and time.
                popupLayout.setVisibility(View.GONE);
                nextlevelRecycleviewBinding.tagtype.setText(ambitusidBean.get(i).getTitle());
                typeid=ambitusidBean.get(i).getId();
                mPopupWindow.dismiss();
                vm.getListData(ambitusidBean.get(i).getId(),cityid,timeid);
            }
        });
    }

}
