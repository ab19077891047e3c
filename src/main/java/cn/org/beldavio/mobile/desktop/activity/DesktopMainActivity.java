/*
 * Launcher home screen that shows four fragment pages in a ViewPager, opens on the home page at
 * index 2, and draws a dot indicator below the pager. onCreate sets the window to draw under a
 * translucent status bar, builds the pager, and registers both an EventBus subscriber and a
 * receiver for closed system dialogs. It also routes voice wake-up events to the voice assistant,
 * posts device details to a server and refreshes user info. A Home press reaches the activity
 * either as a MAIN intent or as that broadcast, and either one returns the pager to the home page
 * and notifies the right-hand fragment. onDestroy removes the registrations made in initViews and
 * registerReceiver.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.flashlight.TabFragmentAdapter;
import cn.org.beldavio.mobile.desktop.LHHelper;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.fragment.FirstFragment;
import cn.org.beldavio.mobile.desktop.fragment.HomeFragment;
import cn.org.beldavio.mobile.desktop.fragment.PhoneBookFragment;
import cn.org.beldavio.mobile.desktop.fragment.RightFragment;
import cn.org.beldavio.mobile.desktop.utils.AppUtils;
import cn.org.beldavio.mobile.desktop.utils.NotificationManager;
import cn.org.beldavio.mobile.desktop.utils.ViewPagerIndicator;
import cn.org.beldavio.push.ui.VideoActivity;
import cn.org.beldavio.speech.SpeechHelper;
import cn.org.beldavio.speech.rxbus.SpeechRxBus;
import cn.org.beldavio.speech.rxbus.event.WakeUpSpeechEvent;
import cn.org.beldavio.utils.FloatWindow;
import cn.org.beldavio.utils.MapParms;
import cn.org.beldavio.utils.bean.notifShowView;
import cn.org.beldavio.utils.device.DeviceUtil;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxSPTool;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/service/desktop")
public class DesktopMainActivity extends BaseActivity {


    /**
     * 当前页面位置：1为通讯录 2为主页
     */
    public static int page = 0;
    private LinearLayout indicatorLayout;

    private ViewPager mPager;
    private Fragment[] fragments;


    public static final String EXTRA_FROM = "startFrom";
    public static final String EXTRA_FROM_FIRST_INIT = "firstInit";

    private BroadcastReceiver mHomeWatcherReceiver;
    private PhoneBookFragment phoneBookFragment;
    private RightFragment rightFragment;
    /**
     * Pager index of HomeFragment, used by onNewIntent and onBackPressed. initViews and
     * HomeWatcherReceiver use the literal 2 instead, so all of them must change together if the
     * page order changes.
     */
    private int homePageIndex;

    private boolean ifpause;
    private FloatWindow window;
    private boolean isfirst;
    private ViewPagerIndicator viewPagerIndicator;
    private TabFragmentAdapter mAdapter;

    public DesktopMainActivity() {
        phoneBookFragment = new PhoneBookFragment();
        rightFragment = new RightFragment();
        // The page order is fixed here: 0 FirstFragment, 1 PhoneBookFragment, 2 HomeFragment, 3
        // RightFragment. These are the same instances the adapter shows and that onActivityResult
        // and the Home handlers call into.
        fragments = new Fragment[]{new FirstFragment(), phoneBookFragment, new HomeFragment(), rightFragment};
        homePageIndex = 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already true while the base class's onCreate runs.
        isLauncher = true;
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // From API 21, content is laid out behind the status bar, and the bar gets a black tint
        // with alpha 0x40 of 0xFF, about 25 percent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.parseColor("#40000000"));
        }

        setContentView(R.layout.desktop_main_activity);
        initLauncher();

        // The speech subscription already held in LHHelper is released before this activity's
        // subscription is stored at setSpeechDisposable.
        LHHelper.Companion.getInstance().disposeSpeech();
        // Wake-up events are handled on the main thread, and bindUntilEvent ends the subscription
        // automatically at DESTROY.
        Disposable wakeSpeechDisposable = SpeechRxBus.getDefault()
                .ofType(WakeUpSpeechEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WakeUpSpeechEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<WakeUpSpeechEvent>() {
                    @Override
                    public void accept(WakeUpSpeechEvent wakeUpSpeechEvent) throws Exception {
                        SpeechHelper.getInstance().openVoiceAssistant(DesktopMainActivity.this);
                    }
                });
        LHHelper.Companion.getInstance().setSpeechDisposable(wakeSpeechDisposable);

        uploadDeviceInfo();
        LHHelper.Companion.getInstance().refreshUserInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An ACTION_MAIN intent delivered to the running activity is treated as a Home press: the
        // pager animates back to the home page.
        if(Intent.ACTION_MAIN.equals(intent.getAction())){
            //首页
            mPager.setCurrentItem(homePageIndex, true);
            rightFragment.onHomeKeyClick();
        }
    }

    private void initLauncher() {
        initViews();

        registerReceiver();
    }


    /**
     * Returns true when nothing is stored under the first-launch preference key.
     */
    private boolean isFirstLauncher() {
        return TextUtils.isEmpty((RxSPTool.getString(BaseApplication.getContext(), "lehe_first")));

    }

    /**
     * 上传设备信息...
     */
    private void uploadDeviceInfo() {
        // MapParms is a shared singleton map, so it is cleared first to drop parameters left by
        // other requests. The POST below reads this same map.
        MapParms.getInstance().getMap().clear();
        MapParms.getInstance().put("brand", Build.BRAND);
        MapParms.getInstance().put("code", "examplecloud");
        MapParms.getInstance().put("deviceSn", AppUtils.getDeviceSn(getApplicationContext()));
        MapParms.getInstance().put("displayHeight", DeviceUtil.getDeviceHeight(this) + "");
        MapParms.getInstance().put("displaySize", DeviceUtil.getScreenSizeOfDevice(this) + "");

        MapParms.getInstance().put("displayWidth", DeviceUtil.getDeviceWidth(this) + "");
        MapParms.getInstance().put("localeLang", DeviceUtil.getSystemLanguage());
        MapParms.getInstance().put("macAddress", DeviceUtil.getLocalMacAddressFromIp());

        MapParms.getInstance().put("model", Build.MODEL);
        // Both name and osVersionTitle reuse the device model. Numeric values become strings by
        // appending an empty string.
        MapParms.getInstance().put("name",Build.MODEL);

        MapParms.getInstance().put("networkFlag", DeviceUtil.getNetWorkFlag(this) + "");
        // networkModel, osName and osType are sent as empty strings.
        MapParms.getInstance().put("networkModel", "");
        MapParms.getInstance().put("osName", "");
        MapParms.getInstance().put("osType", "");
        MapParms.getInstance().put("osVersionNo", Build.VERSION.RELEASE);

        MapParms.getInstance().put("osVersionTitle", Build.MODEL);

        MapParms.getInstance().put("registrationId", RxSPTool.getString(this, "regid_key"));
        // type receives whatever isTabletDevice returns, without converting it to a string.
        MapParms.getInstance().put("type", DeviceUtil.isTabletDevice(this));

        // Posted as JSON with tag uploaddeviceinfo. Success and failure are only logged, and
        // nothing in the activity depends on the result.
        OKGoHttpRequest.OKPostJson(new BaseLoadListener<String>() {
            @Override
            public void loadStart() {

            }

            @Override
            public void loadComplete() {

            }

            @Override
            public void loadSuccess(String response, String tag) {
                RxLogTool.d("上传设备信息成功：" + response);
            }

            @Override
            public void loadFailure(String response) {
                RxLogTool.d("上传设备信息失败：" + response);
            }
        }, "https://api.service.example/terminalDevice4App/create?", MapParms.getInstance().getMap(), "uploaddeviceinfo");
    }

    @SuppressLint("NewApi")
    private void initViews() {
        NotificationManager.initNotificationChannel(BaseApplication.getContext());
        // Unregistered in onDestroy; notifShowView is the subscriber method.
        EventBus.getDefault().register(this);
        final String mobile = RxSPTool.getString(BaseApplication.getContext(), "mobile");
        String userid = RxSPTool.getString(BaseApplication.getContext(), "userid");
        // The cached login is restored into UserInfo only when a user id is stored. The mobile
        // value is copied alongside it even if that value is empty.
        if (!TextUtils.isEmpty(userid)) {
            UserInfo.getInstance().setUserid(userid);
            UserInfo.getInstance().setMobile(mobile);
        }

        mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);

        mPager = (ViewPager) findViewById(R.id.tab_pager);
        indicatorLayout = (LinearLayout) findViewById(R.id.ll);
        // 设置ViewPager缓存屏数为页面数
        mPager.setOffscreenPageLimit(fragments.length);

        // 固定用法，ViewPager绑定Adapter
        mPager.setAdapter(mAdapter);
        // 设置默认页
        mPager.setCurrentItem(2);
        // Kept in step with setCurrentItem(2) above.
        page = 2;
        // The indicator is given fragments.length + 1, which is 5 with four pages. It also acts as
        // the page-change listener, so the dots follow swipes.
        viewPagerIndicator = new ViewPagerIndicator(BaseApplication.getContext(), mPager, indicatorLayout, fragments.length + 1, fragments, BaseApplication.getContext());
        mPager.setOnPageChangeListener(viewPagerIndicator);
    }

    /**
     * Lets a fragment point the indicator at a page relative to the current one. For example, with
     * the pager on page 2 and offset 1, refreshDotView receives 3. Before initViews has run, this
     * does nothing.
     */
    public void onRightPageSelect(int offset) {
        if(viewPagerIndicator != null){
            viewPagerIndicator.refreshDotView(mPager.getCurrentItem() + offset);
        }
    }

    /**
     * Runs on the main thread. The type string is tested in this order: show, remove, contains
     * video, contains web, contains listen, otherwise. A type containing both video and web
     * therefore opens the video player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifShowView(notifShowView event) {
        RxLogTool.d("notif " + event.getType());
        if (event.getType().equals("show")) {
        } else if (event.getType().equals("remove")) {
            isfirst = false;
            baseRemoveView();
        } else if (event.getType().contains("video")) {
            // For a type such as video&URL, split gives [video, URL]. Without an & the event is
            // dropped.
            if (event.getType().split("&").length < 2) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(BaseApplication.getContext(), VideoActivity.class);
            intent.putExtra("videoUrl", event.getType().split("&")[1]);
            startActivity(intent);
        } else if (event.getType().contains("web")) {
            if (event.getType().split("&").length < 2) {
                return;
            }
            String urlstr = event.getType().split("&")[1];
            Uri uri = (urlstr.contains("http://") || urlstr.contains("https://")) ? Uri.parse(urlstr) : Uri.parse("http://" + urlstr);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            // NEW_TASK is needed because the application context, not the activity, starts the
            // viewer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getContext().startActivity(intent);
        } else if (event.getType().contains("listen")) {

        } else {
            // Any other type is stored under the jpush_ preference key before the tip view is
            // shown.
            RxSPTool.putString(BaseApplication.getContext(), "jpush_", event.getType());
            tipviewvisibility(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mHomeWatcherReceiver != null) {
            try {
                // unregisterReceiver throws if the receiver is not registered, so the exception is
                // caught and printed rather than stopping destroy.
                unregisterReceiver(mHomeWatcherReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().unregister(this);

        fixMemoryLeak();
        // Clears the static packApp on HomeFragment so it no longer points at anything from this
        // activity.
        HomeFragment.packApp = null;

        isfirst = false;
        // Same reset-then-remove sequence as the remove event.
        baseRemoveView();
    }


    @Override
    public void onBackPressed() {
        Log.i("DMA", "on back pressed");
        if(mPager != null && mPager.getCurrentItem() == 0) {
            //如果目前是第一页，那么切换到首页
            mPager.setCurrentItem(homePageIndex, true);
        }
    }

    private void showWindow(String str) {
        // isfirst lets the window be shown once, until a remove event or onDestroy clears the
        // flag.
        if (isfirst) {
            return;
        }
        baseShowWindow(str);
        isfirst = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RxLogTool.d(" onActivityResult " + resultCode);
        // Only RESULT_OK results are handled. Code 2 passes the picked contact to
        // PhoneBookFragment, with missing long extras defaulting to 0. Code 11002 only logs the
        // scan text.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2: //通讯录
                    String phone = data.getStringExtra("phone");
                    String name = data.getStringExtra("name");
                    long contactId = data.getLongExtra("contactId", 0);
                    long phoneDataId = data.getLongExtra("phoneDataId", 0);
                    Log.i("PhoneBookFragment", "------send add common contact broadcast : " + phone + "----->contactId:" + contactId + "------>phoneDataId: " + phoneDataId);
                    phoneBookFragment.addPhoneBook(phone, name, contactId, phoneDataId);
                    break;
                case 11002:
                    Bundle bundleScan = data.getExtras();
                    String msg = bundleScan.getString("qr_scan_result");
                    RxLogTool.d(" 二维码" + msg);
                    break;
            }
        }
    }


    /**
     * An inner class, so it reaches mPager and rightFragment of the enclosing activity. The system
     * sends ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey on a Home press, and any other reason
     * is ignored.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i("DMA", "on receive action:" + action);
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                Log.i("DMA", "on receive action reason:" + reason);
                if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
                    // Home键
                    //首页
                    mPager.setCurrentItem(2);
                    rightFragment.onHomeKeyClick();
                }
            }

        }
    }



    /**
     * 处理某些华为手机造成的内存泄漏：
     * FastgrabConfigReader 的 mContext 字段持有当前Activity时将其置空
     */
    public void fixMemoryLeak() {
        // Runs only when the manufacturer string equals this value, ignoring case. Other devices
        // return at once.
        if (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }

        // Looks up the instance held in mFastgrabConfigReader and nulls its mContext only when it
        // refers to this activity, so another context held there is left alone. Any failure,
        // including a missing class or field, is printed and swallowed.
        try {
            Class clazz = Class.forName("android.rms.iaware.FastgrabConfigReader");
            Field fieldViewData = clazz.getDeclaredField("mFastgrabConfigReader");
            fieldViewData.setAccessible(true);
            Object mFastgrabConfigReader = fieldViewData.get(clazz);
            Field fieldContext = clazz.getDeclaredField("mContext");
            fieldContext.setAccessible(true);
            Object localContext = fieldContext.get(mFastgrabConfigReader);
            if (localContext == this) {
                fieldContext.set(mFastgrabConfigReader, null);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void registerReceiver() {
        // The receiver is kept in mHomeWatcherReceiver so that onDestroy can unregister it.
        mHomeWatcherReceiver = new HomeWatcherReceiver();
        registerReceiver(mHomeWatcherReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
}
