/*
 * Robolectric tests of the launcher and the account, news and settings screens. Most reach the
 * launcher as the system does, through `LauncherHome.byHomeIntent`, then click views and follow
 * each started intent with `next`, which checks the class and builds that screen. Results are
 * checked through toasts, started intents, `UserInfo`, `RxSPTool` preferences and server state
 * read via `HomeServer`. Sign-in tests register a fresh phone number from `HomeServer.newNumber`
 * and enter the number's tail from index 5 as the SMS code. The `Pictures` provider answers the
 * picture picker for the real-name form.
 */
package cn.org.beldavio.mobile.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.fingerth.supdialogutils.SYSDiaLogUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.org.beldavio.LauncherHome;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.common.CommonService.IService;
import cn.org.beldavio.internet.InternetActivity;
import cn.org.beldavio.mobile.desktop.activity.AgreementActivity;
import cn.org.beldavio.mobile.desktop.activity.AuthenticationActivity;
import cn.org.beldavio.mobile.desktop.activity.ForgetPassActivity;
import cn.org.beldavio.mobile.desktop.activity.LoginActivity;
import cn.org.beldavio.mobile.desktop.activity.PersonCenterActivity;
import cn.org.beldavio.mobile.desktop.activity.RegisterActivity;
import cn.org.beldavio.mobile.desktop.activity.SmsLoginActivity;
import cn.org.beldavio.mobile.desktop.activity.news.NewsContent;
import cn.org.beldavio.mobile.desktop.bean.StateMessage;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.fragment.HomeFragment;
import cn.org.beldavio.utils.bean.notifShowView;
import cn.org.beldavio.utils.rxutils.RxSPTool;

