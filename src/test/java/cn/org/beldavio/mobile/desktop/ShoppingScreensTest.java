/*
 * Walks a logged-in user from the cart to the payment sheet under Robolectric. The cart is seeded
 * by fillCart through the shopping-cart API and is reached by openCart from the services screen,
 * and buy goes from the cart to the confirm-order screen. confirmWithAddresses chains all three
 * after adding two addresses. Each test passes a new cart serial built from System.nanoTime.
 * Payment results are checked through the toast and through the page the app opens next, and the
 * @After hook logs the user out.
 */
package cn.org.beldavio.mobile.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.org.beldavio.mobile.desktop.activity.ServiceActivity_New;
import cn.org.beldavio.mobile.desktop.activity.mine.ManageReceiptAddressActivity;
import cn.org.beldavio.mobile.desktop.activity.order.OrderTabActivity;
import cn.org.beldavio.mobile.desktop.activity.service.ConfirmOrderActivity;
import cn.org.beldavio.mobile.desktop.activity.service.PaySuccessActivity;
import cn.org.beldavio.mobile.desktop.activity.service.ShoppingCartActivity;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.net.ApiHelper;
import cn.org.beldavio.mobile.desktop.net.request.AddToShoppingCartReq;
import cn.org.beldavio.pay.PaymentSheetTest;

