/*
 * A fragment that collects an activity's title, type, region, address, start and end times,
 * headcount, fee, details text, detail images and a cover image, then publishes it. Publishing
 * runs as a chain of callbacks: publishact validates the form and requests an upload token,
 * loadSuccess stores the token and starts publish, and each upload's completion goes to
 * cyclecommit. cyclecommit uploads the detail images one by one, then the cover, and finally
 * response posts the activity. Results from image and type pickers arrive over EventBus, and the
 * region list is fetched once through OKGoHttpRequest into the lists used by the two-level picker.
 */
package cn.org.beldavio.mobile.desktop.activity;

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
import android.util.Log;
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
import cn.org.beldavio.mobile.desktop.databinding.DesktopPersonalactivitiesreleaseBinding;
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

public class PersonalActivitiesPublishActivity extends BaseFragment implements BaseLoadListener<String>, View.OnClickListener {
    /**
     * View binding inflated in onCreateView; every form field and the image grid are reached
     * through it.
     */
    private DesktopPersonalactivitiesreleaseBinding binding;
    private ImageAdapter adapter;
    /**
     * First-level region titles for the picker; index i here matches index i of options2Items.
     */
    private ArrayList<String> optionsItems = new ArrayList<>();
    /**
     * Second-level city titles, one inner list per entry of optionsItems, filled together in
     * initJsonData.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Backing list of the image grid: chosen images are typed "end", and at most one trailing
     * "first" entry acts as the add tile.
     */
    private List<DataType> listdata = new ArrayList<>();
    /**
     * The three request codes travel as the type of activitiesMessageBean and route results in
     * messageEventBus: 0 is detail images, 1 is the cover, 1001 is the activity type.
     */
    private static final int REQUEST_LIST_CODE = 0;
    private static final int REQUEST_LIST_CODE2 = 1;
    private String typeid, typetext;
    private static final int RESULTCODE = 1001;
    /**
     * Paths of the detail images to upload, rebuilt from the "end" entries of listdata on each
     * publish attempt.
     */
    private ArrayList<String> imglist = new ArrayList<>();
    /**
     * Position of the detail image currently uploading; it is static, so every instance of this
     * fragment shares it, and it is reset to 0 after the last image and on any failure.
     */
    private static int imgindex;
    /**
     * Download URLs returned for each uploaded detail image, in upload order.
     */
    private ArrayList<String> idlist = new ArrayList<>();
    /**
     * HTML img paragraphs built from idlist once all detail images are uploaded, appended to the
     * details text.
     */
    private String imgid = "";
    private String coverpath = "";
    private String coverimgid = "";
    /**
     * False while detail images are uploading, true while the cover is uploading; publish and
     * cyclecommit both branch on it.
     */
    private boolean theendcommit;
    private UploadManager uploadManager;
    /**
     * Upload token from the "uploadtoken" response; the uploader needs it before any publish call.
     */
    private String token;
    private CustomDatePicker timePicker;
    /**
     * Selects which field the date picker fills: 0 for the start time, 1 for the end time.
     */
    private int acttimeindex;
    private ISListConfig config;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before init, InItRecycle and the picker setup run, since they all
        // reach views through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.desktop_personalactivitiesrelease, container, false);
        init();
        initCityList();
        initPicker();
        // Gives the image selector a Glide-backed loader so it can draw thumbnails by file path.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        InItRecycle();
        return binding.getRoot();
    }

    /**
     * Registers for EventBus results, wires every clickable row to onClick, and caps the title
     * length.
     */
    private void init() {
        // Paired with the unregister in onDestroyView; each new view registers again here.
        EventBus.getDefault().register(this);
        binding.bannerimg.setOnClickListener(this);
        // The cover placeholder stays tinted until coverImg clears the filter with 0, and
        // cleanCach tints it again.
        binding.bannerimg.setColorFilter(ContextCompat.getColor(getContext().getApplicationContext(), R.color.windowBackground));//第一个参数为你想设置的颜色。
        binding.acttypelin.setOnClickListener(this);
        binding.actstarttimelin.setOnClickListener(this);
        binding.actendtimelin.setOnClickListener(this);
        binding.actaddresslin.setOnClickListener(this);
        binding.publishact.setOnClickListener(this);
        binding.acttitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            // Runs after each edit; the text from onTextChanged is checked against 50 characters.
            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = binding.acttitle.getSelectionStart();
                selectionEnd = binding.acttitle.getSelectionEnd();
                // Over the limit, one character before the cursor is removed and the cursor is put
                // back one place left, clamped to the new length; with the cursor at 51, the
                // character at index 50 is dropped and the cursor lands at 50.
                if (temp.length() > 50) {
                    RxToast.showToast("最多只能输入五十个字");
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    binding.acttitle.setText(s);
                    binding.acttitle.setSelection(Math.min(tempSelection, binding.acttitle.length()));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bannerimg) {
            bannerimg();
        } else if (id == R.id.acttypelin) {
            acttype();
        } else if (id == R.id.actstarttimelin) {
            actstarttime();
        } else if (id == R.id.actendtimelin) {
            actendtime();
        } else if (id == R.id.actaddresslin) {
            actaddress();
        } else if (id == R.id.publishact) {
            publishact();
        }
    }

    /**
     * Rebuilds the upload list, checks every required field in order, and stops at the first empty
     * one with a toast naming it.
     */
    public void publishact() {
        imglist.clear();
        idlist.clear();
        imgid = "";
        // Only "end" entries are real images; the "first" add tile is skipped.
        for (int i = 0; i < listdata.size(); i++) {
            if (listdata.get(i).getType().equals("end")) {
                imglist.add(listdata.get(i).getImgpath());
            }
        }
        if (TextUtils.isEmpty(binding.acttitle.getText().toString())) {
            RxToast.showToast("请输入活动主题");
            return;
        }
        // The pickable rows show the placeholder text until chosen, so it is stripped before the
        // emptiness check.
        if (TextUtils.isEmpty(binding.acttype.getText().toString().replace("请选择", ""))) {
            RxToast.showToast("请选择活动类型");
            return;
        }
        if (TextUtils.isEmpty(binding.actaddress.getText().toString().replace("请选择", ""))) {
            RxToast.showToast("请选择活动地址");
            return;
        }
        if (TextUtils.isEmpty(binding.activitiesaddressdetail.getText().toString())) {
            RxToast.showToast("请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(binding.actstarttime.getText().toString().replace("请选择", ""))) {
            RxToast.showToast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(binding.actendtime.getText().toString().replace("请选择", ""))) {
            RxToast.showToast("请选择结束时间");
            return;
        }
        if (TextUtils.isEmpty(binding.activitiesnumber.getText().toString())) {
            RxToast.showToast("请输入活动人数");
            return;
        }

        if (TextUtils.isEmpty(binding.actcontent.getText().toString())) {
            RxToast.showToast("请输入活动详情");
            return;
        }
        if (imglist.size() == 0) {
            RxToast.showToast("请选择详情图片");
            return;
        }
        if (TextUtils.isEmpty(coverpath)) {
            RxToast.showToast("请选择封面图片");
            return;
        }
        if (TextUtils.isEmpty(binding.activitiesfee.getText().toString())) {
            RxToast.showToast("请输入费用金额");
            return;
        }
        // The non-cancellable progress dialog stays up through the whole upload chain and is
        // dismissed only on a final success or on a failure path.
        SYSDiaLogUtils.showProgressDialog(getActivity(), SYSDiaLogUtils.SYSDiaLogType.IosType, "正在发布...", false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        // Starts the chain: the token result comes back through loadSuccess, which then calls
        // publish.
        ObtainUpLoadToken.LoadToken(this);
    }

    public void bannerimg() {
        // Opens the selector for the cover with a limit of one image; the result returns under
        // request code 1.
        ISNav.getInstance().toListActivity(getActivity(), config, REQUEST_LIST_CODE2, 1);
    }

    public void acttype() {
        // The chosen type returns as an activitiesMessageBean with code RESULTCODE, handled in
        // messageEventBus.
        RxActivityTool.skipActivityForResult(getActivity(), ActivitiesTypeLIstActivity.class, RESULTCODE);
    }

    public void actstarttime() {
        // Set before showing the picker so timeOnclick knows which field the chosen time belongs
        // to.
        acttimeindex = 0;
        timePicker.show(Utility.getDatahm());
    }

    public void actendtime() {
        acttimeindex = 1;
        timePicker.show(Utility.getDatahm());
    }

    /**
     * Province and city ids of the chosen region, sent as toProvinceId and toCityId.
     */
    private String parentId, id_2;

    public void actaddress() {
        // The region list loads asynchronously; until initJsonData has filled citylist, the picker
        // is not opened.
        if (citylist.size() == 0) {
            RxToast.showToast("正在加载地区数据请稍后！");
            return;
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options2Items.get(options1).isEmpty()) {
                    return;
                }
                String tx = optionsItems.get(options1)
                        + options2Items.get(options1).get(option2);
                binding.actaddress.setText("" + tx);
                // The city id is found by matching the chosen title against every entry in
                // citylist; if two cities share a title, the later one wins.
                for (int i = 0; i < citylist.size(); i++) {
                    if (options2Items.get(options1).get(option2).equals(citylist.get(i).getCity())) {
                        parentId = citylist.get(i).getParentId();
                        id_2 = citylist.get(i).getId();
                    }
                }

            }
        })
                .setTitleText("城市选择")
                .setTextColorOut(Color.GRAY)
                .setDividerColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))
                .setTextColorCenter(BaseApplication.getContext().getResources().getColor(R.color.windowBackground)) //设置选中项文字颜色
                .setContentTextSize(20)
                .setSubmitColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))
                .setCancelColor(BaseApplication.getContext().getResources().getColor(R.color.windowBackground))
                .build();
        // Both lists come from initJsonData, which keeps them index-aligned, as the two-level
        // picker needs.
        pvOptions.setPicker(optionsItems, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Flat list of every city with its own id and its province id, used to turn a chosen name back
     * into ids.
     */
    private ArrayList<cityJson> citylist = new ArrayList<>();

    private void initCityList() {
        // The result arrives in loadSuccess with the tag "citylist".
        OKGoHttpRequest.OKGet(this, "https://api.publisher.example/cnArea4App/list2tree", "", "citylist");
    }

    private void InItRecycle() {
        // Ensures the grid always has the add tile when it starts empty.
        if (listdata.size() == 0) {
            listdata.add(new DataType("", "first"));
        }
        // Multi-select is on and earlier picks are not remembered, so each trip to the selector
        // starts fresh.
        config = new ISListConfig.Builder()
                .multiSelect(true)
                .rememberSelected(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();
        adapter = new ImageAdapter(listdata, getActivity());
        // Three-column vertical grid.
        binding.recyclerAct.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        binding.recyclerAct.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerAct.setHasFixedSize(true);
        binding.recyclerAct.setAdapter(adapter);
        adapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position, DataType item) {
                // Only the trailing add tile opens the selector; any other tile asks whether to
                // remove that image.
                if (position == listdata.size() - 1 && listdata.get(position).getType().equals("first")) {
                    RxLogTool.d(" adapteritem");
                    // The limit is 10 minus the current list size, sentinel included: with only
                    // the add tile (size 1) up to 9 can be picked, and after 3 images (size 4) up
                    // to 6.
                    ISNav.getInstance().toListActivity(getActivity(), config, REQUEST_LIST_CODE, 10 - listdata.size());
                } else {
                    dialog(position);
                }
            }
        });

    }

    private void initPicker() {
        new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The picker lets any time from 2007 through 2099 be chosen; the check against the present
        // time is done in timeOnclick.
        timePicker = new CustomDatePicker(getActivity(), "请选择时间", timeOnclick, "2007-01-01 00:00", "2099-12-31 23:59");
        timePicker.showSpecificTime(true);
        // 允许循环滚动
        timePicker.setIsLoop(true);
    }

    /**
     * Validates a chosen time before writing it to the start or end field, and shows a toast
     * instead when it is rejected.
     */
    CustomDatePicker.ResultHandler timeOnclick = new CustomDatePicker.ResultHandler() {
        @Override
        public void handle(String time) {
            // The picked time gets "00" appended before parsing so it has the same seconds part as
            // Utility.getDatahms(), making the two numbers comparable.
            long a = Long.parseLong(Utility.replaceUtil(time) + "00");
            long now = Long.parseLong(Utility.getDatahms());
            if (acttimeindex == 0) {
                Log.i("P", "----------->" + now + "--------->" + a);
                if (now > a) {
                    RxToast.showToast("开始时间不能小于当前时间");
                    return;
                } else if (!TextUtils.isEmpty(binding.actendtime.getText().toString()) && !binding.actendtime.getText().toString().equals("请选择")) {
                    long b = Long.parseLong(Utility.replaceUtil(binding.actendtime.getText().toString()));
                    // For the start, an equal end time is accepted; only an end earlier than the
                    // start is refused.
                    if (b < a) {
                        RxToast.showToast("开始时间不能大于结束时间");
                        return;
                    }
                }
                // Seconds are added so the stored text carries full seconds, the form sent in
                // startTime.
                binding.actstarttime.setText(time + ":00");
            } else {
                if (now > a) {
                    RxToast.showToast("结束时间不能小于当前时间");
                    return;
                } else if (!TextUtils.isEmpty(binding.actstarttime.getText().toString()) && !binding.actstarttime.getText().toString().equals("请选择")) {
                    long b = Long.parseLong(Utility.replaceUtil(binding.actstarttime.getText().toString()));
                    // For the end, a time equal to the start is refused as well as an earlier one.
                    if (b >= a) {
                        RxToast.showToast("结束时间不能小于或等于开始时间");
                        return;
                    }
                }
                binding.actendtime.setText(time + ":00");
            }
            // 回调接口，获得选中的时间
        }
    };

    /**
     * Delivered on the main thread, so the grid and text views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//訂閱
    public void messageEventBus(activitiesMessageBean postingBean) {
        if (postingBean.getType() == REQUEST_LIST_CODE) {
            // 选择图片返回
            List<String> images = postingBean.getList();
            if (images == null) return;
            // Drops the trailing add tile before appending the new images.
            listdata.remove(listdata.size() - 1);
            for (int i = 0; i < images.size(); i++) {
                listdata.add(new DataType(images.get(i), "end"));
            }
            // The add tile comes back only while fewer than 9 entries are present; with 9 images,
            // no tile is shown.
            if (listdata.size() < 9) {
                listdata.add(new DataType("", "first"));
            }
            adapter.notifyDataSetChanged();
        } else if (postingBean.getType() == REQUEST_LIST_CODE2) {
            coverImg(postingBean.getList());
        } else if (postingBean.getType() == RESULTCODE) {
            typeid = postingBean.getTypeid();
            typetext = postingBean.getTypetitle();
            binding.acttype.setText(typetext);
        }
    }

    /**
     * Only the first path is used as the cover; it is decoded and shown, and its tint is removed.
     */
    private void coverImg(List<String> images) {
        if (images == null)
            return;
        if (images.size() != 0) {
            coverpath = images.get(0);
            Bitmap bitmap = BitmapFactory.decodeFile(coverpath);//生成位图
            binding.bannerimg.setImageBitmap(bitmap);
            binding.bannerimg.setColorFilter(0);//第一个参数为你想设置的颜色。
        }
    }

    /**
     * Asks for confirmation, then removes the tapped image and makes sure the add tile is last
     * again.
     */
    protected void dialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确认移除已添加的图片吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listdata.remove(position);
                // Removing an image from a full grid of 9 leaves no add tile, so one is appended
                // here.
                if (!listdata.get(listdata.size() - 1).getType().equals("first")) {
                    listdata.add(new DataType("", "first"));
                }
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
     * Builds the picker lists: each province adds one title to optionsItems and one city list to
     * options2Items, and each city also goes into citylist with its ids.
     */
    private void initJsonData(cityBean jsonBean) {
        for (int i = 0; i < jsonBean.getData().size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            cityBean.DataBean dataBean = jsonBean.getData().get(i);
            optionsItems.add(dataBean.getTitle());
            for (int j = 0; j < dataBean.getArea2TreeInfos().size(); j++) {
                cityBean.DataBean.Area2TreeInfosBean cityname = dataBean.getArea2TreeInfos().get(j);
                if (cityname.getTitle().contains("深圳")) {
                    RxLogTool.d(" city " + cityname.getId());
                }
                citylist.add(new cityJson(cityname.getTitle(), cityname.getId(), cityname.getParentId()));
                CityList.add(cityname.getTitle());
            }
            options2Items.add(CityList);
        }
    }

    /**
     * Uploads one file with the current token: detail image imgindex while theendcommit is false,
     * the cover once it is true. A new random-suffixed key is made for each file.
     */
    private void publish() {
        uploadManager = new UploadManager();
        String key = Utils.getTime() + Utils.RandomUtil();
        String path;
        if (!theendcommit) {
            path = imglist.get(imgindex);
        } else {
            path = coverpath;
        }
        uploadManager.put(getBytes(path), key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject json) {
                        // Success continues the chain in cyclecommit; a failure resets the
                        // counters and collected URLs so the next attempt starts over.
                        if (info.isOK()) {
                            cyclecommit(json);
                        } else {
                            imgindex = 0;
                            theendcommit = false;
                            RxLogTool.d(" Upload Fail" + info);
                            idlist.clear();
                            RxToast.showToast("上传图片失败,请重新上传");
                            SYSDiaLogUtils.dismissProgress();
                        }
                    }
                }, null);
    }

    /**
     * Reads the whole file into memory in 1 KB chunks; on an I/O error the stack trace is printed
     * and null is returned.
     */
    private byte[] getBytes(String path) {
        byte[] buffer = null;
        try {
            File file = new File(path);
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
     * Advances the upload chain from one upload response: the next detail image, then the cover,
     * then the create request.
     */
    private void cyclecommit(JSONObject json) {
        QnResponse qnResponse = JSON.parseObject(json.toString(),QnResponse.class);
        // A code other than "0" is treated as a failed upload, with the same reset as a transport
        // failure.
        if (qnResponse.getCode().equals("0")) {
            if (!theendcommit) {
                idlist.add(qnResponse.getData().getUrl());
                // With 3 images, indices 0 and 1 lead to another upload, and after index 2 the
                // HTML is built and the cover upload starts.
                if (imgindex < imglist.size() - 1) {
                    imgindex = imgindex + 1;
                    publish();
                } else {
                    imgindex = 0;
                    for (int i = 0; i < idlist.size(); i++) {
                        // Each URL becomes its own paragraph holding a width-capped img tag,
                        // appended in upload order.
                        imgid = imgid + "<p>" + "<img src=\"" + idlist.get(i) + "\" style=\"max-width: 100%;\">" + "</p>";
                    }
                    theendcommit = true;
                    publish();
                }
            } else {
                theendcommit = false;
                // The cover is sent by its returned id, while the detail images are sent by URL.
                coverimgid = qnResponse.getData().getId();
                response();
            }
        } else {
            imgindex = 0;
            theendcommit = false;
            RxToast.showToast("上传图片失败,请重新上传");
            SYSDiaLogUtils.dismissProgress();
        }
    }

    /**
     * Builds and posts the create request from the form, the collected image data and the chosen
     * ids.
     */
    private void response() {
        // 添加请求参数扣
        MapParms.getInstance().getMap().clear();
        MapParms.getInstance().put("categoryId", typeid);
        // The plain details text is wrapped in a paragraph and followed by the image HTML from
        // cyclecommit.
        MapParms.getInstance().put("details", "<p>" + binding.actcontent.getText().toString() + "</p>" + imgid);
        MapParms.getInstance().put("startTime", binding.actstarttime.getText().toString());
        MapParms.getInstance().put("endTime", binding.actendtime.getText().toString());
        MapParms.getInstance().put("publisherType", "2");
        MapParms.getInstance().put("bannerIds", coverimgid);
        MapParms.getInstance().put("title", binding.acttitle.getText().toString());
        MapParms.getInstance().put("toAddress", binding.actaddress.getText().toString() + binding.activitiesaddressdetail.getText().toString());
        MapParms.getInstance().put("userId", UserInfo.getInstance().getUserid());
        MapParms.getInstance().put("toCityId", id_2);
        MapParms.getInstance().put("toProvinceId", parentId);
        MapParms.getInstance().put("fee",binding.activitiesfee.getText().toString() );
        MapParms.getInstance().put("quantity",binding.activitiesnumber.getText().toString() );
        // The reply returns to loadSuccess with the tag "activitycreate", which falls through to
        // the final branch there.
        OKGoHttpRequest.OKPostJson(this, "https://api.publisher.example/activity4App/create4Activity?", MapParms.getInstance().getMap(), "activitycreate");
    }

    @Override
    public void loadSuccess(String o, String type) {
        // the upload token response carries a credential, so its body is not logged
        RxLogTool.d(" activitycreate=" + type + "--" + (type.equals("uploadtoken") ? "" : o));
        if (type.equals("uploadtoken")) {
            QnToken qnToken = JSON.parseObject(o, QnToken.class);
            // A code other than "0" ends the attempt before any upload begins, closing the dialog.
            if (qnToken.getCode().equals("0")) {
                token = qnToken.getData().getToken();
                publish();
            } else {
                RxToast.showToast("上传失败");
                SYSDiaLogUtils.dismissProgress();
            }
        } else if (type.equals("citylist")) {
            cityBean cityBean = JSON.parseObject(o, cityBean.class);
            initJsonData(cityBean);
        } else {
            StateMessage stateMessage = JSON.parseObject(o, StateMessage.class);
            if (stateMessage.getCode().equals("0")) {
                SYSDiaLogUtils.dismissProgress();
                RxToast.showToast("发布成功");
                // Only a successful create resets the form; after a failure the entries stay for
                // another try.
                cleanCach();
            } else {
                SYSDiaLogUtils.dismissProgress();
                RxToast.showToast("发布失败"+","+stateMessage.getMsg());
            }
        }
    }

    /**
     * Returns all state and views to their first state: placeholders, empty fields, the tinted
     * default cover, and a grid holding only the add tile.
     */
    private void cleanCach() {
        id_2="";
        parentId="";
        imgid = "";
        imgindex = 0;
        typeid = "";
        typetext = "";
        coverpath = "";
        coverimgid = "";
        imglist.clear();
        idlist.clear();
        listdata.clear();
        listdata.add(new DataType("", "first"));
        binding.acttitle.setText("");
        binding.acttype.setText("请选择");
        binding.actstarttime.setText("请选择");
        binding.actendtime.setText("请选择");
        binding.actaddress.setText("请选择");
        binding.activitiesaddressdetail.setText("");
        binding.activitiesfee.setText("");
        binding.activitiesnumber.setText("");
        binding.actcontent.setText("");
        binding.bannerimg.setImageResource(R.drawable.tianjiafengmiantupian_);
        binding.bannerimg.setColorFilter(ContextCompat.getColor(getContext().getApplicationContext(), R.color.windowBackground));
        adapter.notifyDataSetChanged();
    }


    @Override
    public void loadStart() {

    }

    @Override
    public void loadFailure(String o) {
        idlist.clear();
        RxToast.showToast(o);
        SYSDiaLogUtils.dismissProgress();
    }

    @Override
    public void loadComplete() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register in init, so the destroyed view gets no more
        // picker results.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Text seen by onTextChanged, checked afterwards in afterTextChanged.
     */
    private CharSequence temp;
    /**
     * Cursor range taken in afterTextChanged so the excess character before the cursor can be
     * removed.
     */
    private int selectionStart;
    private int selectionEnd;
}
