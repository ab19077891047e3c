/*
 * Settings screen of the launcher: a three-step font-size slider, a read-screen toggle, a device
 * serial number that a long press copies, and shortcuts to system settings, an about page and the
 * default-home chooser. Font size and read-screen state persist through RxSPTool under
 * settings_textsize and lehe_readscreen. initView shows the stored read-screen flag. initDate then
 * restores the slider, which runs the change listener (when the value differs from the slider's
 * current one) to resize labels and apply a theme. Choosing a default launcher tries several
 * settings or resolver screens in turn and falls back to application settings.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.utils.AppUtils;
import cn.org.beldavio.mobile.desktop.utils.OSUtils;
import cn.org.beldavio.mobile.desktop.utils.ReadScreenHelper;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxSPTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = SettingMainActivity.AROUTER_PATH)
public class SettingMainActivity extends BaseActivity {

    /**
     * Route path under which ARouter opens this screen.
     */
    public static final String AROUTER_PATH = "/launcher/settingActivity";
    private LinearLayout mSettingDeskluancher, mSettingReset, mSettingSeting;
    private SeekBar mSettingSeekbar;
    /**
     * Stored slider value plus one, kept as a string.
     */
    private String textsize;
    private ImageView readscreen;
    private TextView settingstextview2, settingstextview3, settingstextview4, settingstextview5, settingstextview6, settingstextview10, settingstextview;
    private TextView tvStrDeviceSn;
    private TextView tvDeviceSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desktop_setting_main);
        initView();
        // initDate runs after initView because it moves the slider, whose listener resizes the
        // text views found there.
        initDate();
    }

    private void initView() {
        mSettingSeekbar = (SeekBar) findViewById(R.id.setting_seekbar);
        mSettingSeting = (LinearLayout) findViewById(R.id.setting_seting);
        mSettingDeskluancher = (LinearLayout) findViewById(R.id.setting_deskluancher);
        mSettingReset = (LinearLayout) findViewById(R.id.setting_reset);
        readscreen = findViewById(R.id.readscreen);
        mSettingSeekbar.setOnSeekBarChangeListener(onchangelisten);
        settingstextview = findViewById(R.id.settings_textview);
        settingstextview2 = findViewById(R.id.settings_textview2);
        settingstextview3 = findViewById(R.id.settings_textview3);
        settingstextview4 = findViewById(R.id.settings_textview4);
        settingstextview5 = findViewById(R.id.settings_textview5);
        settingstextview6 = findViewById(R.id.settings_textview6);
        settingstextview10 = findViewById(R.id.settings_textview10);
        tvStrDeviceSn = findViewById(R.id.tvStrDeviceSN);
        tvDeviceSn = findViewById(R.id.tvDeviceSn);

        // Only the exact string "true" counts as on; an unset or any other value shows the off
        // icon.
        boolean boolReadScreen = "true".equals(RxSPTool.getString(getApplicationContext(), "lehe_readscreen"));
        readscreen.setImageResource(boolReadScreen ? R.mipmap.kai : R.mipmap.guan);

        CustomTitleBar customTitleBar = findViewById(R.id.titleBar);
        customTitleBar.setTitle("设置");
        customTitleBar.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tv = findViewById(R.id.tvDeviceSn);
        // The long-press handler below copies whatever this view shows, here the serial returned
        // by AppUtils.
        tv.setText(AppUtils.getDeviceSn(getApplicationContext()));
        findViewById(R.id.layoutDeviceSN).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Copies the shown serial to the system clipboard and confirms with a short toast;
                // returning true consumes the long press.
                ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                c.setText(tv.getText().toString());
                RxToast.showToastShort("已复制到剪切板");
                return true;
            }
        });
    }

    /**
     * Dispatches on view id; any other id does nothing.
     */
    public void onClick(View v) {

        if (v.getId() == R.id.setting_reset) {
            ReadScreenHelper.getInstance().speak("恢复桌面初始设置", true);
            setDefaultL();
        } else if (v.getId() == R.id.setting_seting) {
            ReadScreenHelper.getInstance().speak("系统设置", true);
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else if (v.getId() == R.id.readscreen) {
            readscreen();
        } else if (v.getId() == R.id.setting_about_us) {
            ReadScreenHelper.getInstance().speak("关于我们", true);
            ARouter.getInstance().build("/launcher/aboutUsActivity").navigation(this);
        }
    }

    private void readscreen() {

        // An unset value is written as "true", so the first tap on a fresh install turns reading
        // on. After that, "true" turns it off and any other value turns it on.
        if (!TextUtils.isEmpty(RxSPTool.getString(BaseApplication.getContext(), "lehe_readscreen"))) {
            if (RxSPTool.getString(BaseApplication.getContext(), "lehe_readscreen").equals("true")) {
                ReadScreenHelper.getInstance().speak("读屏关", true);
                readscreen.setImageResource(R.mipmap.guan);
                RxSPTool.putString(BaseApplication.getContext(), "lehe_readscreen", "false");
            } else {
                ReadScreenHelper.getInstance().speak("读屏开", false);
                readscreen.setImageResource(R.mipmap.kai);
                RxSPTool.putString(BaseApplication.getContext(), "lehe_readscreen", "true");
            }
        } else {
            ReadScreenHelper.getInstance().speak("读屏开", false);
            readscreen.setImageResource(R.mipmap.kai);
            RxSPTool.putString(BaseApplication.getContext(), "lehe_readscreen", "true");
        }
        // Called once, after whichever branch wrote the new preference value.
        ReadScreenHelper.getInstance().refreshStatus();
    }

    private void initDate() {
        // The stored value is slider progress plus one, so "3" restores progress 2, the large
        // size.
        textsize = RxSPTool.getString(this, "settings_textsize");
        // Empty means never set, and the slider keeps its layout default.
        if (!TextUtils.isEmpty(textsize)) {
            mSettingSeekbar.setProgress(Integer.parseInt(textsize) - 1);
        }
    }

    //设置不同大小的字体
    private void SettextSize(int position) {
        // Positions 0 and 1 map to 14 and 18 sp; any other value, including 2, gives 22 sp.
        if (position == 0) {
            settingstextview.setTextSize(14);
            settingstextview2.setTextSize(14);
            settingstextview3.setTextSize(14);
            settingstextview4.setTextSize(14);
            settingstextview5.setTextSize(14);
            settingstextview6.setTextSize(14);
            settingstextview10.setTextSize(14);
            tvStrDeviceSn.setTextSize(14);
            tvDeviceSn.setTextSize(14);
        } else if (position == 1) {
            settingstextview.setTextSize(18);
            settingstextview2.setTextSize(18);
            settingstextview3.setTextSize(18);
            settingstextview4.setTextSize(18);
            settingstextview5.setTextSize(18);
            settingstextview6.setTextSize(18);
            settingstextview10.setTextSize(18);
            tvStrDeviceSn.setTextSize(18);
            tvDeviceSn.setTextSize(18);
        } else {
            settingstextview.setTextSize(22);
            settingstextview2.setTextSize(22);
            settingstextview3.setTextSize(22);
            settingstextview4.setTextSize(22);
            settingstextview5.setTextSize(22);
            settingstextview6.setTextSize(22);
            settingstextview10.setTextSize(22);
            tvStrDeviceSn.setTextSize(22);
            tvDeviceSn.setTextSize(22);
        }
    }

    private SeekBar.OnSeekBarChangeListener onchangelisten = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            RxLogTool.d(" size " + progress);
            // Saves on every change, including the one initDate triggers; Java evaluates progress
            // + 1 before appending "", so progress 1 stores "2".
            RxSPTool.putString(SettingMainActivity.this, "settings_textsize", progress + 1 + "");
            if (progress == 0) {
                // Only user drags speak, so restoring the value in initDate stays silent.
                if (fromUser)
                    ReadScreenHelper.getInstance().speak("字体小", true);
                // Each step pairs a theme style with the label sizes that SettextSize applies.
                ThemeManager.setTheme(SettingMainActivity.this, R.style.AppThemes_sixfontstyle, false);
                SettextSize(progress);
            } else if (progress == 1) {
                if (fromUser)
                    ReadScreenHelper.getInstance().speak("字体中", true);
                ThemeManager.setTheme(SettingMainActivity.this, R.style.AppThemes_fivefontstyle, false);
                SettextSize(progress);
            } else {
                if (fromUser)
                    ReadScreenHelper.getInstance().speak("字体大", true);
                ThemeManager.setTheme(SettingMainActivity.this, R.style.AppThemes_fourfontstyle, false);
                SettextSize(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    private void setDefaultL() {
        // When OSUtils.isEmui() is true, the preferred-apps settings page is opened directly, with
        // its extras set both individually and through a Bundle.
        if (OSUtils.isEmui()) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.android.settings", "com.android.settings.Settings$PreferredListSettingsActivity");
            intent.putExtra("mIsShowingDashboard", false);
            intent.putExtra("initialFragmentName", "com.android.settings.applications.PreferredSettings");
            Bundle b = new Bundle();
            b.putBoolean("mIsShowingDashboard", false);
            b.putString("initialFragmentName", "com.android.settings.applications.PreferredSettings");
            intent.putExtras(b);
            startActivity(intent);
        } else {
            // Otherwise a HOME intent is aimed at a resolver screen so the user can pick a home
            // app.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // startActivity throws when the named component doesn't exist, which moves on to the
            // next candidate: the framework resolver, then the vendor resolver, then
            // startHuaweiSettingActOfDefLauncher, and finally the generic application settings.
            try {
                ComponentName componetName = new ComponentName("android",
                        "com.android.internal.app.ResolverActivity");
                intent.setComponent(componetName);
                startActivity(intent);
            } catch (Exception e) {
                try {
                    ComponentName componetName = new ComponentName(
                            "com.huawei.android.internal.app",
                            "com.huawei.android.internal.app.HwResolverActivity");
                    intent.setComponent(componetName);
                    startActivity(intent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        startHuaweiSettingActOfDefLauncher();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        // Last resort; an exception thrown here is not caught.
                        startActivity(new Intent(
                                android.provider.Settings.ACTION_APPLICATION_SETTINGS));
                    }
                }

            }
        }
    }

    /**
     * Opens the settings preferred-app screen with extras naming this package and
     * DesktopMainActivity as the HOME handler, along with the MAIN/HOME intent and filter it
     * should match; setDefaultL calls it as its third fallback.
     */
    public void startHuaweiSettingActOfDefLauncher() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.MAIN");
        filter.addCategory("android.intent.category.HOME");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        Intent intentRtn = new Intent();
        intentRtn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentRtn.setClassName("com.android.settings", "com.android.settings.Settings$PreferredSettingsActivity");
        intentRtn.putExtra("preferred_app_package_name", getPackageName());
        intentRtn.putExtra("preferred_app_class_name", DesktopMainActivity.class.getName());
        intentRtn.putExtra("is_user_confirmed", true);
        intentRtn.putExtra("preferred_app_intent", intent);
        intentRtn.putExtra("preferred_app_intent_filter", filter);
        intentRtn.putExtra("preferred_app_label", "默认桌面设置");
        startActivity(intentRtn);
    }
}
