/*
 * Robolectric tests that drive the detail screen against the server. The service test logs in,
 * opens a type-3 row's detail, checks the page URL, adds the service to the cart, checks the cart
 * through the API, and then expects the buy tap to start order confirmation. The activity test
 * signs up for two activities found by title, then reads the user's applications back by status.
 * Every asynchronous step is awaited through `DesktopServer.waitFor` on a toast, a started
 * activity or a finishing screen. The `@After` hook empties the user id, so the next test starts
 * without a signed-in user.
 */
package cn.org.beldavio.mobile.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.org.beldavio.mobile.desktop.activity.ServiceContentActivity;
import cn.org.beldavio.mobile.desktop.activity.SingUpActivity;
import cn.org.beldavio.mobile.desktop.activity.service.ConfirmOrderActivity;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.bean.shoppingcart.SCGoodEntity;
import cn.org.beldavio.mobile.desktop.net.ApiHelper;

/**
 * The detail screen's jobs: a service is added to the cart and bought now; an activity is signed up for, a free
 * one at once and a paid one waiting for a payment that the stand-ins never make. They bind their layouts
 * through the data-binding mapper, so they run once it is in.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    /**
     * Application context; the intents that open the detail screen are built from it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void logout() {
        // `UserInfo` is a shared singleton that outlives each activity, so emptying its user id
        // keeps one test's login from leaking into the next.
        UserInfo.getInstance().setUserid("");
    }

    @Test
    public void aServiceIsAddedToTheCartAndBoughtNowFromItsDetail() throws Exception {
        // `sn` is passed only to the cart query below. The nanoTime suffix makes it differ on each
        // run.
        String sn = "SN-detail-" + System.nanoTime();
        String user = ServicesKit.login();
        JsonObject service = DesktopServer.aService().getAsJsonObject();
        String id = service.get("id").getAsString();
        // Publish type 3 matches the type that `aService` filtered on, so the screen shows the
        // service variant with a cart button and a buy label.
        ServiceContentActivity detail = Robolectric.buildActivity(ServiceContentActivity.class,
                ServiceContentActivity.buildIntent(app, 3, service.get("title").getAsString(), id)).setup().get();
        WebView page = detail.findViewById(R.id.webview);
        // The page URL is set asynchronously, so the test waits until any URL has loaded before
        // comparing it with the one built from the id.
        DesktopServer.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("https://h5.charity-app.example/#/servicedetail/" + id, shadowOf(page).getLastLoadedUrl());

        detail.findViewById(R.id.addtoshoppingcart).performClick();
        // Waiting for the confirmation toast makes sure the add request has returned before the
        // cart is read back.
        DesktopServer.waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        List<String> cart = new ArrayList<>();
        // `blockingFirst` takes the first emission synchronously. The cart must then hold exactly
        // this one goods id, so a row left over from another add would fail the assertion.
        for (SCGoodEntity row : ApiHelper.Companion.getInstance().getShoppingCartApi().getShoppingCartList(user, sn, "").blockingFirst().getData())
            cart.add(row.getGoodsId());
        assertEquals(List.of(id), cart);

        // The same `singup` view is reused for every kind of detail; for a service it must read as
        // the buy label.
        TextView buy = detail.findViewById(R.id.singup);
        assertEquals("立即购买", buy.getText().toString());
        buy.performClick();
        // `peekNextStartedActivity` leaves the intent queued, so `getNextStartedActivity` below
        // still finds it.
        DesktopServer.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFreeActivityIsJoinedAtOnceAndAPaidOneWaitsForPayment() throws Exception {
        String user = ServicesKit.login();
        SingUpActivity free = signUp("Morning tai chi");
        // A free sign-up needs no payment, so the form finishing is the sign that the request was
        // accepted.
        DesktopServer.waitFor(free::isFinishing);
        // Status 2 is the list the free activity lands in, and it must hold exactly this one
        // title.
        assertEquals(List.of("Morning tai chi"), signUps(user, 2));

        SingUpActivity paid = signUp("Calligraphy class");
        // The paid activity shows its fee on the form before any payment choice is made.
        assertEquals("¥20.00", ((TextView) paid.findViewById(R.id.tvActivityAmount)).getText().toString());
        // The payment dialog appears asynchronously. It is recognised by having a `layoutWXPay`
        // view, not merely by being the latest dialog.
        DesktopServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.layoutWXPay) != null);
        Dialog payment = ShadowDialog.getLatestDialog();
        payment.findViewById(R.id.layoutWXPay).performClick();
        // Tapping the payment option only ends in this toast, so no payment is ever made.
        DesktopServer.waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // Unpaid, the activity shows up under status 1 and must not appear under status 2.
        assertEquals(List.of("Calligraphy class"), signUps(user, 1));
        assertTrue("not paid, so not signed up", !signUps(user, 2).contains("Calligraphy class"));
    }

    /** Opens the activity as its list row does, taps 报名 and sends the form; the sign-up screen. */
    private SingUpActivity signUp(String title) throws Exception {
        // The first 50 activities are scanned and the last row with the title wins. If no row
        // matches, `id` stays null and is still put into the intent.
        String id = null;
        for (JsonElement row : ServicesKit.get("activity4App/list4Activity?index=1&size=50").getAsJsonObject("data").getAsJsonArray("rows"))
            if (row.getAsJsonObject().get("title").getAsString().equals(title)) id = row.getAsJsonObject().get("id").getAsString();
        // These extras mirror how the activity list opens a row: `singuped` empty, flag `activity`
        // and publish type 1.
        Intent open = new Intent(app, ServiceContentActivity.class).putExtra("singuped", "").putExtra("title", title).putExtra("id", id)
                .putExtra("flag", "activity").putExtra(ServiceContentActivity.EXTRA_PUBLISH_TYPE, 1);
        ServiceContentActivity detail = Robolectric.buildActivity(ServiceContentActivity.class, open).setup().get();
        WebView page = detail.findViewById(R.id.webview);
        DesktopServer.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        TextView join = detail.findViewById(R.id.singup);
        // For an activity, the shared `singup` view must read as the sign-up label before it is
        // tapped.
        assertEquals("报名", join.getText().toString());
        join.performClick();
        SingUpActivity form = ServicesKit.next(detail, SingUpActivity.class);
        ((EditText) form.findViewById(R.id.name)).setText("王五");
        form.findViewById(R.id.btnSingNow).performClick();
        return form;
    }

    /**
     * Returns the titles of the user's applications with the given status, read from the first
     * page of 50 rows.
     */
    private static List<String> signUps(String user, int status) throws Exception {
        List<String> titles = new ArrayList<>();
        for (JsonElement row : ServicesKit.get("activity4App/list4MyApply?index=1&size=50&status=" + status + "&userId=" + user)
                .getAsJsonObject("data").getAsJsonArray("rows")) titles.add(row.getAsJsonObject().get("title").getAsString());
        return titles;
    }
}
