/*
 * Shows a titled web page in a WebView: callers build the launch Intent with getIntent(context,
 * title, url), and onCreate configures the WebView before reading those extras, loading the given
 * URL or a fixed fallback page when it is empty. Links stay in the same WebView, loading progress
 * drives the progress bar, a page with a certificate error is not loaded, and a JavaScript object
 * named "xhgoo" is exposed to pages. The WebView is destroyed along with the activity.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.speech.utils.NetWorkUtil;

public class PubWebViewActivity extends BaseActivity {
    private CustomTitleBar titleBar;
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    WebView mWebView;
    private WebSettings webseting;
    ProgressBar progressBar;
    private String url;
    /**
     * Static factory that puts the title and URL under KEY_TITLE and KEY_URL; its parameter list
     * differs from the inherited no-argument getIntent(), which getIntentData still calls to read
     * the extras.
     */
    public static Intent getIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, PubWebViewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pubwebview);
        titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        mWebView = (WebView) findViewById(R.id.mWebView);
        titleBar.setBackVisible(true,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // initWebView must come before getIntentData, because the latter starts the load and the
        // settings, clients and JavaScript object should already be in place.
        initWebView();
        getIntentData();
    }
    public void initWebView() {
        webseting = mWebView.getSettings();
        webseting.setJavaScriptEnabled(true);
        webseting.setAllowFileAccess(false);
        webseting.setAllowFileAccessFromFileURLs(false);
        webseting.setAllowUniversalAccessFromFileURLs(false);
        webseting.setJavaScriptCanOpenWindowsAutomatically(true);
        webseting.setLoadsImagesAutomatically(true);
        webseting.setSupportZoom(false); //支持缩放，默认为true。是下面那个的前提。
        webseting.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webseting.setUseWideViewPort(true); // 缩放至屏幕的大小
        webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Cache mode is chosen once, at creation: when offline, cached copies are used even if
        // stale and the network only as a fallback.
        if (!NetWorkUtil.isNetworkConnected(getApplicationContext())) {
            //无网络时优先使用缓存
            webseting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            //设置默认缓存模式
            webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容
            webseting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // 显示加载进度
        mWebView.setWebChromeClient(new WebChromeClient());
        // 在本webview内打开链接
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing the URL to another app.
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the load on any certificate error, so such a page stays
                // blank.
                handler.cancel();
            }

        });

        // Pages reach the @JavascriptInterface methods of JavaScriptInteration through this global
        // name.
        mWebView.addJavascriptInterface(new JavaScriptInteration(), "xhgoo");

    }
    public void getIntentData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            String title = intent.getStringExtra(KEY_TITLE);
            if (!TextUtils.isEmpty(title) && titleBar != null) {
                titleBar.setTitle(title);
            }
            url=intent.getStringExtra(KEY_URL);
            // An empty or missing URL extra falls back to the fixed page, as does a missing
            // Intent.
            if(!TextUtils.isEmpty(url)){
                mWebView.loadUrl(url);
            }else {
                mWebView.loadUrl("https://cps.qixin18.com/m/szh1032642/media-7328.html");
            }
        }else{
            mWebView.loadUrl("https://cps.qixin18.com/m/szh1032642/media-7328.html");
        }
    }
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 100 hides the bar; any lower value shows it again, so a new page load after an
            // earlier one finished brings the bar back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
    public class JavaScriptInteration {
        @JavascriptInterface
        public void go(String result) {
            try {

                // 判断字符串是否为空
                if (TextUtils.isEmpty(result)) {
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset keep a second pass through here from touching a destroyed
        // WebView.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }


}
