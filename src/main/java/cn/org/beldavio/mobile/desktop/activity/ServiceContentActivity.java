/*
 * Shows the detail page of an activity, an org service or a person service in a WebView, and
 * drives the bottom action bar (sign-up/buy button, cart button, add-to-cart) from the server's
 * responses. init reads the intent extras, configures the WebView and, depending on the flag
 * extra, fires a detail request through OKGoHttpRequest. Each reply returns to loadSuccess tagged
 * with an alias string; loadSuccess loads the H5 page and sets the button state, sometimes
 * chaining a server-time check (getTime then checktime) or a buy-status request. The fields flag,
 * id_2 and userid, set in init, are read by every later request, so init must run before any
 * callback. onStart after a pause, and EventBus notifUI events, re-issue the detail request.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.launcher.net.response.BaseResp;
import cn.org.beldavio.mobile.desktop.LHHelper;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.activity.service.ConfirmOrderActivity;
import cn.org.beldavio.mobile.desktop.bean.StateMessage;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.bean.ambitusContentBean;
import cn.org.beldavio.mobile.desktop.bean.mine.OrderShoppingCartDetails;
import cn.org.beldavio.mobile.desktop.bean.personServiceContentBean;
import cn.org.beldavio.mobile.desktop.bean.serviceContentBean;
import cn.org.beldavio.mobile.desktop.databinding.DesktopServiceContentBinding;
import cn.org.beldavio.mobile.desktop.db.bean.ServiceInfo;
import cn.org.beldavio.mobile.desktop.httphelp.TimerHttp;
import cn.org.beldavio.mobile.desktop.net.ApiHelper;
import cn.org.beldavio.mobile.desktop.net.request.AddToShoppingCartReq;
import cn.org.beldavio.mobile.desktop.net.request.SubmitOrderReq;
import cn.org.beldavio.mobile.desktop.net.request.SubmitOrderService;
import cn.org.beldavio.mobile.desktop.utils.AppUtils;
import cn.org.beldavio.mobile.desktop.utils.Utility;
import cn.org.beldavio.speech.utils.NetWorkUtil;
import cn.org.beldavio.utils.bean.notifUI;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.fingerth.supdialogutils.SYSDiaLogUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Registered with ARouter under ROUTE_PATH, so it can be opened by path as well as through
 * buildIntent.
 */
@Route(path = ServiceContentActivity.ROUTE_PATH)
public class ServiceContentActivity extends BaseActivity implements BaseLoadListener<String> {

