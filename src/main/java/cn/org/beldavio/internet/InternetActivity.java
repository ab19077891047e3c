/*
 * A simple browser screen: the typed address is passed through UrlParms, shown again in the field
 * and loaded in the WebView that WebLayout builds inside webContainer.
 */
package cn.org.beldavio.internet;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.internet.utils.UrlParms;
import cn.org.beldavio.internet.widget.WebLayout;

/**
 * 浏览器：输入网址后在 WebLayout 的 WebView 里打开
 */
@Route(path = "/int/internet")
public class InternetActivity extends BaseActivity {
    private EditText etUrl;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.internet_activity_main);
        etUrl = findViewById(R.id.etUrl);
        // WebLayout owns the WebView; its layout is added to the container, and its WebView is
        // used for settings and loading.
        WebLayout webLayout = new WebLayout(this);
        ((FrameLayout) findViewById(R.id.webContainer)).addView(webLayout.getLayout());
        webView = webLayout.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page instead of another browser.
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.btnGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });
    }

    private void open() {
        String address = etUrl.getText().toString().trim();
        // Ignores a blank field, so nothing is stored or loaded.
        if (address.isEmpty()) {
            return;
        }
        // After this, the field shows the address exactly as UrlParms returns it, and the WebView
        // loads that same string.
        UrlParms.getInstance().setUrl(address);
        etUrl.setText(UrlParms.getInstance().getUrl());
        webView.loadUrl(UrlParms.getInstance().getUrl());
    }
}
