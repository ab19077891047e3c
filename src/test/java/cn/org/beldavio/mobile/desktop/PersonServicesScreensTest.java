/*
 * Runs the person-service screens under Robolectric against the test server. Offers are opened
 * after choosing a type and city, narrowed with popups, and then withdrawn or cancelled from their
 * detail screens. The publish form is filled step by step and the service it stores is read back
 * from the server. Screens started for a result are built from the recorded intent, and their
 * result is handed back with receiveResult.
 */
package cn.org.beldavio.mobile.desktop;

import static org.junit.Assert.assertEquals;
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

import cn.org.beldavio.mobile.desktop.activity.MyPersonServiceContentActivity;
import cn.org.beldavio.mobile.desktop.activity.PersonServiceTypeChooseActivity;
import cn.org.beldavio.mobile.desktop.activity.PersonserviceListActivity;
import cn.org.beldavio.mobile.desktop.activity.PersonservicePublishActivity;
import cn.org.beldavio.mobile.desktop.activity.ServiceContentActivity;
import cn.org.beldavio.mobile.desktop.activity.ServiceTypeLIstActivity;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.fragment.PersonserviceMineListFragment;
import cn.org.beldavio.mobile.desktop.fragment.PersonservicePublishListFragment;

/**
 * The person services' jobs from their host screen (PersonserviceListActivity, tile A): the offers nearby, the
 * filtered offers, the user's orders and published services with cancel, and the publish form. They bind their
 * layouts through the data-binding mapper, so they run once it is in.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonServicesScreensTest {

    @After
    public void logout() {
        UserInfo.getInstance().setUserid("");
    }

    @Test
    public void aChosenTypeOpensTheOffersOfThePickedCity() throws Exception {
        PersonServiceTypeChooseActivity choose = Robolectric.buildActivity(PersonServiceTypeChooseActivity.class).setup().get();
        // Clicks every TextView reading 提供服务; the list screen it starts is given the typeid "2".
        for (View button : ServicesKit.all(choose.getWindow().getDecorView(), TextView.class))
            if ("提供服务".contentEquals(((TextView) button).getText())) button.performClick();
        PersonserviceListActivity screen = ServicesKit.next(choose, PersonserviceListActivity.class);
        assertEquals("2", screen.getIntent().getStringExtra("typeid"));
        // The city picker is opened from cityaddress and answered with pick(0, 0).
        ServicesKit.clickUntilPicker(screen.findViewById(R.id.cityaddress));
        ServicesKit.pick(0, 0);
        RecyclerView list = screen.findViewById(R.id.recycleserviceleft);
        // The offers of that city are loaded from the server, so the test waits for Home haircut
        // among the titles.
        DesktopServer.waitFor(() -> ServicesKit.titles(list).contains("Home haircut"));

        ServicesKit.row(list, ServicesKit.titles(list).indexOf("Home haircut")).performClick();
        ServiceContentActivity detail = ServicesKit.next(screen, ServiceContentActivity.class);
        WebView page = detail.findViewById(R.id.webview);
        DesktopServer.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The detail loads an H5 page whose path ends in a numeric service id.
        assertTrue(shadowOf(page).getLastLoadedUrl().matches("https://h5.charity-app.example/#/userservicedetail/\\d+"));
    }

    @Test
    public void typeTimeAndCityPopupsFilterTheOffers() throws Exception {
        PersonserviceListActivity screen = Robolectric.buildActivity(PersonserviceListActivity.class).setup().get();
        screen.findViewById(R.id.fenlei).performClick();
        View tab = ServicesKit.fragment(screen, PersonservicePublishListFragment.class);
        RecyclerView list = tab.findViewById(R.id.recycleserviceleft);
        DesktopServer.waitFor(() -> ServicesKit.rows(list) >= 1);

        // Each filter change is made inside ServicesKit.reloaded on the list, and the titles are
        // read only after it returns.
        ServicesKit.reloaded(list, () -> {
            tab.findViewById(R.id.tagtype).performClick();
            ServicesKit.popup(false, 1);
            ServicesKit.popup(true, 0);
        });
        assertEquals(List.of("Home haircut"), ServicesKit.titles(list));
        ServicesKit.reloaded(list, () -> {
            tab.findViewById(R.id.timetype).performClick();
            ServicesKit.popup(false, 1);
        });
        // Choice 1 in the time popup labels its button 今天, and the list still holds only Home
        // haircut.
        assertEquals("今天", ((TextView) tab.findViewById(R.id.timetype)).getText().toString());
        assertEquals(List.of("Home haircut"), ServicesKit.titles(list));
        ServicesKit.reloaded(list, () -> {
            tab.findViewById(R.id.addresstype).performClick();
            ServicesKit.popup(false, 2);
        });
        // Choice 2 in the area popup leaves the list with no offers.
        assertEquals(0, ServicesKit.rows(list));
    }

    @Test
    public void myPublishedServiceIsWithdrawnAndMyOrderCancelledFromTheirDetail() throws Exception {
        String user = ServicesKit.login();
        String title = "Walks with a dog " + System.nanoTime();
        // The service is published through the server with category 4012. The nanoTime suffix
        // makes its title unique, so the mine list can be matched exactly.
        String id = ServicesKit.publishPersonService(user, title, "4012");
        PersonserviceListActivity screen = Robolectric.buildActivity(PersonserviceListActivity.class).setup().get();
        screen.findViewById(R.id.wode).performClick();
        View tab = ServicesKit.fragment(screen, PersonserviceMineListFragment.class);
        RecyclerView list = tab.findViewById(R.id.recycleserviceright);
        DesktopServer.waitFor(() -> ServicesKit.titles(list).equals(List.of(title)));
        ServicesKit.row(list, 0).performClick();
        MyPersonServiceContentActivity published = ServicesKit.next(screen, MyPersonServiceContentActivity.class);
        TextView withdraw = published.findViewById(R.id.cancleservicename);
        DesktopServer.waitFor(() -> "取消发布".contentEquals(withdraw.getText()));
        // The counter is a one-element array because the anonymous observer can only capture
        // effectively final locals. onChanged counts the list's full reloads.
        int[] reloads = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        withdraw.performClick();
        ServicesKit.confirm();
        DesktopServer.waitFor(published::isFinishing);
        // A reload after the detail closes shows that the mine list refreshed itself after the
        // withdrawal.
        DesktopServer.waitFor(() -> reloads[0] > 0);
        // The server now stores status 2 for the withdrawn service.
        assertEquals(2, ServicesKit.get("userServiceInfo4App/detail?id=" + id).getAsJsonObject("data").get("status").getAsInt());

        // Row 0 of the status=1 list is taken as the offer to order; the wait below checks that
        // its title is Home haircut.
        String haircut = ServicesKit.get("userServiceInfo4App/list?status=1&index=1&size=50").getAsJsonObject("data").getAsJsonArray("rows")
                .get(0).getAsJsonObject().get("id").getAsString();
        String order = ServicesKit.post("userServiceOrder4App/create", Map.of("serviceId", haircut, "name", "李四", "contact", "13800000000", "userId", user))
                .getAsJsonObject("data").get("orderId").getAsString();
        // The left tab shows the user's orders, where the new order's service appears.
        tab.findViewById(R.id.left).performClick();
        DesktopServer.waitFor(() -> ServicesKit.titles(list).equals(List.of("Home haircut")));
        ServicesKit.row(list, 0).performClick();
        MyPersonServiceContentActivity ordered = ServicesKit.next(screen, MyPersonServiceContentActivity.class);
        TextView cancel = ordered.findViewById(R.id.cancleservicename);
        DesktopServer.waitFor(() -> "取消购买".contentEquals(cancel.getText()));
        cancel.performClick();
        ServicesKit.confirm();
        DesktopServer.waitFor(ordered::isFinishing);
        // After cancelling, the server stores status 3 for the order.
        assertEquals(3, ServicesKit.get("userServiceOrder4App/detail?id=" + order).getAsJsonObject("data").get("status").getAsInt());
    }

    @Test
    public void thePublishFormUploadsItsPicturesAndCreatesTheService() throws Exception {
        String user = ServicesKit.login();
        PersonserviceListActivity screen = Robolectric.buildActivity(PersonserviceListActivity.class).setup().get();
        screen.findViewById(R.id.fabu).performClick();
        View form = ServicesKit.fragment(screen, PersonservicePublishActivity.class);
        String title = "Reading to elders " + System.nanoTime();
        ((EditText) form.findViewById(R.id.servicetitletv)).setText(title);
        form.findViewById(R.id.right).performClick();

        form.findViewById(R.id.servicetype).performClick();
        // The type list was started for a result. It is built from that intent, and its result
        // code and intent are handed back to the host screen.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        ServiceTypeLIstActivity types = Robolectric.buildActivity(ServiceTypeLIstActivity.class, asked.intent).setup().get();
        RecyclerView children = types.findViewById(R.id.righttype);
        DesktopServer.waitFor(() -> ServicesKit.rows(children) == 2);
        // The second of the two child types is picked, and the form then shows 陪护.
        ServicesKit.row(children, 1).performClick();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("陪护", ((TextView) form.findViewById(R.id.servicetypetv)).getText().toString());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Start and end are set to 09:30 and 17:30 tomorrow. Calendar counts months from 0, so one
        // is added before the month goes to the picker.
        for (int[] pick : new int[][]{{R.id.starttime, 9}, {R.id.servicetime, 17}}) {
            form.findViewById(pick[0]).performClick();
            ServicesKit.pick(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH), pick[1], 30);
        }
        ServicesKit.clickUntilPicker(form.findViewById(R.id.serviceaddress));
        // The city choice pick(1, 0) gives the cityId 440100 checked below.
        ServicesKit.pick(1, 0);
        ((EditText) form.findViewById(R.id.serviceaddressdetail)).setText("天河路1号");
        ((EditText) form.findViewById(R.id.serviceprice)).setText("15");
        ((EditText) form.findViewById(R.id.contenttv)).setText("Newspapers & books");

        // The first cell of recycler_evpi asks for content pictures and gets two paths back. The
        // banner then asks for one.
        ServicesKit.row(form.findViewById(R.id.recycler_evpi), 0).performClick();
        pictures(screen, ServicesKit.picture("page1"), ServicesKit.picture("page2"));
        form.findViewById(R.id.bannerimg).performClick();
        pictures(screen, ServicesKit.picture("front"));
        form.findViewById(R.id.publish).performClick();
        DesktopServer.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // After success the form is reset, so the type label reads 请选择 again.
        assertEquals("请选择", ((TextView) form.findViewById(R.id.servicetypetv)).getText().toString());

        JsonObject created = null;
        // Finds the created row by its unique title among this user's first 50 services.
        for (JsonElement row : ServicesKit.get("userServiceInfo4App/list?index=1&size=50&userId=" + user).getAsJsonObject("data").getAsJsonArray("rows"))
            if (row.getAsJsonObject().get("title").getAsString().equals(title)) created = row.getAsJsonObject();
        assertEquals("2", created.get("typeId").getAsString());
        assertEquals("4012", created.get("categoryId").getAsString());
        assertEquals("440100", created.get("cityId").getAsString());
        assertTrue(created.get("endTime").getAsString().endsWith(" 17:30:00"));
        String content = created.get("content").getAsString();
        // The content is the typed text, HTML-escaped, in a paragraph followed by the pictures.
        // split("<img") gives 3 parts for 2 tags, so only the two content pictures are inlined and
        // the banner is not.
        assertTrue(content, content.startsWith("<p>Newspapers &amp; books</p><p><img src=") && content.split("<img").length == 3);
    }

    /** The picture picker's answer to the request the form made last. */
    private static void pictures(Activity screen, String... paths) {
        // Takes the host's next recorded start-for-result and answers it with RESULT_OK and the
        // paths under "result". Each call uses up one recorded request, so calls must follow the
        // clicks in order.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>(List.of(paths))));
    }
}
