/*
 * Hosts a four-tab screen whose tabs share one container, switching by showing one fragment and
 * hiding the others, plus a city label that opens a two-level province/city picker. onCreate picks
 * up fragments the FragmentManager restored, then init requests the area tree and shows the first
 * tab. The response comes back through the BaseLoadListener callbacks under the tag "citylist";
 * loadSuccess parses it and initJsonData fills parallel lists that the picker indexes by province
 * and city position. A chosen or stored city is posted over EventBus as a notifCityId, and results
 * from launched activities are relayed as activitiesMessageBean events tagged with their request
 * code.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import cn.org.beldavio.mobile.desktop.bean.activitiesMessageBean;
import cn.org.beldavio.mobile.desktop.bean.cityBean;
import cn.org.beldavio.mobile.desktop.bean.cityJson;
import cn.org.beldavio.mobile.desktop.databinding.DesktopPersonlservicelistBinding;
import cn.org.beldavio.mobile.desktop.fragment.PersonserviceMineListFragment;
import cn.org.beldavio.mobile.desktop.fragment.PersonservicePublishListFragment;
import cn.org.beldavio.mobile.desktop.utils.CommonSPUtil;
import cn.org.beldavio.utils.bean.notifCityId;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxSPTool;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加城市地址 跳转对应页面
 */