/**
 * The launcher home's jobs whose screens bind their layouts through the data-binding mapper (and the
 * launcher itself, whose home page does): they run once android/databinding/DataBinderMapper* is built.
 * The launcher is reached as the system reaches it, by the HOME intent.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Consumes the next intent started from `from`, asserts its target class, and builds that
     * activity from the same intent so its extras arrive. If nothing was started, the null intent
     * fails with an exception rather than an assertion message.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The tiles of the launcher's home page. */
    private static ViewGroup homeTiles(ActivityController<Activity> launcher) {
        // Searches the launcher's support fragments for the `HomeFragment`. Its `afl_cotent`
        // container holds the tiles, which the tests address by child index (0 camera, 1 gallery,
        // 3 browser, 6 calls, 8 SMS).
        for (Fragment f : ((android.support.v4.app.FragmentActivity) launcher.get()).getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) return f.getView().findViewById(R.id.afl_cotent);
        throw new AssertionError("no home page");
    }

    @Test
    public void launcherOpensOnItsHomePageAndBackOrTheHomeKeyReturnThere() throws Exception {
        Activity launcher = LauncherHome.byHomeIntent().get();
        ViewPager pager = launcher.findViewById(R.id.tab_pager);
        // The pager has four pages and opens on page 2. Back from another page returns to page 2
        // instead of finishing the launcher.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        launcher.onBackPressed();
        assertEquals(2, pager.getCurrentItem());
        assertFalse(launcher.isFinishing());
        pager.setCurrentItem(3);
        // A close-system-dialogs broadcast with reason `homekey` is how the home key is seen. The
        // pager moves back to page 2 only after the main looper runs, hence the wait.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        DesktopServer.waitFor(() -> pager.getCurrentItem() == 2);
    }

    @Test
    public void unreadSmsAndMissedCallsShowOnTheirHomeTiles() throws Exception {
        ActivityController<Activity> controller = LauncherHome.byHomeIntent();
        // The home page is reached as an ARouter `IService`. `IData("5")` sets the SMS count and
        // `callrecord&2` sets two missed calls, which show on tiles 8 and 6.
        IService home = (IService) ARouter.getInstance().build("/home/homefrag").navigation();
        home.IData("5");
        home.IData("callrecord&2");
        // Badges are read only after a pause and resume cycle, which the test relies on to refresh
        // the tiles.
        controller.pause().resume();
        ViewGroup tiles = homeTiles(controller);
        TextView sms = tiles.getChildAt(8).findViewById(R.id.tile_badge), calls = tiles.getChildAt(6).findViewById(R.id.tile_badge);
        assertEquals("5 2", sms.getText() + " " + calls.getText());
        assertEquals(View.VISIBLE, calls.getVisibility());
        // A count of 0 hides the SMS badge instead of showing 0.
        home.IData("0");
        controller.pause().resume();
        assertEquals(View.GONE, sms.getVisibility());
    }

    /** An app with a launcher entry whose main screen also answers the given action and category. */
    private static void install(String pkg, String action, String category) {
        // Registers `pkg.Main` with the shadow package manager, with a launcher filter plus one
        // filter for the given action and category, so the camera and gallery lookups can resolve
        // it.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(main);
        packages.addIntentFilterForActivity(main, new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        packages.addIntentFilterForActivity(main, new IntentFilter(action) {{ addCategory(category); }});
    }

    @Test
    public void cameraGalleryAndBrowserTilesOpenTheirApps() throws Exception {
        ActivityController<Activity> controller = LauncherHome.byHomeIntent();
        ViewGroup tiles = homeTiles(controller);
        tiles.getChildAt(0).performClick();
        // With no app installed, the camera tile only shows the not-found toast.
        assertEquals("没有找到该应用", ShadowToast.getTextOfLatestToast());
        install("org.example.camera", MediaStore.ACTION_IMAGE_CAPTURE, Intent.CATEGORY_DEFAULT);
        install("org.example.gallery", Intent.ACTION_MAIN, Intent.CATEGORY_APP_GALLERY);
        // The new apps are picked up after a pause and resume cycle.
        controller.pause().resume();
        tiles.getChildAt(0).performClick();
        // Camera and gallery are started through the application context, so their intents are
        // read from the application's shadow. The browser tile is started from the launcher
        // activity itself.
        assertEquals("org.example.camera", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        tiles.getChildAt(1).performClick();
        assertEquals("org.example.gallery", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        tiles.getChildAt(3).performClick();
        assertEquals(InternetActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoPushOpensThePushVideoPlayerWithItsUrl() throws Exception {
        Activity launcher = LauncherHome.byHomeIntent().get();
        // A `notifShowView` whose text starts with `video&` carries the URL after the ampersand.
        // The intent is checked with no wait, so the launcher handles the post on the posting
        // thread.
        EventBus.getDefault().post(new notifShowView("video&https://media.example/v.mp4"));
        Intent video = shadowOf(launcher).getNextStartedActivity();
        assertEquals("cn.org.beldavio.push.ui.VideoActivity", video.getComponent().getClassName());
        assertEquals("https://media.example/v.mp4", video.getStringExtra("videoUrl"));
    }

    @Test
    public void userCentreSignsInWithARegisteredPasswordThenOpensThePersonalCentre() throws Exception {
        // An empty user id sends the user centre to the login screen.
        UserInfo.getInstance().setUserid("");
        Activity launcher = LauncherHome.byHomeIntent().get();
        launcher.findViewById(R.id.usercenter).performClick();
        LoginActivity login = next(launcher, LoginActivity.class);
        login.findViewById(R.id.register).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = HomeServer.newNumber("136");
        type(register, R.id.name, phone);
        register.findViewById(R.id.getsmscode).performClick();
        // The code is typed only after the sent toast shows that the request was answered.
        DesktopServer.waitFor(() -> "验证码已发送,请留意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.smscode, phone.substring(5));
        type(register, R.id.pass, "secret1");
        register.findViewById(R.id.yes).performClick();
        // Once registration finishes, the same login screen is filled in with the new number and
        // password.
        DesktopServer.waitFor(register::isFinishing);

        type(login, R.id.name, phone);
        type(login, R.id.pass, "secret1");
        login.findViewById(R.id.login).performClick();
        DesktopServer.waitFor(login::isFinishing);
        assertEquals(PersonCenterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // After sign-in, `UserInfo` holds the number that was typed.
        assertEquals(phone, UserInfo.getInstance().getMobile());
    }

    @Test
    public void smsCodeLoginSavesTheUserOpensThePersonalCentreAndClosesThePasswordLogin() throws Exception {
        UserInfo.getInstance().setUserid("");
        Activity launcher = LauncherHome.byHomeIntent().get();
        launcher.findViewById(R.id.usercenter).performClick();
        LoginActivity login = next(launcher, LoginActivity.class);
        login.findViewById(R.id.smslogin).performClick();
        SmsLoginActivity sms = next(login, SmsLoginActivity.class);
        String phone = HomeServer.newNumber("136");
        type(sms, R.id.name, phone);
        sms.findViewById(R.id.getsmscode).performClick();
        // The code button is disabled immediately after the tap, before any reply.
        assertFalse(sms.findViewById(R.id.getsmscode).isEnabled());
        type(sms, R.id.smscode, phone.substring(5));
        sms.findViewById(R.id.login).performClick();
        DesktopServer.waitFor(sms::isFinishing);
        assertEquals(PersonCenterActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, RxSPTool.getString(BaseApplication.getContext(), "mobile"));
        // SMS login stores the number in preferences and also finishes the password login screen
        // beneath it.
        assertTrue(login.isFinishing());
    }

    /** Pictures as the system's picture picker answers them (content://media/...): each one's file path. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{new File(RuntimeEnvironment.getApplication().getCacheDir(), uri.getLastPathSegment() + ".png").getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The device's own sign-in (with its serial) has answered, as the personal centre and the launcher's start ask for it. */
    private static void deviceSignInAnswered(int before) throws Exception {
        // Waits until the server has counted more device sign-in calls than `before`, then idles
        // the main looper 20 times, 25 ms apart (about 0.5 s), so the reply's handlers run before
        // the user is compared.
        DesktopServer.waitFor(() -> HomeServer.count("/user4App/login4DeviceSn") > before);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void sameUser(String id, String phone) {
        // `UserInfo` and the stored preferences are each compared as one "id phone" string, so a
        // failure shows both values together.
        assertEquals(id + " " + phone, UserInfo.getInstance().getUserid() + " " + UserInfo.getInstance().getMobile());
        assertEquals(id + " " + phone, RxSPTool.getString(BaseApplication.getContext(), "userid") + " "
                + RxSPTool.getString(BaseApplication.getContext(), "mobile"));
    }

    @Test
    public void phoneAccountStaysSignedInOnADeviceWithASerialAndSendsItsRealNameForm() throws Exception {
        // A unique `ANDROID_ID` gives the device a serial, so the device sign-in is made with it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "SN-phone-" + System.nanoTime());
        String phone = HomeServer.newNumber("137");
        String id = HomeServer.register(phone, "secret1");
        UserInfo.getInstance().setUserid("");
        Activity launcher = LauncherHome.byHomeIntent().get();
        launcher.findViewById(R.id.usercenter).performClick();
        LoginActivity login = next(launcher, LoginActivity.class);
        type(login, R.id.name, phone);
        type(login, R.id.pass, "secret1");
        // The call count is taken before the tap, so the wait is for a new device sign-in and not
        // an earlier one.
        int asked = HomeServer.count("/user4App/login4DeviceSn");
        login.findViewById(R.id.login).performClick();
        DesktopServer.waitFor(login::isFinishing);
        PersonCenterActivity centre = next(login, PersonCenterActivity.class);
        deviceSignInAnswered(asked);
        sameUser(id, phone);
        asked = HomeServer.count("/user4App/login4DeviceSn");
        // Starting the launcher again makes its own device sign-in, and the same user must survive
        // it.
        LauncherHome.byHomeIntent();
        deviceSignInAnswered(asked);
        sameUser(id, phone);

        // `Pictures` is registered under the media authority, and storage permissions are granted
        // so the form can read the chosen files.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent[] started = new Intent[1];
        // The tap is repeated until it starts the real-name form. The array carries the matching
        // intent out of the lambda.
        DesktopServer.waitFor(() -> {
            centre.findViewById(R.id.authentication).performClick();
            started[0] = shadowOf(centre).getNextStartedActivity();
            return started[0] != null && started[0].getComponent().getClassName().equals(AuthenticationActivity.class.getName());
        });
        AuthenticationActivity form = Robolectric.buildActivity(AuthenticationActivity.class, started[0]).setup().get();
        // For each of the three card slots, `ServicesKit.picture(name)` is called, the slot is
        // tapped, and the picker result is answered with a media URI ending in `name`, which
        // `Pictures` maps to `cacheDir/name.png`.
        for (int slot : new int[]{R.id.iv_front, R.id.iv_opposite, R.id.iv_hand}) {
            String name = "card" + slot;
            ServicesKit.picture(name);
            form.findViewById(slot).performClick();
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://" + MediaStore.AUTHORITY + "/external/images/media/" + name)));
        }
        type(form, R.id.et_true_name, "张三");
        type(form, R.id.et_identify_card, "11010519491231002X");
        form.findViewById(R.id.btn_go).performClick();
        DesktopServer.waitFor(form::isFinishing);
        // The status is read back from the server and parsed as a `StateMessage`; after the form
        // is sent, its data must be 1.
        assertEquals("1", JSON.parseObject(HomeServer.get("userRealInfo4App/status?userId=" + id), StateMessage.class).getData().toString());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        // The login screen is built directly, without going through the launcher.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = HomeServer.newNumber("136");
        HomeServer.register(phone, "secret1");
        login.findViewById(R.id.forgetpass).performClick();
        ForgetPassActivity forget = next(login, ForgetPassActivity.class);
        type(forget, R.id.name, phone);
        forget.findViewById(R.id.getsmscode).performClick();
        type(forget, R.id.smscode, phone.substring(5));
        type(forget, R.id.pass, "12345");
        forget.findViewById(R.id.yes).performClick();
        // "12345" has 5 characters, so the length rule rejects it with a toast before any request
        // is made. "secret2" has 7 and passes.
        assertEquals("密码长度必须是6~16位的数字或字母", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.pass, "secret2");
        forget.findViewById(R.id.yes).performClick();
        DesktopServer.waitFor(forget::isFinishing);
        // Expects `HomeServer.login` to return "0" for the number with the new password.
        assertEquals("0", HomeServer.login(phone, "secret2"));
    }

    @Test
    public void agreementIsAcceptedAndWithdrawnByItsCheckMark() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.agreement).performClick();
        AgreementActivity agreement = next(login, AgreementActivity.class);
        // Each tap of the check mark flips the stored agreement flag, first to true and then back
        // to false.
        agreement.findViewById(R.id.yes).performClick();
        assertEquals("true", RxSPTool.getString(BaseApplication.getContext(), "agreement"));
        agreement.findViewById(R.id.yes).performClick();
        assertEquals("false", RxSPTool.getString(BaseApplication.getContext(), "agreement"));
    }

    @Test
    public void personalCentreOffersTheRealNameFormThenLogsOut() throws Exception {
        String phone = HomeServer.newNumber("136");
        // Registers through the server and sets the user id and mobile directly, which skips the
        // login screens.
        UserInfo.getInstance().setUserid(HomeServer.register(phone, "secret1"));
        UserInfo.getInstance().setMobile(phone);
        PersonCenterActivity centre = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        // the form opens once the server has said that no real name was given
        DesktopServer.waitFor(() -> {
            centre.findViewById(R.id.authentication).performClick();
            Intent form = shadowOf(centre).getNextStartedActivity();
            return form != null && form.getComponent().getClassName().equals(AuthenticationActivity.class.getName());
        });
        centre.findViewById(R.id.exitlogin).performClick();
        // The logout confirmation is reached through the static `SYSDiaLogUtils.confirmDialog`,
        // and its positive button is pressed.
        SYSDiaLogUtils.confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DesktopServer.waitFor(centre::isFinishing);
        // Logging out empties the stored user id and leaves `UserInfo` signed out.
        assertEquals("", RxSPTool.getString(BaseApplication.getContext(), "userid"));
        assertFalse(UserInfo.getInstance().isLogin());
    }

    @Test
    public void newsArticleLoadsItsPageAndCountsTheRead() throws Exception {
        // Takes the id of the first news row (one row, category 0, `all=1`).
        String id = JSON.parseObject(HomeServer.get("cmsContent4App/list?index=1&size=1&categoryId=0&all=1")).getJSONObject("data")
                .getJSONArray("rows").getJSONObject(0).getString("id");
        NewsContent article = Robolectric.buildActivity(NewsContent.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsContent.class).putExtra("id", id).putExtra("title", "t")).setup().get();
        // The article URL is built from the id and is checked right after setup, with no wait.
        assertEquals("https://web.newsportal.example/#/cms_detail/" + id, shadowOf((WebView) article.findViewById(R.id.content)).getLastLoadedUrl());
        // The read count is sent asynchronously, so the test waits until the server has recorded
        // `addReadCount` with this id.
        DesktopServer.waitFor(() -> HomeServer.asked("/cmsContent4App/addReadCount", "id=" + id));
    }

    @Test
    public void settingsKeepTheFontSizeAndTheReadAloudSwitch() throws Exception {
        Activity launcher = LauncherHome.byHomeIntent().get();
        ViewGroup tools = null;
        // The tools page is found by the simple class name `ToolFragment` among the child
        // fragments. Its tile 7 opens settings, whose class is loaded by name from the started
        // intent.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) launcher).getSupportFragmentManager().getFragments())
            for (Fragment child : f.getChildFragmentManager().getFragments())
                if (child.getClass().getSimpleName().equals("ToolFragment")) tools = child.getView().findViewById(R.id.afl_cotent);
        tools.getChildAt(7).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        Activity settings = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        ((SeekBar) settings.findViewById(R.id.setting_seekbar)).setProgress(2);
        // Seek bar progress 2 is stored as "3".
        assertEquals("3", RxSPTool.getString(BaseApplication.getContext(), "settings_textsize"));
        settings.findViewById(R.id.readscreen).performClick(); // a fresh install's first tap turns it on
        assertEquals("true", RxSPTool.getString(BaseApplication.getContext(), "lehe_readscreen"));
        // Each further tap flips the stored read-aloud flag.
        settings.findViewById(R.id.readscreen).performClick();
        assertEquals("false", RxSPTool.getString(BaseApplication.getContext(), "lehe_readscreen"));
        settings.findViewById(R.id.readscreen).performClick();
        assertEquals("true", RxSPTool.getString(BaseApplication.getContext(), "lehe_readscreen"));
    }
}
