/*
 * Exercises the charity activity screens end to end under Robolectric against a live test server:
 * the nearby list, the filtered tab, the user's own activities, and the publish form. Each test
 * builds ActivitiesActivity and switches tabs by clicking its header views. It drives popups,
 * pickers and started activities through ServicesKit helpers, and it polls with
 * DesktopServer.waitFor because list and page loads finish asynchronously. Some tests log in first
 * or seed data straight through the server API, and the shared UserInfo singleton is reset after
 * every test.
 */
package cn.org.beldavio.mobile.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import cn.org.beldavio.mobile.desktop.activity.ActivitiesActivity;
import cn.org.beldavio.mobile.desktop.activity.ActivitiesTypeLIstActivity;
import cn.org.beldavio.mobile.desktop.activity.AmbitusNextLevelActivity;
import cn.org.beldavio.mobile.desktop.activity.MyActivitiesActivity;
import cn.org.beldavio.mobile.desktop.activity.MyActivitiesContentActivity;
import cn.org.beldavio.mobile.desktop.activity.PersonalActivitiesPublishActivity;
import cn.org.beldavio.mobile.desktop.activity.ServiceContentActivity;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;

/**
 * The charity activities' jobs from their host screen (ActivitiesActivity, tile B of the launcher home): nearby
 * list by city, the filtered list, the user's activities with cancel and leave, and the publish form. They bind
 * their layouts through the data-binding mapper, so they run once it is in.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesScreensTest {

    @After
    public void logout() {
        // UserInfo is a process-wide singleton, so clearing the user id here keeps a login made by
        // one test from leaking into the next.
        UserInfo.getInstance().setUserid("");
    }

    @Test
    public void aPickedCityListsItsActivitiesAndARowOpensTheDetailPage() throws Exception {
        // setup() takes the activity through create, start and resume, so the layout is inflated
        // and the first load has been requested before any view is touched.
        ActivitiesActivity screen = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        ServicesKit.clickUntilPicker(screen.findViewById(R.id.cityaddress));
        // Picks the first entry in each picker column; the city label then shows the name of the
        // first city.
        ServicesKit.pick(0, 0);
        assertEquals("北京市", ((TextView) screen.findViewById(R.id.cityaddress)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycleambitusnextlevel);
        // Waits for at least two rows because the subList(0, 2) below would throw on a shorter
        // list.
        DesktopServer.waitFor(() -> ServicesKit.rows(list) >= 2);
        assertEquals(List.of("Morning tai chi", "Calligraphy class"), ServicesKit.titles(list).subList(0, 2));

        ServicesKit.row(list, 0).performClick();
        ServiceContentActivity detail = ServicesKit.next(screen, ServiceContentActivity.class);
        WebView page = detail.findViewById(R.id.webview);
        DesktopServer.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The detail page URL must end in a numeric activity id; the dots in the pattern are
        // unescaped, so they match any character.
        assertTrue(shadowOf(page).getLastLoadedUrl().matches("https://h5.charity-app.example/#/activitydetail/\\d+"));
    }

    @Test
    public void typeTimeAndCityPopupsNarrowTheActivityList() throws Exception {
        ActivitiesActivity screen = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        screen.findViewById(R.id.fenlei).performClick();
        // Clicking the header only swaps the hosted tab, so the tab's views are looked up through
        // its fragment, not through the activity.
        View tab = ServicesKit.fragment(screen, AmbitusNextLevelActivity.class);
        RecyclerView list = tab.findViewById(R.id.recycleambitusnextlevel);
        DesktopServer.waitFor(() -> ServicesKit.rows(list) >= 2);

        // Each filter change runs inside reloaded so the assertions only read the list once it has
        // been refilled for the new filter.
        ServicesKit.reloaded(list, () -> {
            tab.findViewById(R.id.tagtype).performClick();
            ServicesKit.popup(false, 1);
            ServicesKit.popup(true, 1);
        });
        assertEquals("文艺", ((TextView) tab.findViewById(R.id.tagtype)).getText().toString());
        assertTrue(ServicesKit.titles(list).contains("Calligraphy class"));
        assertFalse(ServicesKit.titles(list).contains("Morning tai chi"));

        ServicesKit.reloaded(list, () -> {
            tab.findViewById(R.id.timetype).performClick();
            ServicesKit.popup(false, 1);
        });
        assertEquals("今天", ((TextView) tab.findViewById(R.id.timetype)).getText().toString());
        // Time entry 1 leaves no activities, while entry 0 below brings calligraphy back. A new
        // time pick therefore replaces the earlier one, and the type filter set above still
        // applies.
        assertEquals(0, ServicesKit.rows(list));
        ServicesKit.reloaded(list, () -> {
            tab.findViewById(R.id.timetype).performClick();
            ServicesKit.popup(false, 0);
        });
        assertTrue(ServicesKit.titles(list).contains("Calligraphy class"));

        ServicesKit.reloaded(list, () -> {
            tab.findViewById(R.id.addresstype).performClick();
            ServicesKit.popup(false, 2);
        });
        assertEquals("广州市", ((TextView) tab.findViewById(R.id.addresstype)).getText().toString());
        // City entry 2 yields an empty list, combined with the type and time filters still in
        // force.
        assertEquals(0, ServicesKit.rows(list));
    }

    @Test
    public void myPublishedActivityIsCancelledAndAJoinedOneLeftFromItsDetail() throws Exception {
        String publisher = ServicesKit.login();
        // nanoTime keeps the title unique, so the exact-match wait below cannot be satisfied by a
        // row left over from an earlier run.
        String title = "Tea party " + System.nanoTime();
        String id = ServicesKit.publishActivity(publisher, title, "2021");
        ActivitiesActivity screen = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        screen.findViewById(R.id.wode).performClick();
        View tab = ServicesKit.fragment(screen, MyActivitiesActivity.class);
        RecyclerView list = tab.findViewById(R.id.recycleambitus);
        // The fresh publisher owns only this activity, so the list must hold exactly one title.
        DesktopServer.waitFor(() -> ServicesKit.titles(list).equals(List.of(title)));
        ServicesKit.row(list, 0).performClick();
        MyActivitiesContentActivity detail = ServicesKit.next(screen, MyActivitiesContentActivity.class);
        TextView action = detail.findViewById(R.id.cancleservicename);
        assertEquals("取消活动", action.getText().toString());
        action.performClick();
        ServicesKit.confirm();
        DesktopServer.waitFor(detail::isFinishing);
        // The cancel is checked on the server: the detail record's status becomes 2 once the
        // confirm dialog has been accepted.
        assertEquals(2, ServicesKit.get("activity4App/detail4Activity?id=" + id).getAsJsonObject("data").get("status").getAsInt());

        String member = ServicesKit.login();
        // The first row of the public list is taken as the activity to join; the later title check
        // expects it to be "Morning tai chi".
        String taiChi = DesktopServer.get("activity4App/list4Activity?index=1&size=10").getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("rows").get(0).getAsJsonObject().get("id").getAsString();
        // The join is posted directly to the API as the second user, so only leaving goes through
        // the UI.
        ServicesKit.post("activity4App/applyActivity", Map.of("activityId", taiChi, "userId", member, "name", "王五"));
        // A new screen is built so that its lists load for the member who just logged in, not the
        // publisher.
        screen = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        screen.findViewById(R.id.wode).performClick();
        View joined = ServicesKit.fragment(screen, MyActivitiesActivity.class);
        RecyclerView coming = joined.findViewById(R.id.recycleambitus);
        // the published tab loads first and may answer late: the tab is tapped until its own list shows
        DesktopServer.waitFor(() -> {
            joined.findViewById(R.id.daicanjia).performClick();
            return ServicesKit.titles(coming).equals(List.of("Morning tai chi"));
        });
        ServicesKit.row(coming, 0).performClick();
        MyActivitiesContentActivity leave = ServicesKit.next(screen, MyActivitiesContentActivity.class);
        TextView leaveAction = leave.findViewById(R.id.cancleservicename);
        // The label is read only after the detail's content page has loaded, so the check runs on
        // a fully filled detail screen.
        DesktopServer.waitFor(() -> shadowOf((WebView) leave.findViewById(R.id.content)).getLastLoadedUrl() != null);
        assertEquals("退出活动", leaveAction.getText().toString());
        leaveAction.performClick();
        ServicesKit.confirm();
        DesktopServer.waitFor(leave::isFinishing);
        // After leaving, the waiting list must reload down to zero rows.
        DesktopServer.waitFor(() -> ServicesKit.rows(coming) == 0);
    }

    @Test
    public void thePublishFormUploadsItsPicturesAndCreatesTheActivity() throws Exception {
        String user = ServicesKit.login();
        ActivitiesActivity screen = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        screen.findViewById(R.id.fabu).performClick();
        View form = ServicesKit.fragment(screen, PersonalActivitiesPublishActivity.class);
        String title = "Knitting circle " + System.nanoTime();
        ((EditText) form.findViewById(R.id.acttitle)).setText(title);

        form.findViewById(R.id.acttypelin).performClick();
        // Robolectric only records the started activity, so the type chooser is built by hand from
        // the recorded intent, and its result is handed back below.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        ActivitiesTypeLIstActivity types = Robolectric.buildActivity(ActivitiesTypeLIstActivity.class, asked.intent).setup().get();
        RecyclerView children = types.findViewById(R.id.righttype);
        // The chosen category has exactly two child types; row 1 is the one the form then shows.
        DesktopServer.waitFor(() -> ServicesKit.rows(children) == 2);
        ServicesKit.row(children, 1).performClick();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("文艺", ((TextView) form.findViewById(R.id.acttype)).getText().toString());

        // Both times fall on tomorrow. The Calendar month is zero-based, hence the +1, and the
        // start and end are set to 10:00 and 12:00 with minute 0.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        for (int[] pick : new int[][]{{R.id.actstarttimelin, 10}, {R.id.actendtimelin, 12}}) {
            form.findViewById(pick[0]).performClick();
            ServicesKit.pick(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH), pick[1], 0);
        }
        // The address picker may need more than one click to open, so clickUntilPicker repeats
        // until it shows.
        ServicesKit.clickUntilPicker(form.findViewById(R.id.actaddresslin));
        ServicesKit.pick(0, 0);
        ((EditText) form.findViewById(R.id.activitiesaddressdetail)).setText("景山公园东门");
        ((EditText) form.findViewById(R.id.activitiesfee)).setText("0");
        ((EditText) form.findViewById(R.id.activitiesnumber)).setText("12");
        ((EditText) form.findViewById(R.id.actcontent)).setText("Bring needles");

        // Row 0 of the picture grid starts the picker for the detail image, and bannerimg starts
        // it for the cover; each is answered by pictures().
        ServicesKit.row(form.findViewById(R.id.recycler_act), 0).performClick();
        pictures(screen, ServicesKit.picture("detail"));
        form.findViewById(R.id.bannerimg).performClick();
        pictures(screen, ServicesKit.picture("cover"));
        form.findViewById(R.id.publishact).performClick();
        DesktopServer.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful publish clears the form, so the title field comes back empty.
        assertEquals("", ((EditText) form.findViewById(R.id.acttitle)).getText().toString());

        JsonObject created = null;
        // Scans up to 50 of the user's activities for the unique title; if it is absent, created
        // stays null and the next line throws.
        for (JsonElement row : ServicesKit.get("activity4App/list4Activity?index=1&size=50&userId=" + user).getAsJsonObject("data").getAsJsonArray("rows"))
            if (row.getAsJsonObject().get("title").getAsString().equals(title)) created = row.getAsJsonObject();
        assertEquals("2012", created.get("categoryId").getAsString());
        assertEquals("110100", created.get("toCityId").getAsString());
        // The stored address is the picked region names followed by the typed detail text.
        assertEquals("北京市北京市景山公园东门", created.get("toAddress").getAsString());
        assertTrue(created.get("startTime").getAsString().endsWith(" 10:00:00"));
        // The details HTML holds the typed text as a paragraph, then an image paragraph pointing
        // at the uploaded file by id.
        assertTrue(created.get("details").getAsString().matches("<p>Bring needles</p><p><img src=\"https://api.service.example/oss4App/file\\?id=\\d+\".*"));
        assertTrue(created.getAsJsonArray("bannerInfos").get(0).getAsJsonObject().get("url").getAsString().contains("oss4App/file?id="));
    }

    /** The picture picker's answer to the request the form made last. */
    private static void pictures(Activity screen, String... paths) {
        // Takes the newest recorded request and answers it with RESULT_OK and the paths in the
        // "result" string list extra.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>(List.of(paths))));
    }
}
