/*
 * Hosts four tab fragments in one container, plus a two-level city picker whose choice is
 * broadcast to them. Tab clicks restyle the bottom bar through changebg and swap the visible
 * fragment with hide-all-then-show transactions. The wode and fabu tabs open only for a logged-in
 * user; otherwise the login route is opened. On start the activity requests a province-city tree,
 * and loadSuccess parses it into parallel title and id lists, preselecting the city whose title is
 * contained in the stored lehe_city string. Both that match and a picker choice set cityid and
 * post a notifCityId event. Results delivered to onActivityResult are re-posted as
 * activitiesMessageBean events.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.bean.activitiesMessageBean;
import cn.org.beldavio.mobile.desktop.bean.cityBean;
import cn.org.beldavio.mobile.desktop.bean.cityJson;
import cn.org.beldavio.mobile.desktop.databinding.DesktopActivitieslistBinding;
import cn.org.beldavio.mobile.desktop.utils.CommonSPUtil;
import cn.org.beldavio.utils.bean.notifCityId;
import cn.org.beldavio.utils.configUtil;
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

import org.greenrobot.eventbus.EventBus;

public class ActivitiesActivity extends BaseActivity  implements BaseLoadListener {

    /**
     * Set in onCreate. Every view access in this class goes through it.
     */
    private DesktopActivitieslistBinding binding;
        /**
         * One fragment per tab, tagged f1 to f4. Each stays null until the framework restores it
         * or its tab is first shown.
         */
        private ActivitiesCircumActivity f1;
        private AmbitusNextLevelActivity f2;
        private MyActivitiesActivity f3;

        private PersonalActivitiesPublishActivity f4;
        /**
         * Starts at a fixed default. It is replaced when a parsed city matches the stored name or
         * the user picks a city, and the current value is what notifCityId carries.
         */
        public String cityid = "487721";
        /**
         * First picker column: one title per province, in response order.
         */
        private ArrayList<String> optionsItems = new ArrayList<>();
        /**
         * Per province, the city titles. Index i here lines up with index i in optionsItems and
         * options2Itemsid.
         */
        private   ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Per province, the city ids, parallel to options2Items. Entry [i][j] in both lists describes
     * the same city.
     */
    private   ArrayList<ArrayList<String>> options2Itemsid = new ArrayList<>();
        /**
         * Flat list of every parsed city. serviceaddress treats an empty list as "not loaded yet".
         */
        private  ArrayList<cityJson> citylist = new ArrayList<>();
        /**
         * Set by loadFailure and cleared when serviceaddress issues a retry, so each failure
         * triggers at most one re-request.
         */
        private boolean cityListFailed;

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            binding = DataBindingUtil.setContentView(this, R.layout.desktop_activitieslist);
            // Outside platform mode the wode and fabu tabs and their line views are removed, so
            // only zhoubian and fenlei can be chosen.
            if (!configUtil.isPlatform()){
                binding.lineWode.setVisibility(View.GONE);
                binding.wode.setVisibility(View.GONE);
                binding.lineFabu.setVisibility(View.GONE);
                binding.fabu.setVisibility(View.GONE);
            }
            // Pick up fragments the framework restored after recreation, so they are reused.
            f1 = (ActivitiesCircumActivity) getSupportFragmentManager().findFragmentByTag("f1");
            f2 = (AmbitusNextLevelActivity) getSupportFragmentManager().findFragmentByTag("f2");
            f3 = (MyActivitiesActivity) getSupportFragmentManager().findFragmentByTag("f3");
            f4 = (PersonalActivitiesPublishActivity) getSupportFragmentManager().findFragmentByTag("f4");
            // init runs after the restore lookups, so initFragment1 reuses a restored f1 instead
            // of adding a second fragment tagged f1.
            init();
        }

        /**
         * Dispatches on the clicked view's id. For wode and fabu without a login, only the login
         * route opens, and the highlighted tab stays as it was.
         */
        public void onClick(View view) {
            int Id = view.getId();
            if (Id == R.id.zhoubian) {
                changebg(view);
                initFragment1();
            } else if (Id == R.id.fenlei) {
                changebg(view);
                initFragment2();
            } else if (Id == R.id.wode) {
                if (UserInfo.getInstance().isLogin()) {
                    changebg(view);
                    initFragment3();
                } else {
                    ARouter.getInstance().build("/launcher/loginActivity").navigation(this);
                }
            } else if (Id == R.id.fabu) {
                if (UserInfo.getInstance().isLogin()) {
                    changebg(view);
                    initFragment4();
                } else {
                    ARouter.getInstance().build("/launcher/loginActivity").navigation(this);
                }
            } else {
                // Every id other than the four tabs opens the city picker.
                serviceaddress();
            }

        }

        /**
         * The chosen tab gets its _s drawable tinted with windowBackground and text in the same
         * colour. The other three get their _n drawable, untinted, with gray_88 text. cityaddress
         * is visible only while zhoubian is selected, and an unknown id changes nothing.
         */
        private void changebg(View view) {
            int id =view.getId();
            if (id==R.id.zhoubian){
                setImgState(binding.zbimg,R.drawable.zhoubian_s,true);
                binding.zbtv.setTextColor(this.getResources().getColor(R.color.windowBackground));
                setImgState(binding.flimg,R.drawable.fenlei_n,false);
                binding.fltv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
                setImgState(binding.wdimg,R.drawable.wode_n,false);
                binding.wdtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
                setImgState(binding.fbimg,R.drawable.fabu_n,false);
                binding.fbtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
                binding.cityaddress.setVisibility(View.VISIBLE);
            }else if (id==R.id.fenlei){
                setImgState(binding.zbimg,R.drawable.zhoubian_n,false);
                binding.zbtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
                setImgState(binding.flimg,R.drawable.fenlei_s,true);
                binding.fltv.setTextColor(this.getResources().getColor(R.color.windowBackground));
                setImgState(binding.wdimg,R.drawable.wode_n,false);
                binding.wdtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
                setImgState(binding.fbimg,R.drawable.fabu_n,false);
                binding.fbtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
                binding.cityaddress.setVisibility(View.GONE);

            }else if (id==R.id.wode){
                setImgState(binding.zbimg,R.drawable.zhoubian_n,false);
                binding.zbtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
                setImgState(binding.flimg,R.drawable.fenlei_n,false);
                binding.fltv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
                setImgState(binding.wdimg,R.drawable.wode_s,true);
                binding.wdtv.setTextColor(this.getResources().getColor(R.color.windowBackground));
                setImgState(binding.fbimg,R.drawable.fabu_n,false);
                binding.fbtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
                binding.cityaddress.setVisibility(View.GONE);

            }else if (id==R.id.fabu){
                setImgState(binding.zbimg,R.drawable.zhoubian_n,false);
                binding.zbtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
                setImgState(binding.flimg,R.drawable.fenlei_n,false);
                binding.fltv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
                setImgState(binding.wdimg,R.drawable.wode_n,false);
                binding.wdtv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_88));
                setImgState(binding.fbimg,R.drawable.fabu_s,true);
                binding.fbtv.setTextColor(this.getResources().getColor(R.color.windowBackground));
                binding.cityaddress.setVisibility(View.GONE);

            }
        }

        /**
         * The same icon resource is always set. Only the filter differs: colour 0 is fully
         * transparent, so the drawable's own colours show through.
         */
        private void setImgState(ImageView view,int resId,boolean isSelect){
            if (isSelect){
                view.setImageResource(resId);
                view.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.windowBackground));
            }else {
                view.setImageResource(resId);
                view.setColorFilter(0);
            }
        }
        /**
         * Starts the asynchronous city request first, then shows and highlights the zhoubian tab
         * while the response is pending.
         */
        private void init() {
            initCityList();
            initFragment1();
            changebg(binding.zhoubian);
        }

        /**
         * Creates and adds f1 only on first use. hideFragment then hides every existing fragment,
         * f1 included, and the later show in the same transaction makes f1 the single visible one.
         * commit schedules the change rather than applying it at once.
         */
        private void initFragment1() {
            FragmentTransaction trasaction = getSupportFragmentManager().beginTransaction();
            if (f1 == null) {
                f1 = new ActivitiesCircumActivity();
                trasaction.add(R.id.fragment, f1, "f1");
            }
            hideFragment(trasaction);
            trasaction.show(f1);
            trasaction.commit();
        }

        /**
         * Same create-once, hide-all, show-one sequence as initFragment1, for f2.
         */
        private void initFragment2() {
            FragmentTransaction trasaction = getSupportFragmentManager().beginTransaction();
            if (f2 == null) {
                f2 = new AmbitusNextLevelActivity();
                trasaction.add(R.id.fragment, f2, "f2");
            }
            hideFragment(trasaction);
            trasaction.show(f2);
            trasaction.commit();
        }

        /**
         * Same sequence for f3. It is reached only for a logged-in user.
         */
        private void initFragment3() {
            FragmentTransaction trasaction = getSupportFragmentManager().beginTransaction();
            if (f3 == null) {
                f3 = new MyActivitiesActivity();
                trasaction.add(R.id.fragment, f3, "f3");
            }
            hideFragment(trasaction);
            trasaction.show(f3);
            trasaction.commit();
        }

        /**
         * Same sequence for f4. It is reached only for a logged-in user.
         */
        private void initFragment4() {
            FragmentTransaction trasaction = getSupportFragmentManager().beginTransaction();
            if (f4 == null) {
                f4 = new PersonalActivitiesPublishActivity();
                trasaction.add(R.id.fragment, f4, "f4");
            }
            hideFragment(trasaction);
            trasaction.show(f4);
            trasaction.commit();
        }

        /**
         * Only fragments already created or restored are hidden. The others are still null and
         * have nothing to hide.
         */
        private void hideFragment(FragmentTransaction transaction) {
            if (f1 != null) {
                transaction.hide(f1);
            }
            if (f2 != null) {
                transaction.hide(f2);
            }
            if (f3 != null) {
                transaction.hide(f3);
            }
            if (f4 != null) {
                transaction.hide(f4);
            }
        }

        private void initCityList() {
            // The "citylist" tag is the one loadSuccess checks before parsing the response.
            OKGoHttpRequest.OKGet(this, "https://api.app.example/cnArea4App/list2tree", "", "citylist");
        }

        private void serviceaddress() {

            // The list stays empty until the response is parsed. If the request failed, a tap
            // asks for it again. The picker never opens without data.
            if (citylist.isEmpty()){
                if (cityListFailed) {
                    cityListFailed = false;
                    initCityList();
                }
                RxToast.showToast("正在加载地区数据请稍后！");
                return;
            }
            // options1 indexes the province and option2 the city within it. For example, options1
            // = 2 and option2 = 0 gives cityid = options2Itemsid.get(2).get(0) and label
            // options2Items.get(2).get(0). A province with no cities is ignored. Unlike the match
            // in initJsonData, a pick here is not written through CommonSPUtil.
            OptionsPickerView pvOptions = new OptionsPickerBuilder(ActivitiesActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    if (options2Itemsid.get(options1).isEmpty()) {
                        return;
                    }
                    cityid =options2Itemsid.get(options1).get(option2);
                    binding.cityaddress.setText(options2Items.get(options1).get(option2));
                    EventBus.getDefault().post(new notifCityId(cityid));
                }
            }).setTitleText("城市选择").setTextColorOut(0xFF888888)//设置非选中项字体颜色
                    .setDividerColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))//设置分割线的颜色
                    .setTextColorCenter(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))
                    .setContentTextSize(20)//设置item字体大小
                    .setSubmitColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))//设置确定按扭字体颜色
                    .setCancelColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))//设置取消按钮的颜色
                    .build();
            // The second column shows options2Items.get(i) for the province i selected in the
            // first column.
            pvOptions.setPicker(optionsItems, options2Items);//二级选择器
            pvOptions.show();
        }

        /**
         * Appends to the existing lists rather than replacing them. Matching is by substring: a
         * stored value such as "Alpha City Beta District" selects the city titled "Alpha City".
         * Every matching city saves its id and posts an event, so when several titles match, the
         * last one processed decides cityid and the label.
         */
        private void initJsonData(cityBean bean) {//解析数据
            String mySelectedCityId = RxSPTool.getString(BaseApplication.getContext(), "lehe_city");
            for (int i = 0; i < bean.getData().size(); i++) {//遍历省份
                ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<String> CityList2 = new ArrayList<>();
                cityBean.DataBean dataBean = bean.getData().get(i);
                optionsItems.add(dataBean.getTitle());
                for (int c = 0; c < dataBean.getArea2TreeInfos().size(); c++) {//遍历该省份的所有城市
                    cityBean.DataBean.Area2TreeInfosBean cityName = dataBean.getArea2TreeInfos().get(c);
                    citylist.add(new cityJson(cityName.getTitle(),cityName.getId(),cityName.getParentId()));
                    CityList.add(cityName.getTitle());
                    CityList2.add(cityName.getId());
                    // TextUtils.isEmpty covers both a missing and an empty stored value; either
                    // one selects nothing.
                    if (!TextUtils.isEmpty(mySelectedCityId) && mySelectedCityId.contains(cityName.getTitle())){
                        cityid = cityName.getId();
                        binding.cityaddress.setText(cityName.getTitle());
                        CommonSPUtil.putSelectCityId(getApplicationContext(),cityid);
                        EventBus.getDefault().post(new notifCityId(cityid));
                    }
                }
                // Added even when empty, so that index i stays aligned across optionsItems,
                // options2Items and options2Itemsid.
                options2Items.add(CityList);
                options2Itemsid.add(CityList2);

            }

        }

        /**
         * A result without data posts nothing, and resultCode is not checked. Codes 0 and 1
         * forward the "result" string list tagged 0 or 1. Code 1001 forwards the typeid and
         * typetext extras with a null list.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            RxLogTool.d("  onActivityResult");
            if (requestCode ==0 && data!=null){
                ArrayList<String> picturePaths = data.getStringArrayListExtra("result");
                EventBus.getDefault().post(new activitiesMessageBean(picturePaths,"","",0));
            }else if (requestCode==1 && data!=null){
                ArrayList<String> picturePaths = data.getStringArrayListExtra("result");
                EventBus.getDefault().post(new activitiesMessageBean(picturePaths,"","",1));
            }else if (requestCode == 1001 && data!=null){
                String typeId = data.getStringExtra("typeid");
                String typeText =data.getStringExtra("typetext");
               EventBus.getDefault().post(new activitiesMessageBean(null,typeId,typeText,1001));
            }

        }


    /**
     * Only the "citylist" tag is handled. The response is converted to a string and parsed into
     * cityBean before it fills the picker lists.
     */
    @Override
    public void loadSuccess(Object response, Object tag) {
        if (tag.equals("citylist")){
            initJsonData(JSON.parseObject(response.toString(),cityBean.class));
        }
    }

    @Override
    public void loadFailure(String error) {
        // The flag lets the next tap on the city area issue the request again, instead of only
        // showing the loading message.
        cityListFailed = true;
        RxToast.showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * No-op: nothing on this screen reacts to request completion.
     */
    @Override
    public void loadComplete() {

    }
            /**
             * No-op: no loading indicator is shown for the city request.
             */
            @Override
    public void loadStart() {

    }
}
