/*
 * Runs the launcher home's checks under Robolectric. Server rules for SMS sign-in, registration,
 * password reset and real-name review are asked directly through HomeServer, and each reply's
 * string code is compared: "0" where the test name says the step passes, "1" where it is refused.
 * The ID-number check is called directly. The news, about-us, all-apps and phone-book checks build
 * activities, click views and read the next started intent from the shadows. Answers that arrive
 * after setup are awaited through DesktopServer.waitFor on a condition, not asserted at once.
 */
package cn.org.beldavio.mobile.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import cn.org.beldavio.common.CommonService.IService;
import cn.org.beldavio.launcher.MobileMainActivity;
import cn.org.beldavio.mobile.desktop.activity.AboutUsActivity;
import cn.org.beldavio.mobile.desktop.activity.PubWebViewActivity;
import cn.org.beldavio.mobile.desktop.activity.news.NewsActivity;
import cn.org.beldavio.mobile.desktop.activity.news.NewsContent;
import cn.org.beldavio.mobile.desktop.bean.StateMessage;
import cn.org.beldavio.mobile.desktop.bean.loginBean;
import cn.org.beldavio.mobile.desktop.fragment.AllAppsFragment;
import cn.org.beldavio.updateapp.UpdateAppActivity;
import cn.org.beldavio.utils.RegexUtils;
import cn.org.beldavio.utils.SqlIteDateBase.StuDBHelper;

