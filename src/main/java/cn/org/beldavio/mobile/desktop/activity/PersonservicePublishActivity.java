/*
 * Fragment screen that collects a service listing (title, type, start and end time, province and
 * city, street address, description, price, one cover image and up to nine detail images) and
 * submits it. Pickers and other screens report back through EventBus messages or callbacks, which
 * fill view fields and member state. Publishing runs as a chain: local checks, an upload token
 * request, one-at-a-time uploads of each detail image followed by the cover, and finally a JSON
 * create request built from the uploaded results. Network answers come back through loadSuccess or
 * loadFailure, told apart by request tag, and a successful create resets the form.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.BaseFragment;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.adapter.ImageAdapter;
import cn.org.beldavio.mobile.desktop.bean.DataType;
import cn.org.beldavio.mobile.desktop.bean.StateMessage;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.bean.activitiesMessageBean;
import cn.org.beldavio.mobile.desktop.bean.cityBean;
import cn.org.beldavio.mobile.desktop.bean.cityJson;
import cn.org.beldavio.mobile.desktop.databinding.DesktopActionsPersonalservicePublishBinding;
import cn.org.beldavio.mobile.desktop.utils.Utility;
import cn.org.beldavio.utils.MapParms;
import cn.org.beldavio.utils.ObtainUpLoadToken;
import cn.org.beldavio.utils.Utils;
import cn.org.beldavio.utils.bean.QnResponse;
import cn.org.beldavio.utils.bean.QnToken;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;
import cn.org.beldavio.utils.timerselect.CustomDatePicker;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.fingerth.supdialogutils.SYSDiaLogUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 个人服务发布
 */

