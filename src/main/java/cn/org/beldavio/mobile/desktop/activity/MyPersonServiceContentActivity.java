/*
 * Shows one of the user's own service entries in a WebView, with a cancel button whose label and
 * enabled state follow the entry's status. The intent extra "flag" picks the branch: "right" loads
 * a published entry with the current user id, and any other value loads an order. Each request
 * passes a tag ("content", "contentright", "delete", "cancel") that comes back as desc in
 * loadSuccess, so every tag needs a matching switch case there. For an order that can still be
 * cancelled, a server-time fetch follows, and the button is disabled once that time reaches the
 * order's end time. A successful cancel posts a notifUI event and closes the screen.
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
import cn.org.beldavio.mobile.desktop.bean.myPersonServiceContentBean;
import cn.org.beldavio.mobile.desktop.bean.myPersonserviceContentPublishBean;
import cn.org.beldavio.mobile.desktop.databinding.DesktopMyservicecontentLayoutBinding;
import cn.org.beldavio.mobile.desktop.httphelp.TimerHttp;
import cn.org.beldavio.mobile.desktop.utils.Utility;
import cn.org.beldavio.speech.utils.NetWorkUtil;
import cn.org.beldavio.utils.MapParms;
import cn.org.beldavio.utils.bean.notifUI;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;
import com.fingerth.supdialogutils.SYSDiaLogUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPersonServiceContentActivity extends BaseActivity implements BaseLoadListener<String> {
    private DesktopMyservicecontentLayoutBinding desktopMyservicecontentLayoutBinding;
    /**
     * id and title come from intent extras. type holds the "flag" extra and is compared with
     * equals in every request and dialog branch, so that extra must be present.
     */
    private String id, title, type;
    /**
     * Used only by getTime to fetch the server clock for the end-time check.
     */
    private TimerHttp http = new TimerHttp();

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
        type = intent.getStringExtra("flag");

        // The WebView has JavaScript and file access enabled, no zoom, and a wide viewport with
        // narrow-column layout.
        WebSettings _outWebSettings = desktopMyservicecontentLayoutBinding.content.getSettings();
        _outWebSettings.setJavaScriptEnabled(true);
        _outWebSettings.setAllowFileAccess(true);
        _outWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        _outWebSettings.setLoadsImagesAutomatically(true);
        _outWebSettings.setSupportZoom(false);
        _outWebSettings.setBuiltInZoomControls(false);
        _outWebSettings.setUseWideViewPort(true);
        _outWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // When offline, cached pages are served where present instead of failing. When online, the
        // normal cache rules apply.
        if (!NetWorkUtil.isNetworkConnected(getApplicationContext())) {
            _outWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            _outWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // (WebView
        // 同时支持http和https)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            _outWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        _outWebSettings.setDefaultTextEncodingName("UTF-8");

        // Must run after the extras are read, because setTitle uses the title field.
        initCustomTitleBar(desktopMyservicecontentLayoutBinding.customtitle);

        // Needs id and type already set. Its answer arrives asynchronously in loadSuccess.
        contentinfo();
    }

    private void initCustomTitleBar(CustomTitleBar head) {
        head.setTitle(title);
        head.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPersonServiceContentActivity.this.finish();
            }
        });
    }


    /**
     * Opens the confirmation dialog. The cancel request runs only after the user confirms.
     */
    public void cancleservice(View view) {
        sysDialog(type);

    }

    /**
     * The last argument becomes desc in loadSuccess. Published entries also send the logged-in
     * user id; orders send only the id.
     */
    private void contentinfo() {
        if (type.equals("right"))
            OKGoHttpRequest.OKGet(this, "https://api.service-desk.example/userServiceInfo4App/detail?", "id=" + id + "&userId=" + UserInfo.getInstance().getUserid(), "contentright");
        else
            OKGoHttpRequest.OKGet(this, "https://api.service-desk.example/userServiceOrder4App/detail?", "id=" + id, "content");
    }

    /**
     * Used for each final state: it replaces the text, disables the button and greys it so the
     * entry cannot be cancelled again.
     */
    private void enable(String content) {
        desktopMyservicecontentLayoutBinding.cancleservicename.setText(content);
        desktopMyservicecontentLayoutBinding.cancleservicename.setEnabled(false);
        desktopMyservicecontentLayoutBinding.cancleservicename.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_66));
    }

    /**
     * Published entries cancel with a GET tagged "delete", and orders with a POST tagged "cancel".
     * loadSuccess handles both answers the same way.
     */
    private void cancel() {
        if (type.equals("right")) {
            OKGoHttpRequest.OKGet(this, "https://api.service-desk.example/userServiceInfo4App/cancel?", "id=" + id, "delete");
        } else {
            // MapParms is a shared singleton map, so it is cleared before the id is put, dropping
            // keys left by earlier requests.
            MapParms.getInstance().getMap().clear();
            MapParms.getInstance().put("id", id);
            OKGoHttpRequest.OKPost(this, "https://api.service-desk.example/userServiceOrder4App/cancel?", MapParms.getInstance().getMap(), "cancel");
        }
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread, because checktime changes
     * views. contrasttime is the end time to compare against, and type is the request tag that
     * checktime tests.
     */
    private void getTime(String url, String contrasttime, String type) {
        http.getTime(url)
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        RxToast.showToast(e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        StateMessage message = JSON.parseObject(s, StateMessage.class);
                        // Code "0" means success, and data then carries the server time. Any other
                        // code only shows the server's message.
                        if (message.getCode().equals("0")) {
                            checktime(message.getData().toString(), contrasttime, type);
                        } else {
                            RxToast.showToast(message.getMsg());
                        }
                    }

                });

    }

    /**
     * Both times go through Utility.replaceUtil and are parsed as longs, so the comparison is
     * numeric. For example, a server value of 1700 against an end of 1600 gives 1700 >= 1600, and
     * the button is disabled as ended; at 1500 it stays enabled. Empty data skips the check, and a
     * tag other than the two listed changes nothing.
     */
    private void checktime(String data, String contrastTime, String type) {
        if (!TextUtils.isEmpty(data)) {
            long endtime = Long.parseLong(Utility.replaceUtil(contrastTime));
            if (Long.parseLong(Utility.replaceUtil(data)) >= endtime && type.equals("content")) {
                enable("服务已结束");
            } else if (Long.parseLong(Utility.replaceUtil(data)) >= endtime && type.equals("contentright")) {
                enable("服务已结束");
            }
        }
    }

    /**
     * "right" asks whether to cancel publishing; any other flag asks whether to cancel the
     * service.
     */
    private void sysDialog(String flag) {
        String string;
        if (flag.equals("right")) {
            string = "是否取消发布?";
        } else {
            string = "是否取消服务?";
        }

        SYSDiaLogUtils.showConfirmDialog(this, true, SYSDiaLogUtils.SYSConfirmType.Tip, "提示", string, new SYSDiaLogUtils.ConfirmDialogListener() {
            @Override
            public void onClickButton(boolean leftButton, boolean isOK) {
                // isOK is false when the dialog is dismissed without confirming, so nothing is
                // sent.
                if (isOK) {
                    cancel();
                }
            }
        });
    }

    @Override
    public void loadStart() {

    }

    @Override
    public void loadSuccess(String data, String desc) {
        // desc is the tag given when the request was sent, which routes each response body to its
        // parser.
        switch (desc) {
            case "content":
                myPersonServiceContentBean bean = JSON.parseObject(data, myPersonServiceContentBean.class);
                myPersonServiceContentBean.DataBean dataBean = bean.getData();
                int status = dataBean.getStatus();
                // The page loads by serviceId before the status is examined, so the detail shows
                // for every status.
                desktopMyservicecontentLayoutBinding.content.loadUrl("https://web.service-desk.example/#/userservicedetail/" + dataBean.getServiceId());
                // Status 1 can be cancelled and is relabelled as cancel-purchase. Statuses 2, 3
                // and 4 are final: they disable the button and return before the time check. Any
                // other status keeps the current label and still goes through the time check.
                if (status == 1) {
                    desktopMyservicecontentLayoutBinding.cancleservicename.setText("取消购买");
                } else if (status == 3) {
                    enable("服务已取消");
                    return;
                } else if (status == 2) {
                    enable("服务已完成");
                    return;
                } else if (status == 4) {
                    enable("平台已取消");
                    return;
                }
                // Reached only for status 1 or an unlisted status.
                getTime("https://api.service-desk.example/oss4App/getTime", dataBean.getEndTime(), "content");
                break;
            case "contentright":
                myPersonserviceContentPublishBean publishBean = JSON.parseObject(data, myPersonserviceContentPublishBean.class);
                myPersonserviceContentPublishBean.DataBean bean1 = publishBean.getData();
                // Published entries build the page URL from their own id, not a serviceId.
                desktopMyservicecontentLayoutBinding.content.loadUrl("https://web.service-desk.example/#/userservicedetail/" + bean1.getId());
                // Only status 1 keeps the button active. Any other status disables it with a
                // cancelled label but, unlike enable, leaves the text colour unchanged.
                if (bean1.getStatus() == 1) {
                    desktopMyservicecontentLayoutBinding.cancleservicename.setText("取消发布");
                } else {
                    desktopMyservicecontentLayoutBinding.cancleservicename.setEnabled(false);
                    desktopMyservicecontentLayoutBinding.cancleservicename.setText("已取消");
                }
                break;
            case "delete":
                // A cancel counts as done only on code "0". The notifUI(true) event is posted
                // before finish so that subscribers hear of it.
                boolean flag = JSON.parseObject(data, StateMessage.class).getCode().equals("0");
                if (flag) {
                    RxToast.showToast("取消成功");
                    EventBus.getDefault().post(new notifUI(true));
                    finish();
                } else {
                    RxToast.showToast(JSON.parseObject(data, StateMessage.class).getMsg());
                }
                break;
            // Same handling as "delete", for the order cancel POST.
            case "cancel":
                boolean canflag = JSON.parseObject(data, StateMessage.class).getCode().equals("0");
                if (canflag) {
                    RxToast.showToast("取消成功");
                    EventBus.getDefault().post(new notifUI(true));
                    finish();
                } else {
                    RxToast.showToast(JSON.parseObject(data, StateMessage.class).getMsg());
                }
                break;
        }
    }

    @Override
    public void loadFailure(String text) {
        // Any request failure only shows the text; the button and page stay as they were.
        RxToast.showToastShort(text);
    }

    @Override
    public void loadComplete() {

    }
}