/** The launcher home's jobs that need no data-binding mapper, and the server rules its sign-in rests on. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Every number comes from HomeServer.newNumber, which appends eight digits of System.nanoTime
     * to the prefix. The tests send the number's last six digits as its code:
     * "13900012345".substring(5) gives "012345". HomeServer.post clears the shared MapParms map
     * before filling it, so these requests must run one at a time.
     */
    @Test
    public void smsSignInNeedsTheCodeSentToThatNumberAndKeepsTheAccount() {
        // other swaps the 139 prefix for 137 and is drawn at a later nanoTime, so it normally has
        // a different tail. Its tail is then a code for another number.
        String phone = HomeServer.newNumber("139"), other = HomeServer.newNumber("139").replaceFirst("^139", "137");
        // No code has been sent to this number yet, so signing in with its tail is refused with
        // "1".
        assertEquals("1", HomeServer.code(HomeServer.post("user4App/login4Code", "loginName", phone, "code", phone.substring(5))));
        assertEquals("0", HomeServer.code(HomeServer.get("sms/sendCode?receiver=" + phone)));
        // A five-digit receiver is refused, while the full number in the line above is accepted.
        assertEquals("1", HomeServer.code(HomeServer.get("sms/sendCode?receiver=12345")));
        HomeServer.get("sms/sendCode?receiver=" + other);
        // A code sent to other does not sign in phone, even though a code was also sent to phone.
        assertEquals("1", HomeServer.code(HomeServer.post("user4App/login4Code", "loginName", phone, "code", other.substring(5))));
        // The same code is used twice and both sign-ins succeed, so a sent code stays usable
        // across requests.
        loginBean first = JSON.parseObject(HomeServer.post("user4App/login4Code", "loginName", phone, "code", phone.substring(5)), loginBean.class);
        loginBean again = JSON.parseObject(HomeServer.post("user4App/login4Code", "loginName", phone, "code", phone.substring(5)), loginBean.class);
        assertEquals(phone, first.getData().getMobile());
        // Both replies carry the same user id, so the second sign-in finds the account the first
        // one left instead of making another.
        assertEquals(first.getData().getId(), again.getData().getId());
    }

    @Test
    public void registeredNumberSignsInWithItsPasswordUntilItIsReset() {
        String phone = HomeServer.newNumber("139");
        HomeServer.get("sms/sendCode?receiver=" + phone);
        // The password "12345" is refused even though the code is good, so a failure here comes
        // from the password.
        assertEquals("1", HomeServer.code(HomeServer.post("user4App/register", "loginName", phone, "code", phone.substring(5), "psw", "12345")));
        assertEquals("0", HomeServer.code(HomeServer.post("user4App/register", "loginName", phone, "code", phone.substring(5), "psw", "secret1")));
        // Registering the same number a second time is refused.
        assertEquals("1", HomeServer.code(HomeServer.post("user4App/register", "loginName", phone, "code", phone.substring(5), "psw", "secret1")));
        assertEquals("0", HomeServer.code(HomeServer.post("user4App/login", "loginName", phone, "psw", "secret1")));
        // The reset reuses the code sent before registering. Afterwards only the new password
        // signs in, as the next two calls check.
        assertEquals("0", HomeServer.code(HomeServer.post("user4App/retrievePassword", "loginName", phone, "code", phone.substring(5), "psw", "secret2")));
        assertEquals("1", HomeServer.code(HomeServer.post("user4App/login", "loginName", phone, "psw", "secret1")));
        assertEquals("0", HomeServer.code(HomeServer.post("user4App/login", "loginName", phone, "psw", "secret2")));
    }

    @Test
    public void realNameGoesToReviewOnceWithAValidNumberAndThreePictures() {
        String phone = HomeServer.newNumber("139");
        HomeServer.get("sms/sendCode?receiver=" + phone);
        String user = JSON.parseObject(HomeServer.post("user4App/login4Code", "loginName", phone, "code", phone.substring(5)), loginBean.class).getData().getId();
        // Before any submission the status data reads "0"; it is compared through
        // getData().toString().
        assertEquals("0", JSON.parseObject(HomeServer.get("userRealInfo4App/status?userId=" + user), StateMessage.class).getData().toString());
        // certificatePicIds is a comma-separated list. Two ids, "a,b", are refused, while the same
        // request with three ids is accepted next.
        assertEquals("1", HomeServer.code(HomeServer.post("userRealInfo4App/create", "userId", user, "realName", "张三", "certificateNumber", "11010519491231002X",
                "certificateType", "1", "certificatePicIds", "a,b")));
        assertEquals("0", HomeServer.code(HomeServer.post("userRealInfo4App/create", "userId", user, "realName", "张三", "certificateNumber", "11010519491231002X",
                "certificateType", "1", "certificatePicIds", "a,b,c")));
        // After the accepted submission the status reads "1".
        assertEquals("1", JSON.parseObject(HomeServer.get("userRealInfo4App/status?userId=" + user), StateMessage.class).getData().toString());
        // A second identical submission is refused once one is already under review.
        assertEquals("1", HomeServer.code(HomeServer.post("userRealInfo4App/create", "userId", user, "realName", "张三", "certificateNumber", "11010519491231002X",
                "certificateType", "1", "certificatePicIds", "a,b,c")));
    }

    @Test
    public void idCardNumbersAreCheckedByDateAndCheckCharacter() {
        assertTrue(RegexUtils.checkIdCard("11010519491231002X"));
        // The trailing check character is accepted in lower case as well as upper case.
        assertTrue(RegexUtils.checkIdCard("11010519491231002x"));
        // Only the final character differs from the valid number above, so the check character
        // alone makes this one fail.
        assertFalse(RegexUtils.checkIdCard("110105194912310021"));
        // The date digits read 0230, a day February does not have, and the number is refused.
        assertFalse(RegexUtils.checkIdCard("110105194902300020"));
        // A 15-digit number is accepted.
        assertTrue(RegexUtils.checkIdCard("110105491231002"));
        // Sixteen digits fit neither length and are refused.
        assertFalse(RegexUtils.checkIdCard("1101051949123100"));
    }

    @Test
    public void newsShowsTheCategoriesAsTabsAndOpensAnArticleById() throws Exception {
        // setup() runs create, start and resume, and this instance is then paused, stopped and
        // destroyed at once. The rest of the test works only with the second, separate screen
        // built next.
        Robolectric.buildActivity(NewsActivity.class).setup().pause().stop().destroy(); // closed before its categories arrive
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        TabLayout tabs = news.findViewById(R.id.channelTab);
        // Three category tabs are expected; their names arrive from the server after setup, so the
        // count is awaited.
        DesktopServer.waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("全部 健康 生活", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        RecyclerView list = news.findViewById(R.id.recyclerView);
        DesktopServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // A null latest toast means loading the list raised no error message.
        assertNull(ShadowToast.getTextOfLatestToast());
        // A RecyclerView creates no child views until it is measured and laid out; without these
        // two calls getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        // The click starts NewsContent, which Robolectric only records; the intent's extras carry
        // the article's title and id.
        Intent article = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsContent.class.getName(), article.getComponent().getClassName());
        assertEquals("秋季养生三件事", article.getStringExtra("title"));
        // The id extra is one the server knows: addReadCount with it answers "0".
        assertEquals("0", HomeServer.code(HomeServer.get("cmsContent4App/addReadCount?id=" + article.getStringExtra("id"))));
    }

    @Test
    public void aboutUsShowsTheVersionCopiesTheSerialAndLoadsTheHelpCentre() {
        // The screen shows and copies the ANDROID_ID written here, so the test sets a known value
        // first.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "SN-about");
        Activity home = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        // ARouter starts the screen from home. Robolectric records the intent without creating the
        // activity, so the next line builds AboutUsActivity from that intent.
        ARouter.getInstance().build(AboutUsActivity.AROUTER_PATH).navigation(home);
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tvAppVersion)).getText().toString());
        // A long click on the serial row copies the serial to the clipboard, which is then
        // compared with the text shown.
        about.findViewById(R.id.layoutSN).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SN-about", clipboard.getText().toString());
        assertEquals("SN-about", ((TextView) about.findViewById(R.id.tvSN)).getText().toString());
        about.findViewById(R.id.layoutHelpCenter).performClick();
        // The help-centre click is followed the same way: the recorded intent builds
        // PubWebViewActivity, and its WebView's last loaded URL is read from the shadow.
        PubWebViewActivity page = Robolectric.buildActivity(PubWebViewActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.mWebView);
        assertEquals("https://www.vendor.example/manual/launcher.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aboutUsVersionRowChecksOnceAtATimeOffersANewerBuildAndOtherwiseSaysTheAppIsNewest() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the update server has a build 1000 of the app (which names itself com.example.shop); this phone has 999
        new OkHttpClient().newCall(new Request.Builder().url("https://api.update-service.example/app/publish").post(RequestBody.create(
                MediaType.parse("application/json"), "{\"appIdentifier\":\"com.example.shop\",\"appBuild\":1000}")).build()).execute().close();
        // The installed versionCode is set to 999, below the published build of 1000, so the check
        // finds a newer build.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 999;
        Activity home = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        ARouter.getInstance().build(AboutUsActivity.AROUTER_PATH).navigation(home);
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The version row is tapped twice in a row. Only one UpdateAppActivity is expected, so a
        // tap made while a check is running starts no second screen.
        about.findViewById(R.id.layoutVersion).performClick();
        about.findViewById(R.id.layoutVersion).performClick();
        DesktopServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(UpdateAppActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The sleep and the main-looper idle let any reply to the second tap reach the main thread
        // before the test asserts that nothing more was started.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the newest build installed: the next tap checks again
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = Integer.MAX_VALUE;
        // With versionCode at Integer.MAX_VALUE, no published build is newer. This tap starts a
        // new check because the earlier one has ended.
        about.findViewById(R.id.layoutVersion).performClick();
        // The check ends in the toast 已经是最新版本了, and the assert below confirms that no update
        // screen is started.
        DesktopServer.waitFor(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void allAppsListsTheInstalledAppsButTheLauncherAndStartsOne() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName clock = new ComponentName("org.example.clock", "org.example.clock.Main");
        // A launchable activity of another package is added to the shadow package manager, so the
        // grid has an app with a known package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(clock);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(clock,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        // AllAppsFragment is built with buildActivity, so here it is an activity despite its name.
        AllAppsFragment apps = Robolectric.buildActivity(AllAppsFragment.class).setup().get();
        RecyclerView grid = apps.findViewById(R.id.desktopgridview);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        // The grid is expected to hold three entries in all.
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        // The first entry is the added app, and clicking it starts an intent aimed at its package.
        assertEquals("org.example.clock", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getPackage());
    }

    @Test
    public void callDetailsAddAFavouriteThroughThePhoneBookServiceWithoutItsPage() {
        // The route returns the phone book's IService without opening its page.
        IService phoneBook = (IService) ARouter.getInstance().build("/phone/phonebokkfrag").navigation();
        // The string carries the name and number found stored below, with "&record" between the
        // fields.
        phoneBook.IData("李四&record13800000000&recordfalse");
        // The result is read back from the local database through StuDBHelper, which is opened
        // before fetchAllData and closed after the rows are read.
        StuDBHelper db = new StuDBHelper(RuntimeEnvironment.getApplication());
        db.open();
        List<String> names = new ArrayList<>();
        Cursor cursor = db.fetchAllData();
        while (cursor.moveToNext()) names.add(cursor.getString(cursor.getColumnIndex("name")) + " " + cursor.getString(cursor.getColumnIndex("mobile")));
        db.close();
        // names.toString() is the failure message, so a failing run shows every stored row.
        assertTrue(names.toString(), names.contains("李四 13800000000"));
    }
}
