/*
 * Hosts three tab fragments in one container and offers a two-level province and city picker. Tabs
 * are switched by hiding every created fragment and showing the chosen one. The picker's data
 * comes from one GET request, whose reply reaches loadSuccess under the tag citylist and is
 * flattened by initJsonData into parallel lists of names and ids. The current city id is kept in
 * cityid. When the picker or a match against a saved location string sets it, a notifCityId event
 * is posted on the default EventBus. The cart button and the wode tab send a user who is not
 * logged in to the login screen.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.mobile.desktop.LHHelper;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.bean.cityBean;
import cn.org.beldavio.mobile.desktop.bean.cityJson;
import cn.org.beldavio.mobile.desktop.databinding.DesktopServicelistBinding;
import cn.org.beldavio.mobile.desktop.utils.CommonSPUtil;
import cn.org.beldavio.utils.bean.notifCityId;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxSPTool;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ServiceActivity_New extends BaseActivity implements BaseLoadListener {
    private DesktopServicelistBinding binding;
    private ServiceCircumActivity circumFragment;
    private ServiceActivity serviceFragment;
    private MyServiceActivity myServiceFragment;
    /**
     * Public, and preset before any city is chosen. It is replaced by a picker choice or by a
     * saved-location match.
     */
    public String cityid = "487721";
    /**
     * Parallel picker data: entry i of optionsItems is a province, and entry i of options2Items
     * and options2Itemsid holds that province's city names and city ids in the same order.
     */
    private ArrayList<String> optionsItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Itemsid = new ArrayList<>();
    /**
     * Flat list of every parsed city. The picker opens only once this list is non-empty, so it
     * also serves as the loaded flag.
     */
    private ArrayList<cityJson> citylist = new ArrayList<>();
    /**
     * Set when a request fails, so that the next tap on the city label sends the request again.
     */
    private boolean cityListFailed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.desktop_servicelist);

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume so the cart count is current whenever the screen returns to the
        // foreground.
        binding.btnShoppingCart.refreshQuantity();
    }

    /**
     * Handles the cart button and the zhoubian, fenlei and wode tabs; any other view id opens the
     * city picker. The cart check uses LHHelper and the wode check uses UserInfo.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btnShoppingCart) {
            if (LHHelper.Companion.getInstance().isLogin()) {
                ARouter.getInstance()
                        .build("/launcher/shoppingCartActivity")
                        .navigation(this);
            } else {
                ARouter.getInstance().build("/launcher/loginActivity").navigation(this);
            }
        } else if (view.getId() == R.id.zhoubian) {
            changebg(view);
            initFragment1();

        } else if (view.getId() == R.id.fenlei) {
            changebg(view);
            initFragment2();
        } else if (view.getId() == R.id.wode) {
            // The wode tab is selected only for a logged-in user. Otherwise the highlight stays
            // unchanged and the login screen opens.
            if (UserInfo.getInstance().isLogin()) {
                changebg(view);
                initFragment3();
            } else {
                ARouter.getInstance().build("/launcher/loginActivity").navigation(this);
            }
        } else {
            serviceaddress();
        }
    }

    /**
     * The selected tab gets its _s image with the windowBackground tint and a windowBackground
     * label color. The other two tabs get their _n image, no tint and gray_88 labels. The city
     * label is visible only while zhoubian is selected.
     */
    private void changebg(View view) {
        int id = view.getId();
        if (id == R.id.zhoubian) {
            setImgState(binding.zbimg, R.drawable.zhoubian_s, true);
            binding.zbtv.setTextColor(getResources().getColor(R.color.windowBackground));

            setImgState(binding.flimg, R.drawable.fenlei_n, false);
            binding.fltv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));

            setImgState(binding.wdimg, R.drawable.wode_n, false);
            binding.wdtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));

            binding.cityaddress.setVisibility(View.VISIBLE);
        } else if (id == R.id.fenlei) {
            setImgState(binding.zbimg, R.drawable.zhoubian_n, false);
            binding.zbtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));

            setImgState(binding.flimg, R.drawable.fenlei_s, true);
            binding.fltv.setTextColor(getResources().getColor(R.color.windowBackground));

            setImgState(binding.wdimg, R.drawable.wode_n, false);
            binding.wdtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));

            binding.cityaddress.setVisibility(View.GONE);
        } else if (id == R.id.wode) {
            setImgState(binding.zbimg, R.drawable.zhoubian_n, false);
            binding.zbtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));

            binding.flimg.setImageResource(R.drawable.fenlei_n);
            setImgState(binding.flimg, R.drawable.fenlei_n, false);
            binding.fltv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));


            binding.wdimg.setImageResource(R.drawable.wode_s);
            setImgState(binding.wdimg, R.drawable.wode_s, true);

            binding.wdtv.setTextColor(getResources().getColor(R.color.windowBackground));

            binding.cityaddress.setVisibility(View.GONE);
        }
    }

    /**
     * true applies the windowBackground tint. false sets a fully transparent filter color, which
     * leaves the image as drawn.
     */
    private void setImgState(ImageView imageView, int resourceid, boolean state) {
        // 设置ImageView状态
        if (state) {
            imageView.setImageResource(resourceid);
            imageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.windowBackground));
        } else {
            imageView.setImageResource(resourceid);
            imageView.setColorFilter(0);
        }
    }

    private void init() {
        // Fragments found by tag are ones the fragment manager restored after the activity was
        // recreated. Reusing them stops the tab methods from adding a second copy under the same
        // tag.
        initCityList();
        circumFragment = (ServiceCircumActivity) getSupportFragmentManager().findFragmentByTag("circum");
        serviceFragment = (ServiceActivity) getSupportFragmentManager().findFragmentByTag("service");
        myServiceFragment = (MyServiceActivity) getSupportFragmentManager().findFragmentByTag("myservice");
        // The screen starts on the zhoubian tab, with its highlight applied.
        initFragment1();
        changebg(binding.zhoubian);
    }

    /**
     * Each tab method creates its fragment on first use and adds it under its tag, then hides all
     * known fragments and shows the chosen one. Operations in a transaction run in order, so the
     * show that follows the hide leaves the chosen fragment visible even though hideFragment hid
     * it too.
     */
    private void initFragment1() {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        if (circumFragment == null) {
            circumFragment = new ServiceCircumActivity();
            fragmentTransaction.add(R.id.fragment, circumFragment, "circum");
        }
        hideFragment(fragmentTransaction);
        fragmentTransaction.show(circumFragment);
        fragmentTransaction.commit();
    }

    private void initFragment2() {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        if (serviceFragment == null) {
            serviceFragment = new ServiceActivity();
            fragmentTransaction.add(R.id.fragment, serviceFragment, "service");
        }
        hideFragment(fragmentTransaction);
        fragmentTransaction.show(serviceFragment);
        fragmentTransaction.commit();
    }

    private void initFragment3() {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        if (myServiceFragment == null) {
            myServiceFragment = new MyServiceActivity();
            fragmentTransaction.add(R.id.fragment, myServiceFragment, "myservice");
        }
        hideFragment(fragmentTransaction);
        fragmentTransaction.show(myServiceFragment);
        fragmentTransaction.commit();
    }


    /**
     * The null checks skip tabs that have never been opened, whose fragment does not exist yet.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (circumFragment != null) {
            fragmentTransaction.hide(circumFragment);
        }
        if (serviceFragment != null) {
            fragmentTransaction.hide(serviceFragment);
        }
        if (myServiceFragment != null) {
            fragmentTransaction.hide(myServiceFragment);
        }
    }

    private void initCityList() {
        // The result comes back through loadSuccess with the tag citylist, or through loadFailure.
        OKGoHttpRequest.OKGet(this, "https://api.service.example/cnArea4App/list2tree", "", "citylist");
    }

    /**
     * Opens the two-level picker over optionsItems and options2Items. Picking a city updates
     * cityid and the city label, and posts notifCityId.
     */
    private void serviceaddress() {

        // citylist stays empty until the response has been parsed, and the picker would have no
        // rows. After a failed request a tap asks for it again.
        if (citylist.size() == 0) {
            if (cityListFailed) {
                // The flag is cleared before the retry, so further taps while the new request runs
                // only show the toast.
                cityListFailed = false;
                initCityList();
            }
            RxToast.showToast("正在加载地区数据请稍后！");
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The selected indices are valid for options2Itemsid because it is built in the
                // same loop as options2Items. A province without cities has nothing to select.
                if (options2Itemsid.get(options1).isEmpty()) {
                    return;
                }
                cityid = options2Itemsid.get(options1).get(options2);
                binding.cityaddress.setText(options2Items.get(options1).get(options2));

                // Subscribers to notifCityId receive the new id. Unlike initJsonData, this path
                // does not store the id with CommonSPUtil.
                EventBus.getDefault().post(new notifCityId(cityid));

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

        // Passing two lists gives two wheels. The id lists are not passed to the picker; ids are
        // looked up by the same indices when a city is selected.
        pvOptions.setPicker(optionsItems, options2Items);//二级选择器

        pvOptions.show();
    }


    /**
     * Appends, without clearing, one province name and one list each of city names and city ids
     * per province, and adds every city to citylist. A city whose title occurs inside the string
     * saved under lehe_city becomes the current city: it is shown, stored and posted. For example,
     * a saved value of North Province South City matches a city titled South City. With several
     * matches, each match is posted and the last one wins.
     */
    private void initJsonData(cityBean cityBeans) { //解析数据

        // An empty or missing saved string skips matching, so cityid keeps its preset value.
        String provinceStr = RxSPTool.getString(BaseApplication.getContext(), "lehe_city");

        for (int i = 0; i < cityBeans.getData().size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<String> cityListid = new ArrayList<>();//该省的城市id列表（第二级）
            cityBean.DataBean provinceBean = cityBeans.getData().get(i);
            optionsItems.add(provinceBean.getTitle());

            for (int c = 0; c < provinceBean.getArea2TreeInfos().size(); c++) {//遍历该省份的所有城市
                cityBean.DataBean.Area2TreeInfosBean cityBean = provinceBean.getArea2TreeInfos().get(c);
                citylist.add(new cityJson(cityBean.getTitle(), cityBean.getId(), cityBean.getParentId()));
                cityList.add(cityBean.getTitle());//添加城市
                cityListid.add(cityBean.getId());//添加城市id

                if (!TextUtils.isEmpty(provinceStr) && provinceStr.contains(cityBean.getTitle())) {//保存定位city id
                    cityid = cityBean.getId();
                    binding.cityaddress.setText(cityBean.getTitle());

                    CommonSPUtil.putSelectCityId(getApplicationContext(), cityid);
                    EventBus.getDefault().post(new notifCityId(cityid));
                }
            }
            options2Items.add(cityList);
            options2Itemsid.add(cityListid);
        }

    }

    @Override
    public void loadSuccess(Object object, Object tag) {
        // Only the citylist tag is handled. The reply's text is parsed into cityBean with
        // fastjson.
        if (tag.equals("citylist")) {
            initJsonData(JSON.parseObject(object.toString(), cityBean.class));
        }
    }


    @Override
    public void loadComplete() {

    }

    @Override
    public void loadFailure(String msg) {
        // The city list is the only request this activity sends, so any failure marks it for a
        // retry.
        cityListFailed = true;
        RxToast.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadStart() {

    }
}
