/*
 * Shows a list of services that can be refreshed and paged, filtered by a service type and by a
 * city, and opens a detail screen when a row is tapped. The view model built in onCreateView gets
 * this fragment as its view and the shared ServiceAdapter. It reports back through loadStart,
 * loadIviewComplete, loadFailure and intentMessage. Choices made in drop-down popups are kept in
 * typeid and cityid, and every filtered reload passes both to getListData. The type popup fills
 * its second column only after intentMessage delivers the sub-type list, so that column depends on
 * the popup fields set by showPopBtn.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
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
import cn.org.beldavio.mobile.desktop.adapter.RootListViewAdapter;
import cn.org.beldavio.mobile.desktop.adapter.ServiceAdapter;
import cn.org.beldavio.mobile.desktop.adapter.SubListViewAdapter;
import cn.org.beldavio.mobile.desktop.bean.activityIdListBean;
import cn.org.beldavio.mobile.desktop.bean.serviceObser;
import cn.org.beldavio.mobile.desktop.databinding.DesktopServiceRecycleviewBinding;
import cn.org.beldavio.mobile.desktop.mvvm.viewmodel.serviceVM;
import cn.org.beldavio.mobile.desktop.utils.ScreenUtils;
import cn.org.beldavio.utils.ColorDividerItemDecoration;
import cn.org.beldavio.utils.DialogHelper;
import cn.org.beldavio.utils.base.IBaseView;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class ServiceActivity extends BaseFragment implements IBaseView, XRecyclerView.LoadingListener, View.OnClickListener {

    private serviceVM vm;
    private DesktopServiceRecycleviewBinding recycleviewBinding;

    private ListView rootListView;
    private FrameLayout subLayout;
    private ListView subListView;
    private ServiceAdapter adapter;

    /**
     * Row of the last tapped entry in either popup. notifAmbitusAdapter uses it to keep the chosen
     * type row highlighted once that type's sub-types arrive.
     */
    private int selectedPosition;

    /**
     * Reassigned by showPopBtn, so later callbacks act on whichever popup was built last.
     */
    private PopupWindow mPopupWindow;
    private LinearLayout popupLayout;

    /**
     * Filled by intentMessage with the top-level types, the sub-types of the chosen type and the
     * city list. Each stays null until its message arrives.
     */
    private List<activityIdListBean> serviceParentidBean = null;
    private List<activityIdListBean> serviceidBean = null;
    RootListViewAdapter rootadapter = null;
    private List<activityIdListBean> cityBean = null;

    /**
     * Current filters. The empty string is the value written when the first popup row is chosen,
     * and it is also the value of the first unfiltered load.
     */
    private String typeid = "";
    private String cityid = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated first because init and InItRecycle reach their views through the
        // binding.
        recycleviewBinding = DataBindingUtil.inflate(inflater, R.layout.desktop_service_recycleview, container, false);
        init();
        // The adapter is created inside this call and then handed to the view model, so this call
        // must come before the view model is constructed.
        InItRecycle();
        vm = new serviceVM(this, adapter);
        // Only the city list is requested here. The city popup does nothing until intentMessage
        // stores the reply under hotcity.
        vm.getHotCity();
        return recycleviewBinding.getRoot();
    }


    private void init() {
        recycleviewBinding.tagtype.setOnClickListener(this);
        recycleviewBinding.addresstype.setOnClickListener(this);
    }

    private void InItRecycle() {
        // Configures the pull-to-refresh and load-more indicators. This fragment is the loading
        // listener, so onRefresh and onLoadMore are called back here.
        recycleviewBinding.recycleservice.setRefreshProgressStyle(2);
        recycleviewBinding.recycleservice.setLoadingMoreProgressStyle(2);
        recycleviewBinding.recycleservice.setArrowImageView(R.mipmap.recyreflsu);

        recycleviewBinding.recycleservice.setLoadingListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(BaseApplication.getContext());
        recycleviewBinding.recycleservice.setLayoutManager(manager);
        recycleviewBinding.recycleservice.addItemDecoration(new ColorDividerItemDecoration(BaseApplication.getContext(), 23, true));
        adapter = new ServiceAdapter(getActivity());
        recycleviewBinding.recycleservice.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);

    }

    /**
     * Opens ServiceContentActivity with the tapped row's title and id, plus a flag set to service.
     */
    private ServiceAdapter.OnItemClickListener onItemClickListener = new ServiceAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int i, serviceObser observable) {
            Bundle bundle = new Bundle();
            bundle.putString("title", observable.title.get());
            bundle.putString("id", observable.id.get());
            bundle.putString("flag", "service");
            RxActivityTool.skipActivity(getContext(), ServiceContentActivity.class, bundle);
        }
    };

    @Override
    public void onClick(View view) {
        // The type popup is not guarded here; showPopBtn returns without showing anything while
        // the type list is still null. The city popup is guarded before the call.
        int id = view.getId();
        if (id == R.id.tagtype) {
            showPopBtn(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()), recycleviewBinding.tagtype, serviceParentidBean, "tag");
        } else if (id == R.id.addresstype) {
            if (cityBean == null) {
                return;
            }
            showPopBtn(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()), recycleviewBinding.addresstype, cityBean, "city");
        }
    }

    @Override
    public void loadStart(int type) {
        // Only type 0 shows the blocking dialog. Other load types show only the list's own refresh
        // and load-more indicators.
        if (type == 0) {
            DialogHelper.getInstance().show(getContext(), "加载中...");
        }

    }

    @Override
    public void loadIviewComplete() {
        // Both list indicators are stopped whichever kind of load finished, because this callback
        // does not say which one it was.
        DialogHelper.getInstance().close();
        recycleviewBinding.recycleservice.loadMoreComplete();
        recycleviewBinding.recycleservice.refreshComplete();
    }

    @Override
    public void loadFailure(String msg) {
        DialogHelper.getInstance().close();
        recycleviewBinding.recycleservice.loadMoreComplete();
        recycleviewBinding.recycleservice.refreshComplete();
        RxToast.showToastShort(msg);
    }

    @Override
    public void intentMessage(Object object, String key) {
        // When the top-level types arrive, the first list load starts with an empty type and an
        // empty city.
        if (key.equals("serviceparenttypelist")) {
            serviceParentidBean = (List<activityIdListBean>) object;
            vm.getListData("", "");
        } else if (key.equals("serviceidtypelist")) {
            // Sub-types of the type picked in the popup. They are shown in the popup's second
            // column, with the row saved in selectedPosition highlighted.
            serviceidBean = (List<activityIdListBean>) object;
            notifAmbitusAdapter(serviceidBean, selectedPosition);
        } else if (key.equals("hotcity")) {
            cityBean = (List<activityIdListBean>) object;
        }
    }

    @Override
    public void onRefresh() {
        vm.loadRefreshData(cityid);
    }

    @Override
    public void onLoadMore() {
        vm.loadMoreData(cityid);
    }

    @SuppressLint("NewApi")
    private void showPopBtn(int width, int height, final View view, final List<activityIdListBean> serviceParentBean, String type) {
        popupLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.desktop_popupwindow_layout, null, false);
        rootListView = (ListView) popupLayout.findViewById(R.id.root_listview);

        rootadapter = new RootListViewAdapter(getActivity());

        if (serviceParentBean == null) {
            return;
        }
        rootadapter.setItems(serviceParentBean);
        rootListView.setAdapter(rootadapter);

        subLayout = (FrameLayout) popupLayout.findViewById(R.id.sub_popupwindow);
        subListView = (ListView) popupLayout.findViewById(R.id.sub_listview);

        subLayout.setVisibility(View.VISIBLE);
        // The popup is focusable, as wide as the given width and as tall as its content. It is
        // anchored under the tapped view with no offset.
        mPopupWindow = new PopupWindow(popupLayout, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        if (type.equals("city")) {
            subLayout.setVisibility(View.GONE);
        } else {
            subLayout.setVisibility(View.VISIBLE);
        }

        mPopupWindow.showAsDropDown(view, 0, 0);
        mPopupWindow.update();
        // Tapping the viewSpace view closes the popup.
        popupLayout.findViewById(R.id.viewSpace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
                // An empty list ignores taps. Row 0 acts as the all entry: it clears the anchor's
                // filter, relabels the anchor, reloads at once and closes the popup. For example,
                // row 0 in the type popup sets typeid to empty and calls getListData with an empty
                // type and the current cityid.
                if (serviceParentBean.size() != 0) {
                    if (i == 0) {
                        rootadapter.setSelectedPosition(i);
                        rootadapter.notifyDataSetInvalidated();
                        popupLayout.setVisibility(View.GONE);
                        if (view.getId() == R.id.tagtype) {
                            typeid = "";
                            recycleviewBinding.tagtype.setText("全部类型");
                            vm.getListData(typeid, cityid);
                        } else if (view.getId() == R.id.addresstype) {
                            cityid = "";
                            recycleviewBinding.addresstype.setText("全国");
                            vm.getListData(typeid, cityid);
                        }
                        mPopupWindow.dismiss();
                        return;
                    }
                    // In the type popup, any other row only records its position and asks the view
                    // model for that type's sub-types, leaving the popup open. In the city popup,
                    // the row is applied as the city filter, the popup closes, and the list
                    // reloads with the current typeid.
                    String tid = serviceParentBean.get(i).getId();
                    if (view.getId() == R.id.tagtype) {
                        selectedPosition = i;
                        vm.inittype(tid);
                    } else if (view.getId() == R.id.addresstype) {
                        recycleviewBinding.addresstype.setText(serviceParentBean.get(i).getTitle());
                        cityid = tid;
                        selectedPosition = i;
                        mPopupWindow.dismiss();
                        vm.getListData(typeid, cityid);
                    }
                }
            }
        });
    }


    /**
     * Highlights the chosen type row, fills the second column with the received sub-types and
     * shows it. This relies on rootadapter, subListView, subLayout, popupLayout and mPopupWindow
     * having been set by the latest showPopBtn call.
     */
    private void notifAmbitusAdapter(final List<activityIdListBean> ambitusidBean, int position) {
        rootadapter.setSelectedPosition(position);
        rootadapter.notifyDataSetInvalidated();

        SubListViewAdapter adapter = new SubListViewAdapter(getActivity(), serviceidBean);

        subListView.setAdapter(adapter);
        subLayout.setVisibility(View.VISIBLE);
        // Choosing a sub-type makes it the type filter, relabels the type button, closes the popup
        // and reloads with the current city.
        subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popupLayout.setVisibility(View.GONE);
                recycleviewBinding.tagtype.setText(ambitusidBean.get(i).getTitle());
                typeid = ambitusidBean.get(i).getId();
                mPopupWindow.dismiss();
                vm.getListData(serviceidBean.get(i).getId(), cityid);
            }
        });
    }
}
