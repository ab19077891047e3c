/*
 * An activity that shows the detail of one activity and lets the user cancel it (publisher) or
 * leave it (participant). init reads id, title, type and applyStatus from the intent, labels the
 * action button by type, configures the WebView and then sends a GET tagged "content". loadSuccess
 * branches on the tag. For "content" it loads the detail page by the returned id and may grey out
 * and relabel the button. For "delete" it handles the cancel or exit POST, posts notifUI so the
 * list screen reloads, and finishes. The button only opens a confirmation dialog, and a confirmed
 * choice sends the POST.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.StateMessage;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.bean.myActivityContentBean;
import cn.org.beldavio.mobile.desktop.databinding.DesktopMyservicecontentLayoutBinding;
import cn.org.beldavio.mobile.desktop.utils.Utility;
import cn.org.beldavio.speech.utils.NetWorkUtil;
import cn.org.beldavio.utils.MapParms;
import cn.org.beldavio.utils.bean.notifUI;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;
import com.fingerth.supdialogutils.SYSDiaLogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 公益活动详情
 */
public class MyActivitiesContentActivity extends BaseActivity implements BaseLoadListener<String> {

    /**
     * Assigned first in init; every later step in init and loadSuccess writes through it.
     */
    private DesktopMyservicecontentLayoutBinding desktopMyservicecontentLayoutBinding;
    private String id;
    private String type;
    private String title;
    // 报名状态
    private String applyStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        desktopMyservicecontentLayoutBinding = DataBindingUtil.setContentView(this, R.layout.desktop_myservicecontent_layout);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        applyStatus = intent.getStringExtra("applyStatus");
        // Anything other than "publish" or "join" (for example "end") shows "已结束", greyed and not
        // clickable.
        if (type.equals("publish")) {
            desktopMyservicecontentLayoutBinding.cancleservicename.setText("取消活动");
        } else if (type.equals("join")) {
            desktopMyservicecontentLayoutBinding.cancleservicename.setText("退出活动");
        } else {
            desktopMyservicecontentLayoutBinding.cancleservicename.setText("已结束");
            desktopMyservicecontentLayoutBinding.cancleservicename.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_66));
            desktopMyservicecontentLayoutBinding.cancleservicename.setClickable(false);
        }


        //设置通用WebSting方法
        WebSettings webSettings = desktopMyservicecontentLayoutBinding.content.getSettings();
        //启动javascript支持
        webSettings.setJavaScriptEnabled(true);
        //设置是否允许WebView使用File协议
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //不支持缩放
        webSettings.setSupportZoom(false);
        //不显示缩放工具
        webSettings.setBuiltInZoomControls(false);
        //设置页面自适应
        webSettings.setUseWideViewPort(true);
        //设置布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // When offline, cached copies are preferred so a page loaded before may still render.
        if (!NetWorkUtil.isNetworkConnected(getApplicationContext())) {
            //加载缓存否则网络
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            //默认缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }


        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //支持https和http混合使用
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        initCustomTitleBar(desktopMyservicecontentLayoutBinding.customtitle);
        // Sent last, so the WebView is already configured when loadSuccess calls loadUrl.
        contentinfo();
    }

    private void initCustomTitleBar(CustomTitleBar customeTtitleBar) {

        customeTtitleBar.setTitle(title);
        customeTtitleBar.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 取消活动或者退出活动
     *
     * @param view
     */
    public void cancleservice(View view) {
        // This only asks for confirmation; nothing is sent until the dialog callback calls cancle.
        sysDialog(type);
    }

    /**
     * 取消活动或者退出活动提交到后台
     */
    private void cancle() {
        // Both branches send the same two parameters and differ only in endpoint. Both use tag
        // "delete", so loadSuccess handles cancel and exit in one place.
        if (type.equals("publish")) {
            // MapParms is a shared singleton, so the map is cleared first to keep keys from
            // earlier requests out of this body.
            MapParms.getInstance().getMap().clear();
            MapParms.getInstance().put("activityId", id);
            MapParms.getInstance().put("userId", UserInfo.getInstance().getUserid());
            OKGoHttpRequest.OKPostJson(this, "https://api.service.example/activity4App/cancelActivity", MapParms.getInstance().getMap(), "delete");
        } else {
            MapParms.getInstance().getMap().clear();
            MapParms.getInstance().put("activityId", id);
            MapParms.getInstance().put("userId", UserInfo.getInstance().getUserid());
            OKGoHttpRequest.OKPostJson(this, "https://api.service.example/activity4App/exitActivity?", MapParms.getInstance().getMap(), "delete");
        }
    }

    /**
     * 获取公益活动的详细内容
     **/
    private void contentinfo() {
        // The query string is built by plain concatenation of id and the user id.
        OKGoHttpRequest.OKGet(this, "https://api.service.example/activity4App/detail4Activity?", "id=" + id + "&userId=" + UserInfo.getInstance().getUserid(), "content");
    }


    /**
     * The parameter shadows the field, but the only caller passes the field. Any value other than
     * "publish" is treated as an exit.
     */
    private void sysDialog(String type) {
        String content = null;
        if (type.equals("publish")) {
            content = "是否取消活动?";
        } else {
            content = "是否退出活动?";
        }
        SYSDiaLogUtils.showConfirmDialog(this, true, SYSDiaLogUtils.SYSConfirmType.Tip, "提示", content, new SYSDiaLogUtils.ConfirmDialogListener() {
            @Override
            public void onClickButton(boolean isPositive, boolean isSure) {
                // Only a confirmed choice sends the request; any other press just closes the
                // dialog.
                if (isSure) {
                    cancle();
                }
            }
        });
    }

    /**
     * Greys the button, sets its label and makes it unclickable; when loadSuccess calls this more
     * than once, the last label wins.
     */
    private void enable(String name) {
        desktopMyservicecontentLayoutBinding.cancleservicename.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_66));
        desktopMyservicecontentLayoutBinding.cancleservicename.setText(name);
        desktopMyservicecontentLayoutBinding.cancleservicename.setClickable(false);
    }


    @Override
    public void loadStart() {

    }

    @Override
    public void loadComplete() {

    }

    @Override
    public void loadSuccess(String result, String tag) {
        StateMessage stateMessage;
        // The tags come from contentinfo ("content") and cancle ("delete").
        switch (tag) {
            case "content":
                myActivityContentBean myActivityContent = JSON.parseObject(result, myActivityContentBean.class);
                myActivityContentBean.DataBean data = myActivityContent.getData();
                int activityStatus = data.getStatus();

                desktopMyservicecontentLayoutBinding.content.loadUrl("https://web.service.example/#/activitydetail/"+data.getId());

                // Status 2 short-circuits: the button reads "已取消" and none of the other checks
                // run.
                if (activityStatus == 2) {
                    enable("已取消");
                } else {
                    // applyStatus "4" disables the button, "2" only relabels it "退出活动", and any
                    // other value keeps the label set in init.
                    if (!TextUtils.isEmpty(applyStatus)) {
                        if (applyStatus.equals("4")) {
                            enable("已退出活动");
                        } else if (applyStatus.equals("2")) {
                            desktopMyservicecontentLayoutBinding.cancleservicename.setText("退出活动");
                        }
                    }

                    if (!TextUtils.isEmpty(data.getEndTime())) {
                        // Both times become numbers compared directly. For example, an end time of
                        // 20240101120000 against a current time of 20240101130000 gives now >=
                        // endTime, so the button reads "活动已结束".
                        long endTime = Long.parseLong(Utility.replaceUtil(data.getEndTime()));
                        long now = Long.parseLong(Utility.getDatahms());
                        if (now >= endTime) {
                            enable("活动已结束");
                        }
                    }

                    // Runs after the checks above, so "已退出" overrides their labels when it
                    // applies; a "publish" screen is never relabelled here.
                    if (!data.isIsApply() && !type.equals("publish")) {
                        enable("已退出");
                    }
                }


                break;
            case "delete":
                RxLogTool.d(" 取消" + result);
                stateMessage = JSON.parseObject(result, StateMessage.class);
                // Code "0" means success. The notifUI post reaches MyActivitiesActivity.notifui on
                // the main thread, which reloads the list before this screen finishes. Any other
                // code shows the server message and stays on this screen.
                if (stateMessage.getCode().equals("0")) {
                    if (type.equals("publish")) {
                        RxToast.showToast("取消活动成功");
                    } else {
                        RxToast.showToast("退出活动成功");
                    }
                    EventBus.getDefault().post(new notifUI(true));
                    finish();
                } else {
                    RxToast.showToast(stateMessage.getMsg());
                }
                break;
        }
    }

    @Override
    public void loadFailure(String msg) {
        // Network failure only shows a toast and leaves the button state unchanged.
        RxToast.showToastShort(msg);
    }
}