/**
 * The cart, the confirm-order screen and the payment sheet, as a user reaches them: the cart from the services'
 * cart view, the order from the cart's buy button.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingScreensTest {

    @After
    public void logout() {
        // The user id lives in a shared instance, so it is cleared after every test.
        UserInfo.getInstance().setUserid("");
    }

    /** Logs in and puts the catalogue's services (type 3) in the cart, one each. */
    private static void fillCart(String sn) throws Exception {
        String user = ServicesKit.login();
        // Only catalogue rows of type 3 go into the cart. openCart expects two of them, so the
        // catalogue must hold exactly two type-3 rows.
        for (JsonElement row : ServicesKit.get("eventRecommend4APP/list?index=1&size=20").getAsJsonObject("data").getAsJsonArray("rows")) {
            if (row.getAsJsonObject().get("type").getAsInt() == 3) ApiHelper.Companion.getInstance().getShoppingCartApi()
                    .addToShoppingCart(new AddToShoppingCartReq(1, sn, row.getAsJsonObject().get("id").getAsString(), 1, user)).blockingFirst();
        }
    }

    private static ShoppingCartActivity openCart() throws Exception {
        ServiceActivity_New services = Robolectric.buildActivity(ServiceActivity_New.class).setup().get();
        TextView badge = services.findViewById(R.id.tvShoppingCartQuantity);
        // The badge must reach 2, the number of services fillCart added, before the cart is
        // opened.
        DesktopServer.waitFor(() -> "2".contentEquals(badge.getText()));
        services.findViewById(R.id.btnShoppingCart).performClick();
        ShoppingCartActivity cart = ServicesKit.next(services, ShoppingCartActivity.class);
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        // The cart's list loads on its own, so it is polled until both rows are there.
        DesktopServer.waitFor(() -> ServicesKit.rows(list) == 2);
        return cart;
    }

    @Test
    public void cartSumsTheSelectedServicesChangesAQuantityDeletesAndBuys() throws Exception {
        // nanoTime gives each run its own serial, so carts from earlier runs are not reused.
        String sn = "SN-cart-" + System.nanoTime();
        fillCart(sn);
        ShoppingCartActivity cart = openCart();
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        TextView total = cart.findViewById(R.id.tvTotalPlan);
        assertEquals(List.of("Home cleaning", "Meal delivery"), ServicesKit.titles(list));

        ServicesKit.row(list, 0).findViewById(R.id.cbSelectContainer).performClick();
        // Selecting only the first row gives its unit price, 80.00.
        DesktopServer.waitFor(() -> total.getText().toString().contains("80.00"));
        ServicesKit.row(list, 0).findViewById(R.id.img_add).performClick();
        // Adding one unit doubles it: 2 × 80.00 = 160.00.
        DesktopServer.waitFor(() -> total.getText().toString().contains("160.00"));
        cart.findViewById(R.id.cbSelectAllContainer).performClick();
        // Selecting all adds the second row: 175.00 − 160.00 shows it costs 15.00.
        DesktopServer.waitFor(() -> total.getText().toString().contains("175.00"));
        cart.findViewById(R.id.cbSelectAllContainer).performClick();
        // A second select-all click clears every selection, so the total falls to zero.
        DesktopServer.waitFor(() -> "合计：¥0.00".equals(total.getText().toString()));
        // A third click selects every row again, which sets up the selection for the delete and
        // the buy that follow.
        cart.findViewById(R.id.cbSelectAllContainer).performClick();

        // The title bar's third child is the edit toggle. It is clicked again after the delete to
        // leave edit mode.
        View edit = ((ViewGroup) cart.findViewById(R.id.titleBar)).getChildAt(2);
        edit.performClick();
        // In edit mode the second row is ticked for deletion.
        ServicesKit.row(list, 1).findViewById(R.id.cbSelectContainer).performClick();
        cart.findViewById(R.id.btnDelete).performClick();
        ServicesKit.confirm();
        DesktopServer.waitFor(() -> ServicesKit.rows(list) == 1);
        assertEquals(List.of("Home cleaning"), ServicesKit.titles(list));
        // The delete must reach the server too, leaving one entry in the user's server-side cart.
        assertEquals(1, ServicesKit.get("userShoppingCart4App/list?userId=" + UserInfo.getInstance().getUserid()).getAsJsonArray("data").size());
        edit.performClick();

        ConfirmOrderActivity confirm = buy(cart);
        // The confirm screen carries the quantity added earlier: X2 at 160.00.
        assertTrue(ServicesKit.texts(confirm.getWindow().getDecorView()).containsAll(List.of("Home cleaning", "X2", "合计：¥160.00")));
        confirm.findViewById(R.id.btnSubmitOrder).performClick();
        // With no address the submit only shows the address hint, and the first argument is the
        // assertion's failure message.
        assertEquals("no address yet", confirm.getString(R.string.hint_please_select_receipt_address), ShadowToast.getTextOfLatestToast());
    }

    private static ConfirmOrderActivity buy(ShoppingCartActivity cart) throws Exception {
        cart.findViewById(R.id.btnBuy).performClick();
        // The buy step goes to the server first, so the test waits until an activity has been
        // started before reading it.
        DesktopServer.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        return ServicesKit.next(cart, ConfirmOrderActivity.class);
    }

    /** A user with two addresses, the second the default, buys what is in the cart: the confirm screen, its address shown. */
    private static ConfirmOrderActivity confirmWithAddresses(String sn) throws Exception {
        fillCart(sn);
        String user = UserInfo.getInstance().getUserid();
        for (String contact : new String[]{"张三", "李四"}) {
            // Both addresses are posted as default, and the screen is expected to show the later
            // one, 李四.
            ServicesKit.post("userAddressInfo4App/create", Map.of("userId", user, "contact", contact, "mobile", "13800000000",
                    "areaId", "110000,110100,110101", "address", contact + "家", "isDefault", 1));
        }
        ShoppingCartActivity cart = openCart();
        // Select-all ticks both services so the order covers the whole cart.
        cart.findViewById(R.id.cbSelectAllContainer).performClick();
        ConfirmOrderActivity confirm = buy(cart);
        DesktopServer.waitFor(() -> ServicesKit.texts(confirm.getWindow().getDecorView()).contains("收货人：李四"));
        return confirm;
    }

    @Test
    public void theOrderGoesToTheChosenAddressWithItsRemarkAndAFailedPaymentOpensTheUnpaidOrders() throws Exception {
        ConfirmOrderActivity confirm = confirmWithAddresses("SN-confirm-" + System.nanoTime());
        confirm.findViewById(R.id.layout_select_address).performClick();
        ManageReceiptAddressActivity addresses = ServicesKit.next(confirm, ManageReceiptAddressActivity.class);
        RecyclerView rows = addresses.findViewById(R.id.xRecyclerView);
        DesktopServer.waitFor(() -> ServicesKit.rows(rows) == 2);
        ServicesKit.row(rows, 0).performClick();
        // Picking an address closes the address list at once.
        assertTrue(addresses.isFinishing());
        // Robolectric does not pass results between activities, so the address screen's result is
        // handed to the confirm screen by hand.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
                shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // The decor view is laid out again before its texts are read, so the new contact name is
        // picked up.
        ServicesKit.layout(confirm.getWindow().getDecorView());
        assertTrue(ServicesKit.texts(confirm.getWindow().getDecorView()).contains("收货人：张三"));

        // The remark is the first edit text on the confirm screen.
        EditText remark = ServicesKit.all(confirm.getWindow().getDecorView(), EditText.class).get(0);
        remark.requestFocus();
        shadowOf(confirm).setCurrentFocus(remark); // the host's activity does not follow focus on its own
        remark.setText("下午来");
        confirm.findViewById(R.id.btnSubmitOrder).performClick();
        // The order is submitted when the payment sheet appears, so the server is only queried
        // after that.
        DesktopServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.layoutAliPay) != null);
        // Status 1 lists the user's orders that are still unpaid, and the new order is the first
        // of them.
        JsonObject order = ServicesKit.get("orgServiceOrderInfo4App/list?status=1&userId=" + UserInfo.getInstance().getUserid())
                .getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("张三", order.get("contacts").getAsString());
        assertEquals("下午来", order.getAsJsonArray("details").get(0).getAsJsonObject().get("remark").getAsString());

        // Choosing this pay row fails here. The screen then closes with the failure toast and
        // opens the orders on their second page, index 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutAliPay).performClick();
        DesktopServer.waitFor(confirm::isFinishing);
        assertEquals("支付失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        OrderTabActivity orders = ServicesKit.next(confirm, OrderTabActivity.class);
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void aPaymentMadeShowsTheSuccessPageWhichOpensTheOrdersWaitingForService() throws Exception {
        ConfirmOrderActivity confirm = confirmWithAddresses("SN-paid-" + System.nanoTime());
        confirm.findViewById(R.id.btnSubmitOrder).performClick();
        DesktopServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.layoutWXPay) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutWXPay).performClick();
        // The other pay row first shows the install hint.
        DesktopServer.waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The reply 0 from the PaymentSheetTest helper is expected to lead to the success page.
        PaymentSheetTest.weChatAnswers(0);
        PaySuccessActivity paid = ServicesKit.next(confirm, PaySuccessActivity.class);
        paid.findViewById(R.id.tvLookOrder).performClick();
        OrderTabActivity orders = ServicesKit.next(paid, OrderTabActivity.class);
        // The success page opens the orders on page index 2.
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
