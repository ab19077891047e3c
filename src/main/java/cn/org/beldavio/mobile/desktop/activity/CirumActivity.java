/*
 * Lists items for a chosen city under two tabs, "left" and "right", with data supplied by a
 * cirumVM view model and shown in an XRecyclerView. The city id starts from a default and is
 * replaced by one saved in CommonSPUtil. It can also change when a stored city name matches an
 * entry in the loaded city tree, or when the user picks a city in the two-level picker. Every
 * change of city or tab calls vm.getListData(cityid, type). The view model reports back through
 * the IBaseView callbacks; intentMessage hands over the city tree, which initJsonData flattens
 * into the picker's parallel lists. Tapping an item opens ServiceContentActivity with a flag
 * chosen by the item's type.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.adapter.ServiceAdapter;
import cn.org.beldavio.mobile.desktop.bean.cityBean;
import cn.org.beldavio.mobile.desktop.bean.cityJson;
import cn.org.beldavio.mobile.desktop.bean.serviceObser;
import cn.org.beldavio.mobile.desktop.databinding.DesktopCircumlayoutBinding;
import cn.org.beldavio.mobile.desktop.mvvm.viewmodel.cirumVM;
import cn.org.beldavio.mobile.desktop.utils.CommonSPUtil;
import cn.org.beldavio.utils.ColorDividerItemDecoration;
import cn.org.beldavio.utils.DialogHelper;
import cn.org.beldavio.utils.base.IBaseView;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxSPTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class CirumActivity extends BaseActivity implements IBaseView, XRecyclerView.LoadingListener, View.OnClickListener {

    private DesktopCircumlayoutBinding binding;
    private ServiceAdapter adapter;
    private cirumVM vm;
    /**
     * Fallback city id, used when nothing has been saved in CommonSPUtil.
     */
    private String cityid = "487721";
    /**
     * Current tab, either "left" or "right", sent with every list request made from this screen.
     */
    private  String type="left";

    /**
     * The three picker lists are parallel: for province i, optionsItems[i] is its title,
     * options2Items[i] its city titles, and options2Itemsid[i] the ids at the same positions.
     */
    private ArrayList<String> optionsItems = new ArrayList<>();//一级
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//二级
    private ArrayList<ArrayList<String>> options2Itemsid = new ArrayList<>();//二级
    /**
     * Flat list of every city; serviceaddress treats it being empty as "city data not loaded yet".
     */
    private ArrayList<cityJson> citylist = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    private void init() {
        binding = DataBindingUtil.setContentView(this, R.layout.desktop_circumlayout);
        // The adapter is created here and must exist before it is passed to cirumVM.
        InItRecycle();
            String savedCityId = CommonSPUtil.getSelectCityId(getApplicationContext());
            if (!TextUtils.isEmpty(savedCityId))
                cityid = savedCityId;
            vm = new cirumVM(this, adapter, cityid, type);
            vm.initCityList();
            // The list is fetched immediately only when a saved id exists; otherwise the first
            // fetch waits until initJsonData matches a stored city name.
            if (!TextUtils.isEmpty(savedCityId))
                vm.getListData(cityid, type);


    }
    private void InItRecycle() {
        binding.recycle.setRefreshProgressStyle(2);
        binding.recycle.setLoadingMoreProgressStyle(2);
        binding.recycle.setArrowImageView(R.mipmap.recyreflsu);
        binding.recycle.setLoadingListener(this);
        //设置线性布局管理器
        LinearLayoutManager layout = new LinearLayoutManager(BaseApplication.getContext());
        binding.recycle.setLayoutManager(layout);
        binding.recycle.addItemDecoration(
                new ColorDividerItemDecoration(BaseApplication.getContext(),
                        23, true));
        adapter = new ServiceAdapter(BaseApplication.getContext());
        binding.recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
    }

    /*
     *选择地区弹框
     **/
    private void serviceaddress() {
        // Blocks the picker until intentMessage has delivered the city tree.
        if (citylist.size() == 0) {
            RxToast.showToast("正在加载地区数据请稍后！");
            return;
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options2Itemsid.get(options1).isEmpty()) {
                    return;
                }
                // The id and title are read at the same indices, e.g. options1=2 and options2=0
                // select the first city of the third province. This choice is not written to
                // CommonSPUtil.
                String addressid = options2Itemsid.get(options1).get(options2);
                cityid=addressid;
                binding.cityaddress.setText(options2Items.get(options1).get(options2));
                vm.getListData(cityid, type);

            }
        })
                .setTitleText("城市选择")
                .setTextColorOut(Color.GRAY)
                .setDividerColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))
                .setTextColorCenter(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))
                .setContentTextSize(20)
                .setSubmitColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))
                .setCancelColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))
                .build();

        pvOptions.setPicker(optionsItems, options2Items);//二级选择器
        pvOptions.show();
    }

    private void initJsonData(cityBean bean) {//解析数据

        // Stored city name text; the loop below matches city titles against it.
        String cityStr = RxSPTool.getString(BaseApplication.getContext(), "lehe_city");

        for (int i=0; i<bean.getData().size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<String> CityIDList = new ArrayList<>();//该省的城市id列表（第二级）
            cityBean.DataBean jsonBean=bean.getData().get(i);
            optionsItems.add(jsonBean.getTitle());
            for (int k=0; k<jsonBean.getArea2TreeInfos().size(); k++) {
                cityBean.DataBean.Area2TreeInfosBean area2TreeInfosBean=jsonBean.getArea2TreeInfos().get(k);
                citylist.add(new cityJson(area2TreeInfosBean.getTitle(),
                        area2TreeInfosBean.getId(),area2TreeInfosBean.getParentId()));
                CityList.add(area2TreeInfosBean.getTitle());
                CityIDList.add(area2TreeInfosBean.getId());
                // Matching is a substring test, so every city whose title appears in the stored
                // text switches cityid, saves it and triggers a request. When several match, the
                // last one in iteration order stays selected.
                if (!TextUtils.isEmpty(cityStr)) {
                    if (cityStr.contains(area2TreeInfosBean.getTitle())) {
                        cityid=area2TreeInfosBean.getId();
                        binding.cityaddress.setText(area2TreeInfosBean.getTitle());

                        CommonSPUtil.putSelectCityId(getApplicationContext(), cityid);

                        vm.getListData(cityid, type);
                    }
                }
            }

            // Added after the inner loop, so index i in all three lists refers to the same
            // province.
            options2Items.add(CityList);//添加二级列表数据
            options2Itemsid.add(CityIDList);//添加二级列表id
        }


    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Selecting a tab colors it, turns the other one black and reloads the list for the
        // current city.
        if (i == R.id.left) {
            type="left";
            binding.left.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground));
            binding.right.setTextColor(Color.BLACK);
            vm.getListData(cityid, type);
        } else if (i == R.id.right) {
            type="right";
            binding.right.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground));
            binding.left.setTextColor(Color.BLACK);
            vm.getListData(cityid, type);
        } else {
            // Any other view routed here opens the city picker.
            serviceaddress();
        }
    }

    @Override
    public void onRefresh() {
        //加载新的数据
        vm.loadRefreshData(cityid);
    }

    @Override
    public void onLoadMore() {
        vm.loadMoreData(cityid);
    }

    @Override
    public void loadStart(int from) {
        // The blocking dialog is shown only when `from` is 0; other sources rely on the recycler's
        // own indicators.
        if (from == 0)//0  activity
            DialogHelper.getInstance().show(BaseApplication.getContext(), "加载中...");
    }

    @Override
    public void loadIviewComplete() {
        // Both indicators are stopped, whichever action started the load.
        DialogHelper.getInstance().close();
        binding.recycle.loadMoreComplete();
        binding.recycle.refreshComplete();
    }

    @Override
    public void loadFailure(String error) {
        DialogHelper.getInstance().close();
        binding.recycle.loadMoreComplete();
        binding.recycle.refreshComplete();
        RxToast.showToastShort(error);
    }

    @Override
    public void intentMessage(Object data, String from) {
        // Only "citylist" is handled; its payload is cast to cityBean.
        if (from.equals("citylist")) {
            cityBean stateMessage = (cityBean) data;
            initJsonData(stateMessage);

        }
    }

    private ServiceAdapter.OnItemClickListener onItemClickListener = new ServiceAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position, serviceObser obser) {
            Bundle bundle = null;
            // "left" items open the details screen flagged "activity" with an extra "singuped" and
            // a publishType; all other items are flagged "service".
            if (obser.type.get().equals("left")) {//活动
                bundle = new Bundle();
                bundle.putString("singuped", "");
                bundle.putString("title", obser.title.get());
                bundle.putString("id", obser.id.get());
                bundle.putString("flag", "activity");
                bundle.putInt("publishType",obser.publishType.get());
                RxActivityTool.skipActivity(CirumActivity.this, ServiceContentActivity.class, bundle);
            } else {//服务
                bundle = new Bundle();
                bundle.putString("title", obser.title.get());
                bundle.putString("id", obser.id.get());
                bundle.putString("flag", "service");
                RxActivityTool.skipActivity(CirumActivity.this, ServiceContentActivity.class, bundle);
            }
        }
    };
}
