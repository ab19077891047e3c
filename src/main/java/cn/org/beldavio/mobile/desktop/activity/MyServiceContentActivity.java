/*
 * Shows one organisation service order in a WebView, with a button that starts labelled as
 * cancel-service. The detail request tagged "content" sets the page URL and, for statuses 2, 3 and
 * 4, relabels and disables the button. Cancelling asks for confirmation, then POSTs the id with
 * the tag "delete". On that response it posts a MyServicesEvent, which makes MyServiceActivity
 * reload its list, and finishes. Responses are dispatched by tag in loadSuccess.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.MyServicesEvent;
import cn.org.beldavio.mobile.desktop.bean.myServiceContentBean;
import cn.org.beldavio.mobile.desktop.databinding.DesktopMyservicecontentLayoutBinding;
import cn.org.beldavio.speech.utils.NetWorkUtil;
import cn.org.beldavio.utils.MapParms;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;
import com.fingerth.supdialogutils.SYSDiaLogUtils;

import org.greenrobot.eventbus.EventBus;

public class MyServiceContentActivity extends BaseActivity implements BaseLoadListener<String> {
    private DesktopMyservicecontentLayoutBinding desktopMyservicecontentLayoutBinding;
    private String id,title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        desktopMyservicecontentLayoutBinding = DataBindingUtil.setContentView(this, R.layout.desktop_myservicecontent_layout);
        // The default label is set before the status is known. loadSuccess replaces it only for
        // final statuses.
        desktopMyservicecontentLayoutBinding.cancleservicename.setText("取消服务");
        Intent intent = getIntent();
        id=intent.getStringExtra("id");
        title=intent.getStringExtra("title");
        WebSettings _outWebSettings = desktopMyservicecontentLayoutBinding.content.getSettings();
        _outWebSettings.setJavaScriptEnabled(true);
        _outWebSettings.setAllowFileAccess(true);
        _outWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        _outWebSettings.setLoadsImagesAutomatically(true);
        _outWebSettings.setSupportZoom(false);
        _outWebSettings.setBuiltInZoomControls(false);
        _outWebSettings.setUseWideViewPort(true);
        _outWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Offline, cached pages are used where present; online, the default cache rules apply.
        if (!NetWorkUtil.isNetworkConnected(getApplicationContext())) {
            _outWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            _outWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // (WebView
        // 同时支持http和https)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Guarded because setMixedContentMode exists only from API 21.
            _outWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        _outWebSettings.setDefaultTextEncodingName("UTF-8");

        // title is already read from the intent at this point, which setTitle relies on.
        initCustomTitleBar(desktopMyservicecontentLayoutBinding.customtitle);

        // Runs last, once id is set. The answer comes back in loadSuccess under "content".
        contentinfo();
    }
    private void initCustomTitleBar(CustomTitleBar head) {
        head.setTitle(title);
        head.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyServiceContentActivity.this.finish();
            }
        });
    }


    /**
     * Opens the confirmation dialog. Nothing is sent unless the user confirms.
     */
    public void cancleservice(View view) {
            sysDialog();

    }

    private void contentinfo() {
        OKGoHttpRequest.OKGet(this, "https://api.service-desk.example/orgServiceOrderInfo4App/detail?","id="+id,"content");
    }

    private void sysDialog() {
        SYSDiaLogUtils.showConfirmDialog(this, true, SYSDiaLogUtils.SYSConfirmType.Tip, "提示", "是否取消服务?", new SYSDiaLogUtils.ConfirmDialogListener() {
            @Override
            public void onClickButton(boolean leftButton, boolean isOK) {
                if (isOK) {
                    // MapParms is a shared singleton, so it is cleared before the id is put,
                    // dropping keys left by earlier requests.
                    MapParms.getInstance().getMap().clear();
                    MapParms.getInstance().put("id",id);
                    // The "delete" tag routes the answer to the matching case in loadSuccess.
                    OKGoHttpRequest.OKPost(MyServiceContentActivity.this,"https://api.service-desk.example/orgServiceOrderInfo4App/cancel?",MapParms.getInstance().getMap(),"delete");
                }
            }
        });
    }

    /**
     * Disables and greys the button but leaves its text to the caller, which sets the status label
     * first.
     */
    private void enable() {
        desktopMyservicecontentLayoutBinding.cancleservicename.setEnabled(false);
        desktopMyservicecontentLayoutBinding.cancleservicename.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_66));
    }

    @Override
    public void loadStart() {

    }

    @Override
    public void loadSuccess(String data, String desc) {
        // Logs every response with its tag.
        RxLogTool.d(" "+desc+"--"+data);
        switch (desc){
            case "content":
                myServiceContentBean bean=JSON.parseObject(data,myServiceContentBean.class);
                myServiceContentBean.DataBean dataBean=bean.getData();
                int status=dataBean.getStatus();
                // The page loads by serviceId for every status, before the button is adjusted.
                desktopMyservicecontentLayoutBinding.content.loadUrl("https://web.service-desk.example/#/servicedetail/"+dataBean.getServiceId());
                // Status 3 means cancelled, 4 cancelled by the organisation and 2 completed. Each
                // disables the button. Status 1 and any unlisted status keep the enabled cancel
                // label.
                if (status==3){
                    desktopMyservicecontentLayoutBinding.cancleservicename.setText("已取消");
                    enable();
                }else if (status==4){
                    desktopMyservicecontentLayoutBinding.cancleservicename.setText("机构已取消");
                    enable();
                }else if (status==2){
                    desktopMyservicecontentLayoutBinding.cancleservicename.setText("已完成");
                    enable();
                }
                break;
            case "delete":
                // The event's "flush" content is not read by MyServiceActivity, which reloads on
                // any MyServicesEvent. finish runs for every "delete" response, whatever its body
                // holds.
                EventBus.getDefault().post(new MyServicesEvent("flush"));
                finish();
                break;
        }
    }

    @Override
    public void loadFailure(String text) {
        // A failed request only shows the text, leaving the page and button as they were.
        RxToast.showToastShort(text);
    }

    @Override
    public void loadComplete() {

    }
}