public class PersonservicePublishActivity extends BaseFragment implements BaseLoadListener<String>, View.OnClickListener {
    /**
     * Last text seen by onTextChanged; afterTextChanged reads its length to enforce the
     * 50-character title limit.
     */
    private CharSequence temp;
    private int selectionStart;
    private int selectionEnd;
    private UploadManager uploadManager;
    /**
     * Upload token from the uploadtoken response; every image upload in one publish run uses it.
     */
    private String token;
    /**
     * Local paths of the detail images in grid order, rebuilt from listdata each time publish()
     * runs.
     */
    private ArrayList<String> imglist=new ArrayList<>();
    /**
     * Position in imglist of the image being uploaded. Being static, it is shared by every
     * instance of this class; each path that ends a run through cyclecommit or a failed upload
     * sets it back to 0.
     */
    private static int imgindex=0;
    /**
     * False while detail images upload and true while the cover uploads; Publish() picks the file
     * from it and cyclecommit() picks its branch.
     */
    private boolean theendcommit;
    /**
     * URLs of the uploaded detail images in upload order, turned into imgid once all are done.
     */
    private ArrayList<String> idlist=new ArrayList<>();
    /**
     * HTML for the detail images, one paragraph with an img tag per URL, appended to the
     * description on submit.
     */
    private String imgid="";
    /**
     * Local path of the chosen cover; empty means none, which publishService rejects.
     */
    private String coverpath="";
    /**
     * Id returned by the cover upload, sent as portraitId.
     */
    private String coverimgid="";
    private DesktopActionsPersonalservicePublishBinding binding;
    private ISListConfig config;
    private ImageAdapter adapter;
    /**
     * Trade type sent as typeId: 1 by default and after left(), 2 after right().
     */
    private int servicetype=1;
    /**
     * Category id from the service-type screen, sent as categoryId.
     */
    private String typeid;
    private String typetext;
    /**
     * Tells the shared time picker callback which field it fills: true for start, false for end.
     */
    private boolean starttimebo;
    /**
     * Province and city ids of the picked city, set by the address picker and sent as provinceId
     * and cityId.
     */
    private String parentId;
    private String  id_2;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.desktop_actions_personalservice_publish, container, false);
        // init registers with EventBus, so onDestroyView must unregister before the view can be
        // created again.
        init();
        initCityList();
        initPicker();
        // Gives the image selector a Glide-based loader for its thumbnails.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path)
                        .into(imageView);

            }
        });
        // Builds the selector config that bannerimg() also uses; it is in place before the view is
        // returned and can be clicked.
        InItRecycle();
        return binding.getRoot();
    }

    private void init(){
        // Lets messageEventBus receive picker and type results; paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        binding.left.setOnClickListener(this);
        binding.right.setOnClickListener(this);
        binding.bannerimg.setOnClickListener(this);
        // Tints the placeholder cover; coverImg clears the tint once a real image is set.
        binding.bannerimg.setColorFilter(ContextCompat.getColor(getContext().getApplicationContext(), R.color.windowBackground));
        binding.servicetype.setOnClickListener(this);
        binding.starttime.setOnClickListener(this);
        binding.servicetime.setOnClickListener(this);
        binding.serviceaddress.setOnClickListener(this);
        binding.publish.setOnClickListener(this);
        binding.servicetitletv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after the edit is applied. If the text is over 50 characters, the character
                // before the cursor (and any selected range) is removed, and the cursor goes to
                // where the removed text began. setText calls this watcher again.
                selectionStart = binding.servicetitletv.getSelectionStart();
                selectionEnd = binding.servicetitletv.getSelectionEnd();
                // Worked case: with a 50-character title and the cursor at the end, typing one
                // more gives length 51 and selection 51, so characters 50 to 51 are deleted and
                // the cursor is set to 50; the second watcher pass then sees 50 and does nothing.
                if (temp.length() > 50) {
                    RxToast.showToast("最多只能输入五十个字");
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    binding.servicetitletv.setText(s);
                    binding.servicetitletv.setSelection(Math.min(tempSelection, binding.servicetitletv.length()));
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; ids not listed are ignored.
        int id = v.getId();
        if (id == R.id.left) {
            left();
        } else if (id == R.id.right) {
            right();
        } else if (id == R.id.bannerimg) {
            bannerimg();
        } else if (id == R.id.servicetype) {
            servicetype();
        } else if (id == R.id.starttime) {
            starttime();
        } else if (id == R.id.servicetime) {
            servicetime();
        } else if (id == R.id.serviceaddress) {
            serviceaddress();
        } else if (id == R.id.publish) {
            publish();
        }
    }

    public void servicetype(){
        // Opened with code 1001; messageEventBus handles a type 1001 message by storing typeid and
        // showing the type label.
        RxActivityTool.skipActivityForResult(getActivity(),ServiceTypeLIstActivity.class,1001);
    }
    public void bannerimg(){
        // Cover selector under code 1000, limited to one image; messageEventBus routes a type 1000
        // result to coverImg.
        ISNav.getInstance().toListActivity(getActivity(), config, 1000,1);
    }
    @SuppressLint("ResourceAsColor")
    public void left(){
        // Acts only when switching from type 2, so repeated taps do nothing; the chosen side gets
        // the theme color and the other turns black.
        if (servicetype==2){
            servicetype=1;
        binding.right.setTextColor(Color.BLACK);
        binding.left.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground));
            // The hint is changed only while the description is empty.
            if (TextUtils.isEmpty(binding.contenttv.getText()))
                binding.contenttv.setHint("请输入您的需求和联系方式");

        }
    }
    @SuppressLint("ResourceAsColor")
    public void right(){
        // Mirror of left(), switching type 1 to 2.
        if (servicetype==1){
            servicetype=2;
        binding.left.setTextColor(Color.BLACK);
        binding.right.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground));
            if (TextUtils.isEmpty(binding.contenttv.getText()))
            binding.contenttv.setHint("请输入您的需求和联系方式");
        }
    }

    public void serviceaddress(){
        // citylist is filled by initJsonData from the request started in onCreateView; until then
        // only a toast is shown.
        if (citylist.size()==0){
            RxToast.showToast("正在加载地区数据请稍后！");
        }else {
            //条件选择器
            OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    if (options2Items.get(options1).isEmpty()) {
                        return;
                    }
                   // The shown text is the province title followed directly by the city title,
                   // with no separator.
                   String  tx = optionsItems.get(options1)
                            + options2Items.get(options1).get(option2);
                    binding.serviceaddresstv.setText("" + tx);
                    // Finds the picked city by title in the flat list; the loop never stops early,
                    // so if two cities share a title, the last one in the list sets the ids.
                    for (int i=0;i<citylist.size();i++) {
                        if (options2Items.get(options1).get(option2).equals(citylist.get(i).getCity())) {
                            parentId=citylist.get(i).getParentId();
                            id_2=citylist.get(i).getId();
                        }
                    }

                }
            }).setTitleBgColor(Color.WHITE).setTitleText("城市选择").setTitleColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground) ).setTextColorOut(Color.GRAY)
                    .setDividerColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))
                    .setTextColorCenter(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))
                    .setContentTextSize(20)
                    .setSubmitColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))
                    .setCancelColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))
                    .setSubCalSize(16)
                    .build();

            // Two levels only: optionsItems index i lines up with options2Items index i.
            pvOptions.setPicker(optionsItems, options2Items);
            pvOptions.show();
        }
    }
    /**
     * 结束
     */
    public void servicetime(){
        // Both time buttons open the same picker preset to the current minute; only this flag
        // tells timeOnclick which field to fill.
        starttimebo=false;
        //设定默认时间
        timePicker.show(Utility.getDatahm());
    }
    /**
     * 开始
     */
    public void starttime(){
        starttimebo=true;
        //设定默认时间
        timePicker.show(Utility.getDatahm());
    }
    public void publish(){
        // Recomputes the upload lists from the grid; the trailing add button has type first and is
        // skipped.
        imglist.clear();
        idlist.clear();
        for (int i=0;i<listdata.size();i++){
            if (listdata.get(i).getType().equals("end"))//end 上传图片  first  添加按钮
                imglist.add(listdata.get(i).getImgpath());
        }
        // Nothing is uploaded unless every check in publishService passes.
        publishService();
    }
    /**
     * 获取城市列表
     */
    private void initCityList(){
        // The answer arrives in loadSuccess under the tag citylist.
        OKGoHttpRequest.OKGet(this,"https://api.service.example/cnArea4App/list2tree","","citylist");
    }

    /**
     * Grid items: each image has type end, and an add button of type first sits last while fewer
     * than nine images are present.
     */
    private List<DataType> listdata=new ArrayList<>();
    private void InItRecycle(){
        // The guard keeps a single add button when the view is recreated with items already in the
        // list.
        if (listdata.size()==0)
            listdata.add(new DataType("", "first"));

        config = new ISListConfig.Builder()
                .multiSelect(true)
                .rememberSelected(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();
        adapter =new  ImageAdapter(listdata,getActivity());
        binding.recyclerEvpi.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        binding.recyclerEvpi.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerEvpi.setHasFixedSize(true);
        binding.recyclerEvpi.setAdapter(adapter);
        adapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position, DataType mDatas) {
                // Tapping the trailing add button opens the selector capped at 10 minus the grid
                // size, keeping images at nine or fewer; for example, 4 images plus the button
                // make 5 items and a cap of 5. Any other tap asks whether to remove that image.
                if (position==listdata.size()-1 && listdata.get(position).getType().equals("first"))
                    ISNav.getInstance().toListActivity(getActivity(), config, 1002,10-listdata.size());
                else
                    dialog(position);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(activitiesMessageBean tg) {
        // Type codes match the request codes this class opens each screen with: 1002 detail
        // images, 1000 cover, 1001 service type.
        if (tg.getType()==1002){
            detailsImg(tg.getList());
        }else if (tg.getType()==1000){
            coverImg(tg.getList());
        }else if (tg.getType()==1001){
            typeid=tg.getTypeid();
            typetext=tg.getTypetitle();
            binding.servicetypetv.setText(typetext);
        }
    }

    /**
     * 详情多张图片处理  数据刷新
     * @param mlist
     */
    private void detailsImg(List<String> mlist){
        if (mlist==null)
            return;
        // Drops the trailing add button; it is last here because the detail selector is opened
        // only from that button.
        listdata.remove(listdata.size() - 1);
        for (int i=0;i<mlist.size();i++){
            listdata.add(new DataType(  mlist.get(i), "end"));
        }
        // The button comes back only below nine items: with 8 images plus the button the cap is 1,
        // and after one more is added, 9 images remain with no button.
        if (listdata.size()<9)
            listdata.add(new DataType("", "first"));
        adapter.notifyDataSetChanged();
    }

    /**
     * 封面
     */
    private void coverImg(List<String> mlist){
        if (mlist==null)
            return;
        if (mlist.size()!=0){
            // Only the first path is used, decoded straight from the file at full size.
            coverpath = mlist.get(0);
            Bitmap bitmap = BitmapFactory.decodeFile(coverpath);
            binding.bannerimg.setImageBitmap(bitmap);
            // Clears the placeholder tint set in init.
            binding.bannerimg.setColorFilter(0);
        }
    }

    /**
     * 校验输入后获取上传token
     */
    private void publishService(){
        // Checks run in screen order and stop at the first failure with its own toast; "请选择" is
        // the placeholder cleanCach puts back, so it counts as not chosen.
        if (TextUtils.isEmpty(binding.servicetitletv.getText().toString())){
            RxToast.showToast("请输入服务名称");
            return;
        }

        if (TextUtils.isEmpty(binding.servicetypetv.getText().toString())){
            RxToast.showToast("请选择服务类型");
            return;
        }else if (binding.servicetypetv.getText().toString().equals("请选择")){
            RxToast.showToast("请选择服务类型");
            return;
        }

        if (TextUtils.isEmpty(binding.starttimetv.getText().toString())
                || binding.starttimetv.getText().toString().equals("请选择")){
            RxToast.showToast("请选择服务时间");
            return;
        }
        if (TextUtils.isEmpty(binding.servicetimetv.getText().toString())){
            RxToast.showToast("请选择服务时间");
            return;
        }else if (binding.servicetimetv.getText().toString().equals("请选择")){
            RxToast.showToast("请选择服务时间");
            return;
        }

        if (TextUtils.isEmpty(binding.serviceaddresstv.getText().toString())){
            RxToast.showToast("请选择服务地点");
            return;
        }else if (binding.serviceaddresstv.getText().toString().equals("请选择")){
            RxToast.showToast("请选择服务地点");
            return;
        }
        if (TextUtils.isEmpty(binding.serviceaddressdetail.getText().toString())){
            RxToast.showToast("请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(binding.contenttv.getText().toString())){
            RxToast.showToast("请输入您的详细需求和联系方式");
            return;
        }

        if (TextUtils.isEmpty(coverpath)){
            RxToast.showToast("请选择封面图片");
            return;
        }
        // imglist was just rebuilt by publish(); requiring one image here also means Publish() can
        // read index 0.
        if (imglist.size()==0){
            RxToast.showToast("请选择详情图片");
            return;
        }
        if (TextUtils.isEmpty(binding.serviceprice.getText().toString())){
            RxToast.showToast("请输入费用金额");
            return;
        }
        // The progress dialog stays up until a failure path or the create result dismisses it.
        SYSDiaLogUtils.showProgressDialog(getActivity(), SYSDiaLogUtils.SYSDiaLogType.IosType, "正在发布...",false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        // Starts the upload chain; loadSuccess acts on the token under the tag uploadtoken.
        ObtainUpLoadToken.LoadToken(this);

    }

    /**
     * 详情图片删除dialog
     */
    protected void dialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确认移除已添加的图片吗？");
        builder.setTitle("提示");

        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // If the grid held nine images and no button, the last item is now an
                        // image, so the button is added back.
                        listdata.remove(position);
                        if (!listdata.get(listdata.size()-1).getType().equals("first"))
                         listdata.add(new DataType("", "first"));
                        adapter.notifyDataSetChanged();
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
    /**
     * 省市区地址选择
     */
    private ArrayList<String> optionsItems = new ArrayList<>();
    /**
     * One list of city titles per province, in the same order as optionsItems.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Every city of every province in one list with its id and parent id, used to map a picked
     * title back to ids.
     */
    private ArrayList<cityJson> citylist = new ArrayList<>();
    private boolean isLoaded = false;
    private void initJsonData(cityBean citys) {//解析数据
        // Cleared first, so a repeated response replaces the data instead of appending to it.
        optionsItems.clear();
        options2Items.clear();
        citylist.clear();
        // Example: two provinces with 3 and 2 cities give optionsItems of size 2, options2Items of
        // sizes 3 and 2, and citylist of size 5.
        for (int i = 0; i < citys.getData().size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            cityBean.DataBean areaBean = citys.getData().get(i);
            String cityName = areaBean.getTitle();
            optionsItems.add(cityName);
            for (int c = 0; c < areaBean.getArea2TreeInfos().size(); c++) {//遍历该省份的所有城市
                cityBean.DataBean.Area2TreeInfosBean cityBean = areaBean.getArea2TreeInfos().get(c);
                String CityName = cityBean.getTitle();//添加城市
                cityJson citybean = new cityJson(cityBean.getTitle(), cityBean.getId(),
                        cityBean.getParentId());
                citylist.add(citybean);
                CityList.add(CityName);//添加城市列表数据
            }
            options2Items.add(CityList);
        }
    }
    @Override
    public void loadSuccess(final String result, String requestTag) {
        RxLogTool.d(" publish="+requestTag+"--"+result);
        // Routing by tag: uploadtoken starts the uploads, citylist fills the picker data, and any
        // other tag is read as the create result, which response() sends as servicecreate.
        if (requestTag.equals("uploadtoken")){
            QnToken token1= JSON.parseObject(result,QnToken.class);
            // A code other than "0" ends the run here and closes the dialog.
            if (token1.getCode().equals("0")) {
                //成功
                token=token1.getData().getToken();
                Publish();
            } else
            {
                RxToast.showToast("上传失败");
                SYSDiaLogUtils.dismissProgress();
            }
        }else if (requestTag.equals("citylist")){
                cityBean aa = JSON.parseObject(result, cityBean.class);
                initJsonData(aa);
        }else {
            StateMessage sss = JSON.parseObject(result, StateMessage.class);
            if (sss.getCode().equals("0")) {
                SYSDiaLogUtils.dismissProgress();
                RxToast.showToast("发布成功");
                // The form resets only on success; on failure the entered data stays for another
                // try.
                cleanCach();
            } else {
                SYSDiaLogUtils.dismissProgress();
                RxToast.showToast("发布失败,"+sss.getMsg());
            }
        }
    }

    private void initPicker() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Picker with hour and minute wheels that loop; each pick goes to timeOnclick.
        timePicker = new CustomDatePicker(getActivity(),"请选择时间", timeOnclick, "2007-01-01 00:00", "2099-12-31 23:59");
        timePicker.showSpecificTime(true); // 显示时和分
        timePicker.setIsLoop(true);//循环显示
    }
    private CustomDatePicker timePicker;
    /**
     * Checks a picked time and writes it to the start or end field. Times are compared as numbers
     * once "-", space and ":" are removed: the picked yyyy-MM-dd HH:mm plus "00" becomes a
     * 14-digit yyyyMMddHHmmss value. Stored field text gets ":00" appended, so it strips to the
     * same form and compares directly.
     */
    CustomDatePicker.ResultHandler timeOnclick=new CustomDatePicker.ResultHandler() {
        @Override
        public void handle(String ttime) {
            String etime = ttime.replace("-", "").replace(" ", "")
                    .replace(":", "") + "00";
            String nowtime=  Utility.getDatahm().replace("-", "").replace(" ", "")
                    .replace(":", "") + "00";

            if (starttimebo){
                // Past times are rejected; the current minute itself passes, since equal values
                // are not greater.
                if (Long.parseLong(nowtime)>Long.parseLong(etime)){
                    RxToast.showToast("开始时间不能小于当前时间");
                    return;
                }
                if (!TextUtils.isEmpty(binding.servicetimetv.getText().toString())) {
                    if (!binding.servicetimetv.getText().toString().equals("请选择")){
                        String espt = binding.servicetimetv.getText().toString().replace("-", "").replace(" ", "")
                                .replace(":", "") ;
                        // A start later than an already set end is rejected; equal values pass
                        // this check.
                        if (Long.parseLong(espt) < Long.parseLong(etime)) {
                            RxToast.showToast("开始时间不能大于结束时间");
                            return;
                        }
                    }
                }
                binding.starttimetv.setText(ttime+":00");
            }else {
                if (Long.parseLong(nowtime)>Long.parseLong(etime)){
                    RxToast.showToast("结束时间不能小于当前时间");
                    return;
                }
                if (!TextUtils.isEmpty(binding.starttimetv.getText().toString())) {
                    if (!binding.starttimetv.getText().toString().equals("请选择")){
                        String espt = binding.starttimetv.getText().toString().replace("-", "").replace(" ", "")
                                .replace(":", "") ;
                        // The end must be strictly later than an already set start.
                        if (Long.parseLong(espt) >= Long.parseLong(etime)) {
                            RxToast.showToast("结束时间不能小于或等于开始时间");
                            return;
                        }
                    }
                }
                binding.servicetimetv.setText(ttime+":00");
            }
        }
    };

    /**
     * Uploads one file and returns; the completion handler continues the chain through
     * cyclecommit, so the uploads run one after another.
     */
    private void Publish(){
        uploadManager = new UploadManager();
        String time=Utils.getTime();
        String rr=Utils.RandomUtil();
        // Object key: Utils.getTime() followed by Utils.RandomUtil().
        String frontkey=  time+rr;
        String filepath="";
        // The detail phase reads imglist at imgindex; the cover phase reads coverpath.
        if (!theendcommit)
            filepath=imglist.get(imgindex).toString();
        else
            filepath=coverpath;

        // A failed upload resets index, phase and collected URLs, so the next publish starts again
        // from the first image.
        uploadManager.put(getBytes(filepath), frontkey, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //上传分发返回
                        if (info.isOK()) {
                            cyclecommit(res);
                        } else {
                            imgindex=0;
                            theendcommit=false;
                            RxLogTool.d(" Upload Fail"+ info);
                            idlist.clear();
                            RxToast.showToast("上传图片失败,请重新上传");
                            SYSDiaLogUtils.dismissProgress();
                        }
                    }
                },
                null);
    }
    /**
     * Reads the whole file into memory in 1024-byte chunks; if opening or reading throws, the
     * trace is printed and null is returned.
     */
    private byte[] getBytes(String filePath) {

        byte[] buffer = null;
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Handles one upload's response. Trace with three detail images: indexes 0 and 1 each advance
     * imgindex and upload the next; after index 2, imgid gets three img paragraphs, the phase
     * flips and the cover uploads; its id then goes to response(). That is four uploads in all.
     */
    private void cyclecommit(JSONObject res){
        QnResponse qnResponse=JSON.parseObject(res.toString(),QnResponse.class);
        // A code other than "0" in the response body counts as failure even when the upload itself
        // succeeded.
        if (qnResponse.getCode().equals("0")){
            if (!theendcommit){
                // Detail images keep their URL, while the cover keeps its id below.
                idlist.add(qnResponse.getData().getUrl()) ;
                RxLogTool.d("id="+qnResponse.getData().getUrl()+"  "+ qnResponse.getData().getId());
                if (imgindex<imglist.size()-1){
                    imgindex++;
                    Publish();
                }else {
                    imgindex=0;
                    imgid="";
                    for (int i = 0; i < idlist.size(); i++) {
                        //<p><img src="" style="max-width: 100%;"></p>
                       imgid += "<p><img src=\""+idlist.get(i)+"\" style=\"max-width: 100%;\"></p>";
                    }
                   // Set before the call so that Publish() picks the cover.
                   theendcommit=true;
                    Publish();
                }
            }else {
                // Cleared so the next publish starts in the detail phase.
                theendcommit=false;
                coverimgid= qnResponse.getData().getId();
                response();
            }
        }else {
            imgindex=0;
            theendcommit=false;
            idlist.clear();
            RxToast.showToast("上传图片失败,请重新上传");
            SYSDiaLogUtils.dismissProgress();
        }
    }
    private void response(){
        // The map is a shared singleton, so it is cleared first to drop keys left from earlier
        // requests.
        MapParms.getInstance().getMap().clear();
        // tags carries the type label text, while categoryId below carries its id.
        MapParms.getInstance().put("tags",binding.servicetypetv.getText().toString());
        MapParms.getInstance().put("endTime",binding.servicetimetv.getText().toString());
        MapParms.getInstance().put("startTime",binding.starttimetv.getText().toString());
        MapParms.getInstance().put("title",binding.servicetitletv.getText().toString());//标题
        MapParms.getInstance().put("typeId",servicetype+"");//交易类型
        MapParms.getInstance().put("portraitId",coverimgid);//封面id
        MapParms.getInstance().put("categoryId",typeid);//服务类型id
        // The description is HTML-escaped and wrapped in a paragraph, then followed by the detail
        // image HTML.
        MapParms.getInstance().put("content","<p>"+TextUtils.htmlEncode(binding.contenttv.getText().toString())+"</p>"+imgid);//详情
        // The picked province and city text is joined directly to the typed street address.
        MapParms.getInstance().put("address",binding.serviceaddresstv.getText().toString()+binding.serviceaddressdetail.getText().toString());//地址
        MapParms.getInstance().put("mapType","2");
        MapParms.getInstance().put("userId", UserInfo.getInstance().getUserid());
        MapParms.getInstance().put("provinceId", parentId);
        MapParms.getInstance().put("cityId", id_2);
        MapParms.getInstance().put("price", binding.serviceprice.getText().toString());
        // The answer comes back to loadSuccess under the tag servicecreate.
        OKGoHttpRequest.OKPostJson(this, "https://api.service.example/userServiceInfo4App/create?",MapParms.getInstance().getMap(), "servicecreate");
    }
    /**
     * Clears upload state and selections and puts "请选择" back in the picker fields, so validation
     * again treats them as empty; it also restores the lone add button and the tinted placeholder
     * cover.
     */
    private void cleanCach(){
        idlist.clear();
        imglist.clear();
        listdata.clear();
        imgindex=0;
        imgid="";
        coverpath="";
        coverimgid="";
        typeid="";
        id_2="";
        parentId="";
        typetext="";
        listdata.add(new DataType("", "first"));
        binding.servicetitletv.setText("");
        binding.serviceprice.setText("");
        binding.servicetypetv.setText("请选择");
        binding.starttimetv.setText("请选择");
        binding.servicetimetv.setText("请选择");
        binding.serviceaddresstv.setText("请选择");
        binding.serviceaddressdetail.setText("");
        binding.contenttv.setText("");
        binding.bannerimg.setImageResource( R.drawable.tianjiafengmiantupian_);
        binding.bannerimg.setColorFilter(ContextCompat.getColor(getContext().getApplicationContext(), R.color.windowBackground));
        adapter.notifyDataSetChanged();
    }
    @Override
    public void loadFailure(String message) {
        // Gets no tag, so it clears collected URLs and closes the dialog whichever request failed.
        idlist.clear();
        RxToast.showToast( message);
        SYSDiaLogUtils.dismissProgress();
    }
    @Override
    public void loadComplete() {
        //加载数据完毕
    }
    @Override
    public void loadStart() {
        //开始加载数据
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //销毁数据
        ISNav.getInstance().ondes();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }
}
