/*
 * Shows a pushed web page in a WebView inside a push activity whose container switches between
 * full-screen and a fixed dialog-style height. onCreate first injects the routed "title" and
 * "webUrl" extras, then configures the WebView, then loads the URL or closes when there is none.
 * An inner WebChromeClient drives the pb_loading bar from page progress, and onDestroy releases
 * the WebView.
 */
package cn.org.beldavio.push.ui

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.org.beldavio.push.HtmlUtil
import cn.org.beldavio.push.R
import cn.org.beldavio.push.util.NetWorkUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_web_push_old.*

@Route(path = OldWebPushActivity.PATH_PUSH_WEB_ACTIVITY)
class OldWebPushActivity : BasePushActivity() {

    companion object {
        /**
         * Route path ARouter registers this activity under; it differs from WebPushActivity's
         * path, so callers must pass this exact string.
         */
        const val PATH_PUSH_WEB_ACTIVITY = "/launcherPush/pusbWebActivity"
    }


    // @JvmField exposes a plain field so the injector can assign it directly from the "title"
    // extra.
    @Autowired(name = "title")
    @JvmField var title: String? = null

    @Autowired(name = "webUrl")
    @JvmField var url: String? = null

    override fun getContentLayoutId() = R.layout.activity_web_push_old


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before show(), which reads url; without it url stays null and the activity
        // finishes at once.
        ARouter.getInstance().inject(this)
        initWebView()
        show()
    }

    private fun initWebView() {
        //webSetting的相关方法
        val settings = mWebView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadsImagesAutomatically = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = false
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.domStorageEnabled = true
        // Cache files go in the app's private cache directory, which is tied to setAppCacheEnabled
        // below.
        val dir = cacheDir
        settings.setAppCachePath(dir.absolutePath)
        settings.allowFileAccess = true //设置可以访问文件
        settings.setAppCacheEnabled(true) //开启缓存功能
        // File URLs may not read other files or other origins, while file and content access stay
        // enabled.
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowContentAccess = true

        //webViewLoading的相关的方法
        if (!NetWorkUtil.isNetworkAvailable(applicationContext)) {
            // Offline, cached pages are served even if expired and the network is tried only when
            // nothing is cached; online, normal cache rules apply. The mode is picked once at
            // setup, so later connectivity changes do not switch it.
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        } else {
            settings.cacheMode = WebSettings.LOAD_DEFAULT
        }
        // mixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        mWebView.settings.defaultTextEncodingName = "UTF-8"
        mWebView.webChromeClient = WebChromeClient()
        // An empty WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        mWebView.webViewClient = object : WebViewClient() {}
    }

    private fun show() {
        // isEmpty is true for null as well as "", so the else branch only runs with a non-null
        // url.
        if (TextUtils.isEmpty(url)) {
            finish()
        } else {
            mWebView.loadUrl(url!!)
        }
    }

    override fun onAnimToFullScreenFinished() {
        super.onAnimToFullScreenFinished()
        // Once the full-screen animation ends the WebView fills the parent; the next override
        // restores the fixed dialog height.
        webViewContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onAnimToDialogStyleStart() {
        super.onAnimToDialogStyleStart()
        webViewContainer.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.push_dialog_style_webView_height)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mWebView != null) {
            // destroy releases the WebView's native resources after the activity is torn down.
            mWebView.destroy()
        }
    }

    inner class MyJavaScriptInterface() {
        @JavascriptInterface
        fun processHTML(html: String) {
            // Tag stripping runs on an io thread, and the result is logged on the main thread;
            // errors are only printed.
            Observable.create<String>({
                it?.onNext(HtmlUtil.delHtmlTag(html))
                it?.onComplete()
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.i("WPA", "parse html result: " + it)
                }, {
                    it.printStackTrace()
                })
        }
    }

    private var hasParseHtml = false

    inner class WebChromeClient : android.webkit.WebChromeClient() {
        override fun onProgressChanged(view: WebView, progress: Int) {
            // At 100 the bar hides; any lower value re-shows it if hidden, so a new page load
            // after completion shows progress again.
            if (progress == 100) {
                pb_loading.visibility = View.GONE
            } else {
                if (pb_loading.visibility == View.GONE) pb_loading.visibility = View.VISIBLE
                pb_loading.progress = progress
            }
            super.onProgressChanged(view, progress)
        }
    }
}