public class PersonserviceListActivity extends BaseActivity implements BaseLoadListener {
    private DesktopPersonlservicelistBinding binding;
    /**
     * Each tab's fragment is kept in a field so it is created once and afterwards only shown or
     * hidden; all four are added to the same container.
     */
    private PersonServiceCircumActivity circumActivity;
    private PersonservicePublishListFragment publishListFragment;
    private PersonserviceMineListFragment mineListFragment;
    private PersonservicePublishActivity publishActivity;
    /**
     * City id carried by notifCityId events; it keeps this default until a stored city matches in
     * initJsonData or the user picks one in the picker.
     */
    public String cityid = "487721";// 默认城市id
    /**
     * Province titles in response order; index i here lines up with options2Items.get(i) and
     * options2Itemsid.get(i).
     */
    private ArrayList<String> optionsItems = new ArrayList<>();
    /**
     * City titles per province; inner position c lines up with the same position in
     * options2Itemsid, so one picker pair (options1, options2) resolves both a title and an id.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Itemsid = new ArrayList<>();
    /**
     * Flat list of every parsed city; here only its emptiness is read, as the sign that the area
     * data has arrived.
     */
    private ArrayList<cityJson> citylist = new ArrayList<>();
    /**
     * Set by loadFailure so that the next tap on the city label sends the request again instead of
     * only showing the waiting toast.
     */
    private boolean cityListFailed;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.desktop_personlservicelist);
        // On recreation the FragmentManager re-adds the previous fragments by itself; matching
        // them by type into the fields stops initFragment1..4 from adding a second copy over the
        // restored one.
        if (savedInstanceState != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonServiceCircumActivity) {
                    circumActivity = (PersonServiceCircumActivity) f;
                } else if (f instanceof PersonservicePublishListFragment) {
                    publishListFragment = (PersonservicePublishListFragment) f;
                } else if (f instanceof PersonserviceMineListFragment) {
                    mineListFragment = (PersonserviceMineListFragment) f;
                } else if (f instanceof PersonservicePublishActivity) {
                    publishActivity = (PersonservicePublishActivity) f;
                }
            }
        }
        // init runs on every creation, so the area tree is requested again even when fragments
        // were restored.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so the cart badge reflects changes made on other screens, such
        // as the cart page.
        binding.btnShoppingCart.refreshQuantity();
    }

    public void onClick(View v) {
        // Dispatches by view id: the cart button, the 我的 tab and the 发布 tab need a login and open
        // the login route otherwise; any id not matched, including the city label, falls through
        // to the city picker.
        int id = v.getId();
        //购物车点击事件
        if (v.getId() == R.id.btnShoppingCart) {
            // The cart checks login through LHHelper, while the 我的 and 发布 tabs check UserInfo;
            // both send a logged-out user to the same login route.
            if (LHHelper.Companion.getInstance().isLogin()) {
                ARouter.getInstance().build("/launcher/shoppingCartActivity").navigation(this);
            } else {
                ARouter.getInstance().build("/launcher/loginActivity").navigation(this);
            }
        } else if (id == R.id.zhoubian) {
            changebg(v);
            //周边
            initFragment1();
        } else if (id == R.id.fenlei) {
            //分类
            changebg(v);
            initFragment2();
        } else if (id == R.id.wode) {
            //我的
            if (UserInfo.getInstance().isLogin()) {
                changebg(v);
                initFragment3();
            } else {
                ARouter.getInstance().build("/launcher/loginActivity").navigation(this);
            }
        } else if (id == R.id.fabu) {
            //发布
            if (UserInfo.getInstance().isLogin()) {
                changebg(v);
                initFragment4();
            } else {
                ARouter.getInstance().build("/launcher/loginActivity").navigation(this);
            }
        } else {
            // Any clickable view routed to onClick without its own branch ends up here and opens
            // the picker.
            serviceaddress();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        RxLogTool.d("onpause");
    }

    @Override
    protected void onStart() {
        super.onStart();
        RxLogTool.d("onstart");
    }

    private void initCityList() {
        // The tag passed below is the string loadSuccess compares against to recognise this
        // response.
        String url = "https://api.example/cnArea4App/list2tree";
        OKGoHttpRequest.OKGet(this, url, "", "citylist");
    }

    /**
     * 城市取值 适配器
     */
    private void serviceaddress() {
        // citylist stays empty until loadSuccess has parsed the response, and it stays empty after
        // a failed request, in which case a tap asks for it again. The picker never opens without data.
        if (citylist.size() == 0) {
            if (cityListFailed) {
                // The flag is cleared before retrying, so a second tap while the retry is still
                // pending shows the toast without sending another request.
                cityListFailed = false;
                initCityList();
            }
            RxToast.showToast("正在加载地区数据请稍后！");
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options2 < 0 || options2 >= options2Itemsid.get(options1).size()) {
                    return;
                }
                // Title and id are read with the same index pair, which relies on options2Items
                // and options2Itemsid having been filled in step by initJsonData.
                cityid = options2Itemsid.get(options1).get(options2);
                String tx = options2Items.get(options1).get(options2);
                binding.cityaddress.setText(tx);
                //EventBus传递选择城市id
                EventBus.getDefault().post(new notifCityId(cityid));
            }
        })
                .setTitleText("城市选择")
                .setTextColorOut(Color.GRAY)
                .setDividerColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))//设置分割线的颜色
                .setTextColorCenter(BaseApplication.getContext().getResources().getColor(R.color.windowBackground)) //设置选中项的颜色
                .setContentTextSize(20)//滚轮文字大小
                .setSubmitColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))//确定按钮文字颜色
                .setCancelColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))//取消按钮文字颜色
                .build();
        // Only two levels are supplied, so options3 in the select callback is not used.
        pvOptions.setPicker(optionsItems, options2Items);
        pvOptions.show();
    }

    /**
     * 转化数据集合 省份和城市两级
     */
    private void initJsonData(cityBean cityjson) {
        // Stored city name read from shared preferences; it is compared to each city title below
        // by substring.
        String lehe_city = RxSPTool.getString(BaseApplication.getContext(), "lehe_city");
        // Each province appends exactly one entry to optionsItems, options2Items and
        // options2Itemsid, which keeps the three lists index-aligned; the lists are appended to
        // and never cleared here.
        for (int i = 0; i < cityjson.getData().size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<String> CityListid = new ArrayList<>();//该省的城市id列表（第二级）
            cityBean.DataBean provance = cityjson.getData().get(i);
            optionsItems.add(provance.getTitle());
            for (int c = 0; c < provance.getArea2TreeInfos().size(); c++) { //遍历该省份的所有城市
                cityBean.DataBean.Area2TreeInfosBean citysTree = provance.getArea2TreeInfos().get(c);
                cityJson citys = new cityJson(citysTree.getTitle(), citysTree.getId(), citysTree.getParentId());
                this.citylist.add(citys);
                CityList.add(citysTree.getTitle());
                CityListid.add(citysTree.getId());
                // The check is a substring test, e.g. a stored "NorthProvince EastCity" matches
                // the title "EastCity"; every match overwrites cityid, saves it and posts an
                // event, so when several titles match, the last one in iteration order wins.
                if (!TextUtils.isEmpty(lehe_city) && lehe_city.contains(citysTree.getTitle())) {
                    cityid = citysTree.getId();
                    binding.cityaddress.setText(citysTree.getTitle());
                    CommonSPUtil.putSelectCityId(getApplicationContext(), cityid);
                    EventBus.getDefault().post(new notifCityId(cityid));
                }
            }
            options2Items.add(CityList);
            options2Itemsid.add(CityListid);
        }
    }

    //切换不同tab的字体颜色 图片颜色
    private void changebg(View view) {
        // Every branch restyles all four tabs: the selected one gets its _s drawable tinted and
        // windowBackground text, the others get their _n drawable untinted and gray_88 text, then
        // the city label and cart button are shown or hidden for that tab.
        int id = view.getId();
        if (id == R.id.zhoubian) {
            //周边图片
            setImgState(binding.zbimg, R.drawable.zhoubian_s, true);
            //周边字体
            binding.zbtv.setTextColor(getResources().getColor(R.color.windowBackground));
            //分类
            setImgState(binding.flimg, R.drawable.fenlei_n, false);
            binding.fltv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            //我的
            setImgState(binding.wdimg, R.drawable.wode_n, false);
            binding.wdtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            //发布
            setImgState(binding.fbimg, R.drawable.fabu_n, false);
            binding.fbtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            //城市
            binding.cityaddress.setVisibility(View.VISIBLE);
            // The city label is visible only on this tab, and the cart button on every tab except
            // 发布.
            binding.btnShoppingCart.setVisibility(View.VISIBLE);
        } else if (id == R.id.fenlei) {
            //周边
            setImgState(binding.zbimg, R.drawable.zhoubian_n, false);
            binding.zbtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            //分类
            binding.flimg.setImageResource(R.drawable.fenlei_s);
            setImgState(binding.flimg, R.drawable.fenlei_s, true);
            binding.fltv.setTextColor(getResources().getColor(R.color.windowBackground));
            //我的
            setImgState(binding.wdimg, R.drawable.wode_n, false);
            binding.wdtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            //发布
            setImgState(binding.fbimg, R.drawable.fabu_n, false);
            binding.fbtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            //城市
            binding.cityaddress.setVisibility(View.GONE);
            binding.btnShoppingCart.setVisibility(View.VISIBLE);
        } else if (id == R.id.wode) {
            //周边
            setImgState(binding.zbimg, R.drawable.zhoubian_n, false);
            binding.zbtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            //分类
            setImgState(binding.flimg, R.drawable.fenlei_n, false);
            binding.fltv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            //我的
            binding.wdimg.setImageResource(R.drawable.wode_s);
            setImgState(binding.wdimg, R.drawable.wode_s, true);
            binding.wdtv.setTextColor(getResources().getColor(R.color.windowBackground));
            //发布
            binding.fbimg.setImageResource(R.drawable.fabu_n);
            setImgState(binding.fbimg, R.drawable.fabu_n, false);
            binding.fbtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            //城市
            binding.cityaddress.setVisibility(View.GONE);
            binding.btnShoppingCart.setVisibility(View.VISIBLE);
        } else if (id == R.id.fabu) {
            //周边
            setImgState(binding.zbimg, R.drawable.zhoubian_n, false);
            binding.zbtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            //分类
            setImgState(binding.flimg, R.drawable.fenlei_n, false);
            binding.fltv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            //我的
            setImgState(binding.wdimg, R.drawable.wode_n, false);
            binding.wdtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
            //发布
            binding.fbimg.setImageResource(R.drawable.fabu_s);
            setImgState(binding.fbimg, R.drawable.fabu_s, true);
            binding.fbtv.setTextColor(getResources().getColor(R.color.windowBackground));
            //城市
            binding.cityaddress.setVisibility(View.GONE);
            // Publishing hides the cart button as well, the only tab that does.
            binding.btnShoppingCart.setVisibility(View.GONE);
        }
    }

    private void setImgState(ImageView button, int drawable, boolean isFocus) {
        // A focused icon is tinted windowBackground; the unfocused branch passes colour 0, which
        // is fully transparent, so the drawable keeps its own colours.
        if (isFocus) {
            button.setImageResource(drawable);
            button.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.windowBackground));
        } else {
            button.setImageResource(drawable);
            button.setColorFilter(0);
        }

    }


    private void init() {
        initCityList();
        // Shows the first tab at start-up; after recreation circumActivity was already restored in
        // onCreate, so it is shown rather than added again.
        initFragment1();
        // 默认首页选中周边
        changebg(binding.zhoubian);
    }

    private void initFragment1() {
        FragmentManager fragManager = getSupportFragmentManager();
        // Creates and adds the fragment on first use, then hides every known fragment and shows
        // this one in the same transaction; operations apply in order, so the target ends up
        // visible even though hideFragment also hid it.
        FragmentTransaction transaction = fragManager.beginTransaction();
        if (circumActivity == null) {
            circumActivity = new PersonServiceCircumActivity();
            transaction.add(R.id.fragment, circumActivity);
        }
        hideFragment(transaction);
        transaction.show(circumActivity);
        transaction.commit();
    }

    private void initFragment2() {
        FragmentManager fragManager = getSupportFragmentManager();
        // Same add-once, hide-all, show-one sequence as initFragment1, for the 分类 tab.
        FragmentTransaction transaction = fragManager.beginTransaction();
        if (publishListFragment == null) {
            publishListFragment = new PersonservicePublishListFragment();
            transaction.add(R.id.fragment, publishListFragment);
        }
        hideFragment(transaction);
        transaction.show(publishListFragment);
        transaction.commit();
    }

    private void initFragment3() {
        FragmentManager fragManager = getSupportFragmentManager();
        // Reached only after onClick's UserInfo login check passes; same sequence as
        // initFragment1.
        FragmentTransaction transaction = fragManager.beginTransaction();
        if (mineListFragment == null) {
            mineListFragment = new PersonserviceMineListFragment();
            transaction.add(R.id.fragment, mineListFragment);
        }
        hideFragment(transaction);
        transaction.show(mineListFragment);
        transaction.commit();
    }

    private void initFragment4() {
        FragmentManager fragManager = getSupportFragmentManager();
        // Reached only after the login check for the 发布 tab; same sequence as initFragment1.
        FragmentTransaction transaction = fragManager.beginTransaction();
        if (publishActivity == null) {
            publishActivity = new PersonservicePublishActivity();
            transaction.add(R.id.fragment, publishActivity);
        }
        hideFragment(transaction);
        transaction.show(publishActivity);
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        // The null checks skip tabs that have never been opened, whose fragments do not exist yet.
        if (circumActivity != null) {
            transaction.hide(circumActivity);
        }
        if (publishListFragment != null) {
            transaction.hide(publishListFragment);
        }
        if (mineListFragment != null) {
            transaction.hide(mineListFragment);
        }
        if (publishActivity != null) {
            transaction.hide(publishActivity);
        }
    }

    /**
     * EventBus发送选择结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RxLogTool.d("  onActivityResult requestCode=" + requestCode + " data=" + data);
        // Results without data are ignored and resultCode is not checked; codes 1000 and 1002
        // carry a "result" string list, 1001 carries the typeid and typetext extras, and each is
        // posted with its request code so subscribers can tell them apart.
        if (requestCode == 1000 && data != null) {
            List<String> files = data.getStringArrayListExtra("result");
            RxLogTool.d("  onActivityResult" + files.size());
            EventBus.getDefault().post(new activitiesMessageBean(files, "", "", 1000));
        } else if (requestCode == 1002 && data != null) {
            List<String> files = data.getStringArrayListExtra("result");
            RxLogTool.d("  onActivityResult" + files.size());
            EventBus.getDefault().post(new activitiesMessageBean(files, "", "", 1002));
        } else if (requestCode == 1001 && data != null) {
            String typeUrl = data.getStringExtra("typeid");
            String typeText = data.getStringExtra("typetext");
            EventBus.getDefault().post(new activitiesMessageBean(null, typeUrl, typeText, 1001));
        }
    }

    @Override
    public void loadStart() {

    }

    @Override
    public void loadSuccess(Object object, Object tag) {
        // Responses under any other tag are ignored.
        if (tag.equals("citylist")) {
            // The response body is taken as a JSON string and mapped onto cityBean, whose data
            // list holds the provinces.
            cityBean cb = JSON.parseObject(object.toString(), cityBean.class);
            // initJsonData 中 eventbus发送cityid
            initJsonData(cb);
        }
    }

    @Override
    public void loadFailure(String states) {
        // After a failure the city list stays empty until the next tap on the city label requests it again.
        cityListFailed = true;
        // The failure text from the request layer is shown to the user unchanged.
        RxToast.showToast(states);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void loadComplete() {

    }
}
