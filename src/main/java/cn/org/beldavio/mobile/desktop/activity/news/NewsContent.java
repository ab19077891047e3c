/*
 * Shows one article in a WebView. The id and title come from the starting Intent, and the title
 * bar gets a back button that finishes the activity. After the WebView is configured, the detail
 * page for that id is loaded and a GET is fired to raise the article's read count. The four
 * BaseLoadListener callbacks for that request are empty, so its outcome never changes what is
 * shown.
 */
package cn.org.beldavio.mobile.desktop.activity.news;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.databinding.DesktopNewscontentBinding;
import cn.org.beldavio.speech.utils.NetWorkUtil;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.service.BaseLoadListener;

public class NewsContent extends AppCompatActivity implements BaseLoadListener<String> {

    private String id;
    private String title;

    private DesktopNewscontentBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.desktop_newscontent);
        init();
    }

    private void init() {
        // NewsListFragment.onItemClick fills the "id" and "title" extras. A missing extra reads as
        // null, and string concatenation then turns it into the text "null" at the end of the page
        // route and the read-count query.
        Intent intent = getIntent();
        this.id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        initCustomTitleBar(binding.customtitle);
        WebSettings webSettings = binding.content.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Offline, the WebView serves a cached copy first, so an article seen before can still
        // open. Online, it uses the normal cache rules.
        if (!NetWorkUtil.isNetworkConnected(getApplicationContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // setMixedContentMode exists only from API 21. Compatibility mode lets some plain-http
        // resources load inside a secure page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setDefaultTextEncodingName("UTF-8");
        Log.i("NewsContent","url:https://web.newsportal.example/#/cms_detail/"+id);
        binding.content.loadUrl("https://web.newsportal.example/#/cms_detail/" + id);
        // The read count is sent as the query "id=<id>" with an empty flag. This activity is the
        // listener, but it ignores every result.
        OKGoHttpRequest.OKGet(this, "https://api.newsportal.example/cmsContent4App/addReadCount?", "id=" + id,"");

    }

    private void initCustomTitleBar(CustomTitleBar customTitleBar) {
        customTitleBar.setTitle(title);
        // The back arrow only finishes this activity, which returns to the list that opened it.
        customTitleBar.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadSuccess(String result, String flag) {

    }

    @Override
    public void loadFailure(String msg) {

    }

    @Override
    public void loadComplete() {

    }

    @Override
    public void loadStart() {

    }
}