    public static final String ROUTE_PATH = "/service/serviceContent";
    /**
     * Intent extra read as an int in init. When it is absent the activity behaves as publishType
     * 1, which shows the sign-up button for activities.
     */
    public static final String EXTRA_PUBLISH_TYPE = "publishType";
    /**
     * id_2 is the record id sent in every detail and status request. When singuped is non-empty,
     * init hides the action bar and sends no request.
     */
    private String id_2, title, singuped;
    /**
     * Taken from the activity detail response and used to build that H5 page URL.
     */
    private String ambitusId;
    /**
     * True when the activity detail says the current user has already signed up; only the
     * "ambituscontent" branch sets it.
     */
    private boolean isapply;
    /**
     * Used only by getTime to fetch the server's time.
     */
    private TimerHttp http = new TimerHttp();
    private DesktopServiceContentBinding contentBinding;
    /**
     * Set from the activity detail and handed to SingUpActivity when the user signs up.
     */
    private double activityFee;
    private int publishType;
    /**
     * "activity", "personservice", or any other value, which is treated as an org service; it
     * picks the requests made in init, onStart and notifui.
     */
    private String flag;
    /**
     * After init this is never null: a logged-out user gets an empty string, so the equals call in
     * the person-service branch and the query-string concatenation need no null check.
     */
    private String userid;
    /**
     * Set on every pause and consumed by the next onStart, so the detail is reloaded once when the
     * screen comes back; it is false on first start, so init's request is not duplicated.
     */
    private boolean isreflsh;
    /**
     * Null until an org service detail arrives with data; add-to-cart and submitCart do nothing
     * while it is null.
     */
    private serviceContentBean.DataBean serviceContent;
    private String ServiceId;
    /**
     * Set by the person-service detail branch; add-to-cart for person services builds its
     * ServiceInfo from this.
     */
    private personServiceContentBean.DataBean personServiceContent;
    /**
     * Filled from the detail responses. For person services, sunit holds the end time and sprice
     * the start time, not a unit and a price.
     */
    private String stitle, sunit, sprice, stag, surl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the base activity is set up before the layout is bound.
        init();
    }

    /**
     * Type 2 builds a person-service intent and any other type builds an org-service one. For type
     * 2, singuped is an empty string, which TextUtils.isEmpty treats as absent, so the action bar
     * is still driven by the detail response. No publishType extra is put, so init falls back to
     * 1.
     */
    public static Intent buildIntent(Context context, int type, String title, String paramString) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("id", paramString);
        if (type == 2) {
            bundle.putString("singuped", "");
            bundle.putString("flag", "personservice");
        } else {
            bundle.putString("flag", "service");
        }

        Intent intent = new Intent(context, ServiceContentActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    private void init() {
        // Must come first: every later step, including the callbacks, goes through contentBinding.
        contentBinding = DataBindingUtil.setContentView(this, R.layout.desktop_service_content);
        Intent intent = getIntent();
        id_2 = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        flag = intent.getStringExtra("flag");
        singuped = intent.getStringExtra("singuped");
        publishType = intent.getIntExtra(EXTRA_PUBLISH_TYPE, 1);

        userid = UserInfo.getInstance().getUserid();
        // An empty string instead of null keeps the query built in ambitusContent from containing
        // "userId=null".
        if (TextUtils.isEmpty(userid))
            userid = "";
        contentBinding.customtitle.setTitle(title);
        contentBinding.customtitle.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings webSettings = contentBinding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);

        webSettings.setDomStorageEnabled(true);//激活DomStorage
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On API 16+, where these setters exist, scripts in file URLs may not read other file
            // or web content, while setAllowFileAccess above still permits plain file loads.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // The cache mode is chosen once, from connectivity at init; offline, the page can only
        // come from the WebView cache.
        if (!NetWorkUtil.isNetworkConnected(getApplicationContext())) {
            // 加载本地缓存数据
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        } else {
            // 默认
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+ an HTTPS page may load some HTTP subresources, following the platform's
            // compatibility rules.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Hardware layer on KitKat and later, software layer on older releases.
            contentBinding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            contentBinding.webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webSettings.setDefaultTextEncodingName("UTF-8");
        contentBinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("SCA", "------->onPageFinished 1.5s");
            }
        });
        contentBinding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hides the bar at 100 and shows it again when a later load, such as the reload in
                // onStart, reports less than 100.
                if (newProgress >= 100) {
                    contentBinding.pbLoading.setVisibility(View.GONE);
                } else {
                    if (contentBinding.pbLoading.getVisibility() == View.GONE) {
                        contentBinding.pbLoading.setVisibility(View.VISIBLE);
                    }
                    contentBinding.pbLoading.setProgress(newProgress);
                }
            }
        });
        // Registration comes before the singuped early return, so every instance that reaches
        // onDestroy has a registration to remove.
        EventBus.getDefault().register(this);
        // With singuped set, init makes no detail request, and since pages are loaded only in
        // loadSuccess, the WebView stays empty until an onStart reload.
        if (!TextUtils.isEmpty(singuped)) {
            contentBinding.lin.setVisibility(View.GONE);
            return;
        }

        if (flag.equals("activity")) {
            MobclickAgent.onEvent(this, "ActivityDetail");
            // Only publishType 1 gets the sign-up label; other publish types hide the whole action
            // bar.
            if (publishType == 1) {
                contentBinding.singup.setText("报名");
            } else {
                contentBinding.lin.setVisibility(View.GONE);
            }
            ambitusContent();
        } else if (flag.equals("personservice")) {
            MobclickAgent.onEvent(this, "PersonServiceDetail");
            contentBinding.lin.setVisibility(View.GONE);
            personserviceContent();
            // The detail and buy-status requests run concurrently, so their replies can arrive in
            // either order; whichever arrives later sets the final button text.
            checkBuyState();
        } else {//org service
            MobclickAgent.onEvent(this, "OrgServiceDetail");
            contentBinding.singup.setText("立即购买");
            contentBinding.btnShoppingCart.setVisibility(View.VISIBLE);
            contentBinding.addtoshoppingcart.setVisibility(View.VISIBLE);
            serviceContent();
            checkBuyState();
        }
    }


    /**
     * Delivered on the main thread. A true isNotif reloads the activity detail whatever the flag
     * is; false reloads the person-service detail, or the org-service detail together with its buy
     * status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifui(notifUI notifui) {
        if (notifui.isNotif()) {
            ambitusContent();
        } else {
            if (flag.equals("personservice")) {
                contentBinding.singup.setVisibility(View.GONE);
                personserviceContent();
            } else {
                contentBinding.singup.setText("立即购买");
                contentBinding.btnShoppingCart.setVisibility(View.VISIBLE);
                contentBinding.addtoshoppingcart.setVisibility(View.VISIBLE);
                serviceContent();
                checkBuyState();
            }
        }
    }

    private boolean isService() {
        // Constant-first comparison, so a null flag yields false instead of throwing.
        return "service".equals(flag);
    }

    private boolean isPersonService() {
        return "personservice".equals(flag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge on every resume, so changes made on the cart screen show here.
        contentBinding.btnShoppingCart.refreshQuantity();
    }

    /**
     * Handles taps on the cart button, add-to-cart and the sign-up/buy button, telling them apart
     * by view id.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btnShoppingCart) {
            MobclickAgent.onEvent(this, "ShoppingCart");
            if (LHHelper.Companion.getInstance().isLogin()) {
                ARouter.getInstance().build("/launcher/shoppingCartActivity").navigation(this);
            } else {
                ARouter.getInstance().build("/launcher/loginActivity").navigation(this);
            }
        } else if (view.getId() == R.id.addtoshoppingcart) {
            MobclickAgent.onEvent(this, "AddShoppingCart");
            // ServiceInfo is built from whichever detail matches the current flag; if none has
            // loaded yet, the tap does nothing, not even a login redirect.
            ServiceInfo serviceInfo = null;
            if (isService() && serviceContent != null) {
                serviceInfo = new ServiceInfo(serviceContent);
            } else if (isPersonService() && personServiceContent != null) {
                serviceInfo = new ServiceInfo(personServiceContent);
            }
            if (serviceInfo != null) {
                if (LHHelper.Companion.getInstance().isLogin()) {
                    // Adds the item for this device and user; the progress dialog opens on
                    // subscribe, and the chain is disposed when the activity is destroyed.
                    ApiHelper.Companion.getInstance().getShoppingCartApi()
                            .addToShoppingCart(new AddToShoppingCartReq(1, AppUtils.getDeviceSn(getApplicationContext()), serviceInfo.getId(), serviceInfo.getQuantity(), LHHelper.Companion.getInstance().getUserId()))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    SYSDiaLogUtils.showIOSProgressDialog(ServiceContentActivity.this,
                                            getString(R.string.str_add_to_shopping_cart_ing));
                                }
                            })
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new Consumer<BaseResp<Object>>() {
                                @Override
                                public void accept(BaseResp<Object> resp) throws Exception {
                                    // The dialog is dismissed first in both callbacks, so it
                                    // closes whether the call succeeds, fails or throws.
                                    SYSDiaLogUtils.dismissProgress();
                                    // On success the badge is refreshed; otherwise the server
                                    // message is shown, or a generic error if the message is
                                    // empty.
                                    if (resp.isSuccess()) {
                                        contentBinding.btnShoppingCart.refreshQuantity();
                                        RxToast.showToast(getString(R.string.str_add_to_shopping_cart_success));
                                    } else if (!TextUtils.isEmpty(resp.getMsg())) {
                                        RxToast.showToast(resp.getMsg());
                                    } else {
                                        RxToast.showToast(getString(R.string.error_add_to_shopping_cart_failed));
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    SYSDiaLogUtils.dismissProgress();
                                    throwable.printStackTrace();
                                    RxToast.showToast(getString(R.string.error_add_to_shopping_cart_failed));
                                }
                            });
                } else {
                    ARouter.getInstance().build("/launcher/loginActivity").navigation(this);
                }
            }
        } else if (view.getId() == R.id.singup) {
            // The login check comes before any analytics event or navigation.
            if (!LHHelper.Companion.getInstance().isLogin()) {
                ARouter.getInstance().build("/launcher/loginActivity").navigation(this);
            } else {
                MobclickAgent.onEvent(this, "SignActivity");
                Bundle bundle = new Bundle();
                if (flag.equals("activity")) {
                    bundle.putString("title", "活动报名");
                    bundle.putString("id", id_2);
                    bundle.putString("flag", flag);
                    bundle.putDouble("activityFee", activityFee);
                    // NEW_TASK with CLEAR_TASK starts the sign-up screen in a fresh task, clearing
                    // the existing task stack, including this activity.
                    startActivity(new Intent(this, SingUpActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtras(bundle));
                } else { //立即购买
                    bundle.putString("title", "立即购买");
                    // Every non-activity flag goes straight to ordering; submitCart itself returns
                    // early unless an org service detail has loaded.
                    submitCart();
                }
            }
        }
    }

    /**
     * Orders exactly one unit of the org service set by loadSuccess. Does nothing while
     * serviceContent is not loaded.
     */
    private void submitCart() {
        if (serviceContent == null)
            return;
        ArrayList<SubmitOrderService> services = new ArrayList<>();
        // A one-item list: the loaded org service with quantity 1.
        services.add(new SubmitOrderService(serviceContent.getId(), 1));
        ApiHelper.Companion.getInstance().getOrderApi().cartCommit(new SubmitOrderReq(services, LHHelper.Companion.getInstance().getUserId()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        SYSDiaLogUtils.showIOSProgressDialog(ServiceContentActivity.this, getString(R.string.str_submit_ing));
                    }
                })
                .subscribe(new Consumer<BaseResp<OrderShoppingCartDetails>>() {
                    @Override
                    public void accept(BaseResp<OrderShoppingCartDetails> resp) throws Exception {
                        SYSDiaLogUtils.dismissProgress();
                        // The confirmation screen opens only when the call succeeds and also
                        // carries order data; a success without data falls through to the message
                        // branches.
                        if (resp.isSuccess() && resp.dataNotNull()) {
                            ConfirmOrderActivity.Companion.open(ServiceContentActivity.this, resp.getData());
                        } else if (!TextUtils.isEmpty(resp.getMsg())) {
                            RxToast.showToastShort(resp.getMsg());
                        } else {
                            RxToast.showToastShort(getString(R.string.error_submit_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SYSDiaLogUtils.dismissProgress();
                        throwable.printStackTrace();
                        RxToast.showToastShort(getString(R.string.error_submit_failed));
                    }
                });
    }

    /**
     * Includes userid so the reply reports whether this user has signed up; a logged-out user
     * sends an empty value. Its reply reaches loadSuccess under the alias "ambituscontent".
     */
    private void ambitusContent() {
        OKGoHttpRequest.OKGet(this, "https://api.charity-app.example/activity4App/detail4Activity?", "id="
                + id_2 + "&userId=" + userid, "ambituscontent");
    }

    private void serviceContent() {
        // Its reply reaches loadSuccess under the alias "servicecontent".
        OKGoHttpRequest.OKGet(this, "https://api.charity-app.example/orgServiceInfo4App/detail?", "id=" + id_2, "servicecontent");
    }

    private void personserviceContent() { // 个人服务详情
        // Its reply reaches loadSuccess under the alias "personservicecontent".
        OKGoHttpRequest.OKGet(this, "https://api.charity-app.example/userServiceInfo4App/detail?", "id=" + id_2, "personservicecontent");
    }

    /**
     * Sends nothing when logged out. The endpoint depends on the flag, but both replies share the
     * alias "checkbuystate".
     */
    private void checkBuyState() {
        if (UserInfo.getInstance().isLogin()) {
            if (flag.equals("personservice")) {//个人服务
                OKGoHttpRequest.OKGet(this, "https://api.charity-app.example/userServiceInfo4App/buyServiceStatus?", "id"
                        + "=" + id_2 + "&userId=" + UserInfo.getInstance().getUserid(), "checkbuystate");
            } else {
                OKGoHttpRequest.OKGet(this, "https://api.charity-app.example/orgServiceInfo4App/buyServiceStatus?", "id"
                        + "=" + id_2 + "&userId=" + UserInfo.getInstance().getUserid(), "checkbuystate");
            }
        }
    }

    /**
     * serviceid is the full URL of the time endpoint. On a reply with code "0", the server time
     * and the caller's limit time go to checktime, together with type, which names the detail
     * branch that asked. This uses RxJava 1 schedulers, unlike the RxJava 2 chains elsewhere in
     * this class.
     */
    private void getTime(String serviceid, final String contras, final String type) {

        http.getTime(serviceid).subscribeOn(rx.schedulers.Schedulers.io()).onBackpressureBuffer()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any transport or parse error is shown raw as the exception's text.
                RxToast.showToast(e.toString());
            }

            @Override
            public void onNext(String s) {
                StateMessage stateMessage = JSON.parseObject(s, StateMessage.class);
                if (stateMessage.getCode().equals("0")) {
                    checktime(stateMessage.getData().toString(), contras, type);
                } else {
                    RxToast.showToast(stateMessage.getMsg());
                }
            }
        });

    }

    /**
     * Both strings pass through Utility.replaceUtil and are parsed as longs, so they must reduce
     * to digits. Example: if from reduces to 1500 and contras to 1200, then 1500 >= 1200 and the
     * item is shown as ended.
     */
    private void checktime(String from, String contras, String type) {
        // An empty server time leaves the button unchanged.
        if (!TextUtils.isEmpty(from)) {
            long longtime = Long.parseLong(Utility.replaceUtil(contras));
            long dusent = Long.parseLong(Utility.replaceUtil(from));

            // An activity whose start time has passed: label "活动报名已结束", clicks off.
            if (dusent >= longtime && type.equals("ambituscontent")) {
                contentBinding.singup.setText("活动报名已结束");
                enable();
            } else if (dusent >= longtime && type.equals("personservicecontent")) {
                contentBinding.singup.setText("该服务已结束");
                contentBinding.addtoshoppingcart.setVisibility(View.GONE);
                enable();
            } else if (!flag.equals("activity")) {
                checkBuyState();
            }
        }
    }

    /**
     * Turns off clicks on the sign-up/buy button only; its text and color stay as the caller set
     * them.
     */
    private void enable() {
        contentBinding.singup.setClickable(false);
    }

    private void ViewGone() {
        // Hides the whole action bar, including the sign-up/buy and cart controls.
        contentBinding.lin.setVisibility(View.GONE);
    }

    @Override
    public void loadStart() {

    }

    @Override
    public void loadSuccess(String result, String alias) {
        RxLogTool.d(" 详情" + result);
        // Picks the branch by the alias passed to OKGet; in every branch a code of "0" means
        // success.
        switch (alias) {
            case "ambituscontent":
                if (JSON.parseObject(result, ambitusContentBean.class).getCode().equals("0")) {
                    ambitusContentBean.DataBean dataBean = JSON.parseObject(result, ambitusContentBean.class).getData();
                    activityFee = dataBean.getFee();
                    ambitusId = dataBean.getId();
                    isapply = dataBean.isIsApply();
                    String url = "https://h5.charity-app.example/#/activitydetail/" + ambitusId;
                    Log.i("SCA", "activity url:" + url);
                    contentBinding.webview.loadUrl(url);
                    // The bar is hidden when the host is the current user, or when the current org
                    // id differs from the host id. Otherwise a cancelled status, then an existing
                    // sign-up, each disable the button, and only the remaining case checks the
                    // start time against the server time.
                    if (dataBean.getHostId().equals(UserInfo.getInstance().getUserid())
                            || !LHHelper.Companion.getInstance().getOrgId().equals(dataBean.getHostId())) {
                        ViewGone();
                    } else if (dataBean.getStatus() == 2) { //活动已取消
                        contentBinding.singup.setText("活动已取消");
                        enable();
                    } else if (isapply) {  //已报名
                        contentBinding.singup.setText("已报名");
                        enable();
                    } else {
                        getTime("https://api.charity-app.example" + "/oss4App/getTime", dataBean.getStartTime(), "ambituscontent");
                    }
                } else {
                    // A non-zero code shows the server message and disables the button.
                    RxToast.showToastShort("数据异常," + JSON.parseObject(result, ambitusContentBean.class).getMsg());
                    enable();
                }

                break;
            case "servicecontent":
                if (JSON.parseObject(result, serviceContentBean.class).getCode().equals("0")) {
                    serviceContentBean.DataBean serviceContentBean = JSON.parseObject(result, serviceContentBean.class).getData();
                    serviceContent = serviceContentBean;
                    // Null data returns before any page load, so serviceContent stays null and
                    // cart and order taps do nothing.
                    if (serviceContent == null)
                        return;
                    ServiceId = serviceContentBean.getId();
                    // The order status is turned into text: "1" and "2" set labels and disable the
                    // button, "3" or "4" set a re-buy label with the button still active, and any
                    // other value leaves the text as it was.
                    String state = serviceContentBean.getUserOrderStatus() + "";
                    stitle = serviceContentBean.getTitle();
                    sunit = serviceContentBean.getUnit();
                    sprice = serviceContentBean.getPrice() + "";
                    stag = serviceContentBean.getTags();
                    // Only the first banner is kept; with no banners, surl keeps its earlier
                    // value.
                    if (serviceContentBean.getBannerUrls().size() != 0)
                        surl = serviceContentBean.getBannerUrls().get(0).getUrl();
                    String url = "https://h5.charity-app.example/#/servicedetail/" + ServiceId;
                    Log.i("SCA", "org service url:" + url);
                    contentBinding.webview.loadUrl(url);
                    // The bar is hidden when the current org id differs from the service's org;
                    // the status labels below are still applied.
                    if (!LHHelper.Companion.getInstance().getOrgId().equals(serviceContentBean.getOrgId())) {
                        ViewGone();
                    }
                    if (state.equals("1")) {
                        contentBinding.singup.setText("待确认");
                        enable();
                    } else if (state.equals("2")) {
                        contentBinding.singup.setText("已购买");
                        enable();
                    } else if (state.equals("3") || state.equals("4")) {
                        contentBinding.singup.setText("已取消,继续购买");
                    }
                } else {
                    RxToast.showToastShort("数据异常," + JSON.parseObject(result, serviceContentBean.class).getMsg());
                    enable();
                }
                break;
            case "personservicecontent":
                if (JSON.parseObject(result, personServiceContentBean.class).getCode().equals("0")) {
                    // This local variable shadows the serviceContent field, which this branch
                    // leaves untouched; only personServiceContent is set.
                    personServiceContentBean.DataBean serviceContent = JSON.parseObject(result, personServiceContentBean.class).getData();
                    personServiceContent = serviceContent;
                    ServiceId = serviceContent.getId();
                    String url = "https://h5.charity-app.example/#/userservicedetail/" + ServiceId;
                    Log.i("SCA", "person service url:" + url);
                    contentBinding.webview.loadUrl(url);
                    stitle = serviceContent.getTitle();
                    sunit = serviceContent.getEndTime();
                    sprice = serviceContent.getStartTime();
                    stag = serviceContent.getTags();
                    if (serviceContent.getBannerUrls().size() != 0)
                        surl = serviceContent.getBannerUrls().get(0).getUrl();

                    // A logged-out user's empty userid never matches a non-empty owner id, so that
                    // case goes on to the time check.
                    if (userid.equals(serviceContent.getUserId())) {  //自己不能购买自己的服务
                        ViewGone();
                    } else {
                        // Compares the service's end time with the server time to decide whether
                        // it is still open.
                        getTime("https://api.charity-app.example" + "/oss4App/getTime", serviceContent.getEndTime(), "personservicecontent");
                    }
                } else {
                    RxToast.showToastShort("数据异常," + JSON.parseObject(result, personServiceContentBean.class).getMsg());
                    enable();
                }
                break;
            case "checkbuystate":
                // Data "false" gives the buy label, and any other value marks the item as bought
                // and disables the button. A non-zero code hides the bar and removes the WebView's
                // padding.
                StateMessage state = JSON.parseObject(result, StateMessage.class);
                if (state.getCode().equals("0")) {
                    String isbuy = state.getData().toString();
                    if (isbuy.equals("false")) {
                        contentBinding.singup.setText("立即购买");
                    } else {
                        contentBinding.singup.setText("已购买");
                        enable();
                    }

                } else {
                    ViewGone();
                    contentBinding.webview.setPadding(0, 0, 0, 0);
                }
                break;
        }
    }

    @Override
    public void loadFailure(String result) {
        contentBinding.singup.setClickable(false);
        contentBinding.singup.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_66));
        RxToast.showToastShort(result);
    }

    @Override
    public void loadComplete() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        isreflsh = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the detail is reloaded here; the buy status is rechecked only through the detail
        // branches that call getTime.
        if (isreflsh) {
            isreflsh = false;
            if (flag.equals("activity")) {
                ambitusContent();
            } else if (flag.equals("personservice")) {
                personserviceContent();
            } else {
                serviceContent();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy; the cart button cleanup and the
        // EventBus unregister run after it.
        if (contentBinding.webview != null) contentBinding.webview.destroy();
        super.onDestroy();
        contentBinding.btnShoppingCart.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
