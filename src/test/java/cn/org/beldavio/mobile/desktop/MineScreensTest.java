/*
 * Drives the personal centre's order, sign-up and address screens under Robolectric against the
 * test server. Each test first signs in a fresh device by writing a nanoTime-suffixed serial to
 * ANDROID_ID. Helpers set up data the way the app's own forms do: an order through ApiHelper, and
 * sign-ups and addresses by posting to the server. The test then opens PersonCenterActivity,
 * clicks a row and takes each next screen from the intent it started. Tab lists are found through
 * their fragment's arguments and server answers are awaited with waitFor; after each test the user
 * id is cleared so no sign-in carries over.
 */
package cn.org.beldavio.mobile.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.org.beldavio.mobile.desktop.activity.PersonCenterActivity;
import cn.org.beldavio.mobile.desktop.activity.activities.ActivityDetailActivity;
import cn.org.beldavio.mobile.desktop.activity.activities.ActivityTabActivity;
import cn.org.beldavio.mobile.desktop.activity.mine.EditAddressActivity;
import cn.org.beldavio.mobile.desktop.activity.mine.ManageReceiptAddressActivity;
import cn.org.beldavio.mobile.desktop.activity.order.OrderDetailActivity;
import cn.org.beldavio.mobile.desktop.activity.order.OrderTabActivity;
import cn.org.beldavio.mobile.desktop.activity.service.ConfirmOrderActivity;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.bean.mine.OrderInfo;
import cn.org.beldavio.mobile.desktop.databinding.ActivityEditAddressBinding;
import cn.org.beldavio.mobile.desktop.net.ApiHelper;
import cn.org.beldavio.mobile.desktop.net.request.SubmitOrderReq;
import cn.org.beldavio.mobile.desktop.net.request.SubmitOrderService;

/**
 * The personal centre's lists: my orders, my sign-ups and my addresses, each opened from its row of
 * PersonCenterActivity, which signs in again with the device's serial.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * UserInfo is a singleton shared by every test in the run, so its user id is reset to "" after
     * each test.
     */
    @After
    public void logout() {
        UserInfo.getInstance().setUserid("");
    }

    /** This device (its serial) signs in; its user id. */
    private static String device(String sn) {
        // The serial is written before login, so the sign-in that follows is for that serial.
        // Callers add System.nanoTime to it, so each test gets a user with no earlier orders,
        // sign-ups or addresses.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, sn);
        return ServicesKit.login();
    }

    private static PersonCenterActivity centre() {
        return Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
    }

    /** The list of the tab whose fragment was made with that argument (key "type" or "status"). */
    private static RecyclerView tab(FragmentActivity screen, String key, int value) {
        ServicesKit.layout(screen.getWindow().getDecorView());
        // Returns the list of the first fragment, in the manager's order, whose int argument under
        // key equals value and whose view exists. getInt gives 0 for an absent key, so a value of
        // 0 also matches a fragment whose arguments lack that key. The list is recyclerViewOrder
        // when that view exists, else recyclerView.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt(key) == value && f.getView() != null)
                return f.getView().findViewById(R.id.recyclerViewOrder) != null ? f.getView().findViewById(R.id.recyclerViewOrder)
                        : f.getView().findViewById(R.id.recyclerView);
        // No matching fragment with a view fails the test here, naming the key and value asked
        // for.
        throw new AssertionError("no tab " + key + " " + value);
    }

    /** An order of a catalogue service, placed for the user as the confirm screen places it; the order as the detail reads it. */
    private static OrderInfo order(String user) throws Exception {
        // Takes the id of one service from the test server's catalogue.
        String service = DesktopServer.aService().getAsJsonObject().get("id").getAsString();
        // The user needs an address before ordering. Because the user is fresh, this is the only
        // address, so row 0 of the list below is its id.
        ServicesKit.post("userAddressInfo4App/create", Map.of("userId", user, "contact", "张三", "mobile", "13800000000", "areaId", "110000", "address", "1号"));
        String address = ServicesKit.get("userAddressInfo4App/list?userId=" + user).getAsJsonObject("data").getAsJsonArray("rows").get(0)
                .getAsJsonObject().get("id").getAsString();
        ApiHelper api = ApiHelper.Companion.getInstance();
        // Submits the order through the app's own order API with a single SubmitOrderService
        // entry, and blocks until the reply arrives.
        api.getOrderApi().submitOrder(List.of(new SubmitOrderReq(List.of(new SubmitOrderService(service, 1)), address, user))).blockingFirst();
        // Row 0 is the order just placed, since this user has no other.
        String id = ServicesKit.get("orgServiceOrderInfo4App/list?userId=" + user).getAsJsonObject("data").getAsJsonArray("rows").get(0)
                .getAsJsonObject().get("id").getAsString();
        // Returns the detail as the app's API reads it, so later steps pass the same OrderInfo the
        // screens receive.
        return api.getOrderApi().getOrderDetail(id).blockingFirst().getData();
    }

    /** The order's detail, opened as its list row opens it, showing the order as if it had reached that status. */
    private static OrderDetailActivity detail(OrderInfo order, int status) {
        // The status is changed only on this local copy before it is passed as a parcel. The
        // server keeps its own status, which is why completing the order below is refused.
        order.setStatus(status);
        PersonCenterActivity centre = centre();
        // The order goes in the "orderInfo" extra, and OrderDetailActivity is built from the
        // intent the centre started.
        ARouter.getInstance().build(OrderDetailActivity.ROUTE_PATH).withParcelable("orderInfo", order).navigation(centre);
        return ServicesKit.next(centre, OrderDetailActivity.class);
    }

    @Test
    public void anOrderInServiceCallsTheServiceButIsFinishedOnlyAsTheServerAllowsAndADoneOneIsBoughtAgain() throws Exception {
        OrderInfo order = order(device("SN-order-states-" + System.nanoTime()));
        OrderDetailActivity inService = detail(order, OrderInfo.STATUS_SERVICE_ING);
        // CALL_PHONE is granted first; the dialog's first service row then starts the call intent
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        inService.findViewById(R.id.btnContactService).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutService1).performClick();
        Intent call = shadowOf(inService).getNextStartedActivity();
        // Action and data are compared together, as android.intent.action.CALL followed by
        // tel:4000000000.
        assertEquals(Intent.ACTION_CALL + " tel:4000000000", call.getAction() + " " + call.getDataString());
        inService.findViewById(R.id.btnSureComplete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        // The completion is sent to the server, which answers with this message; the assert
        // message below gives the reason as the order being unpaid there.
        DesktopServer.waitFor(() -> "order status does not allow this".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("the server has it unpaid, so it stays open", inService.isFinishing());

        // The same order, shown locally as complete, offers buy again.
        OrderDetailActivity done = detail(order, OrderInfo.STATUS_COMPLETE);
        done.findViewById(R.id.btnBuyAgain).performClick();
        DesktopServer.waitFor(() -> shadowOf(done).peekNextStartedActivity() != null);
        // ConfirmOrderActivity's total must equal the order's final sum; both are doubles, so they
        // are compared within 0.001.
        assertEquals(order.getFinalSum(), ServicesKit.next(done, ConfirmOrderActivity.class).details.getTotalAmount(), 0.001);
    }

    @Test
    public void anUnpaidOrderCountsDownIsNotPaidAndIsCancelledFromItsDetail() throws Exception {
        order(device("SN-orders-" + System.nanoTime()));
        PersonCenterActivity centre = centre();
        centre.findViewById(R.id.myOrder).performClick();
        OrderTabActivity orders = ServicesKit.next(centre, OrderTabActivity.class);
        // Tab type 1 is held as waitPay and must show the new order as its only row.
        RecyclerView waitPay = tab(orders, "type", 1);
        DesktopServer.waitFor(() -> ServicesKit.rows(waitPay) == 1);
        ServicesKit.row(waitPay, 0).performClick();
        OrderDetailActivity detail = ServicesKit.next(orders, OrderDetailActivity.class);
        TextView countDown = detail.findViewById(R.id.tvCountDown);
        // The countdown must end in 29分5x秒 or 30分00秒, so about thirty minutes are left with at
        // most ten seconds gone. For example, "29分53秒" matches.
        DesktopServer.waitFor(() -> countDown.getText().toString().matches(".*(29分5\\d|30分00)秒"));

        detail.findViewById(R.id.btnGoPay).performClick();
        // Idling the main looper lets the payment dialog show before getLatestDialog is read.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutWXPay).performClick();
        // Choosing layoutWXPay ends in this toast in the test environment, and the order is not
        // paid.
        DesktopServer.waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        // The dialog's cancel button gives the toast 支付已取消 at once, without waiting.
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.btnCancelOrder).performClick();
        // Cancelling asks for confirmation first; ServicesKit.confirm answers it.
        ServicesKit.confirm();
        DesktopServer.waitFor(detail::isFinishing);
        // After cancelling, the waitPay list reloads to empty while the tab activity stays open.
        DesktopServer.waitFor(() -> ServicesKit.rows(waitPay) == 0);
        // The order now shows in tab type 0, where its row's second text reads 已取消.
        assertEquals("已取消", ServicesKit.texts(ServicesKit.row(tab(orders, "type", 0), 0)).get(1));
    }

    /** Signs up for a catalogue activity as the sign-up form does. */
    private static void signUp(String user, String title) throws Exception {
        // Reads the first 50 activities and applies to each one whose title matches, with the
        // fields the sign-up form sends. A title not on that page is not signed up, and no error
        // is raised.
        for (com.google.gson.JsonElement row : ServicesKit.get("activity4App/list4Activity?index=1&size=50").getAsJsonObject("data").getAsJsonArray("rows"))
            if (row.getAsJsonObject().get("title").getAsString().equals(title))
                ServicesKit.post("activity4App/applyActivity", Map.of("activityId", row.getAsJsonObject().get("id").getAsString(), "userId", user, "name", "王五"));
    }

    @Test
    public void signUpsAreListedByStateAndAnUnpaidOneIsNotPaidAndIsQuitFromItsDetail() throws Exception {
        String user = device("SN-sign-ups-" + System.nanoTime());
        signUp(user, "Morning tai chi");
        signUp(user, "Calligraphy class");
        PersonCenterActivity centre = centre();
        centre.findViewById(R.id.myActivities).performClick();
        ActivityTabActivity tabs = ServicesKit.next(centre, ActivityTabActivity.class);
        // Status tabs 1, 2 and 3 are held as waitPay, joined and returned.
        RecyclerView waitPay = tab(tabs, "status", 1), joined = tab(tabs, "status", 2), returned = tab(tabs, "status", 3);
        // The two sign-ups land in different tabs, one awaiting payment and one joined. The server
        // decides which goes where, and the next check expects Morning tai chi in joined.
        DesktopServer.waitFor(() -> ServicesKit.rows(waitPay) == 1 && ServicesKit.rows(joined) == 1);
        assertTrue(ServicesKit.texts(ServicesKit.row(joined, 0)).contains("Morning tai chi"));
        ServicesKit.row(joined, 0).performClick();
        ActivityDetailActivity coming = ServicesKit.next(tabs, ActivityDetailActivity.class);
        DesktopServer.waitFor(() -> coming.findViewById(R.id.btnCancelSignUp).getVisibility() == View.VISIBLE); // not begun: may still quit
        // The info row opens a page whose flag and title extras are checked together, as "activity
        // Morning tai chi".
        coming.findViewById(R.id.layoutActivityInfo).performClick();
        Intent page = shadowOf(coming).getNextStartedActivity();
        assertEquals("activity Morning tai chi", page.getStringExtra("flag") + " " + page.getStringExtra("title"));

        // The only waitPay row is the other sign-up, which is opened for paying and quitting.
        ServicesKit.row(waitPay, 0).performClick();
        ActivityDetailActivity detail = ServicesKit.next(tabs, ActivityDetailActivity.class);
        TextView countDown = detail.findViewById(R.id.tvCountDown);
        DesktopServer.waitFor(() -> countDown.getText().toString().matches(".*(29分5\\d|30分00)秒"));
        detail.findViewById(R.id.btnGoPay).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutAliPay).performClick();
        // Choosing layoutAliPay ends in this failure toast, and the sign-up stays unpaid.
        DesktopServer.waitFor(() -> "支付失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.btnCancelSignUp).performClick();
        ServicesKit.confirm();
        DesktopServer.waitFor(detail::isFinishing);
        // Quitting the unpaid sign-up moves it from waitPay to returned, and both lists reload.
        DesktopServer.waitFor(() -> ServicesKit.rows(waitPay) == 0 && ServicesKit.rows(returned) == 1);
        assertTrue(ServicesKit.texts(ServicesKit.row(returned, 0)).contains("Calligraphy class"));
    }

    private static ActivityEditAddressBinding form(EditAddressActivity edit) {
        // Looks up the data binding of the root view the activity set as its content, so the
        // form's fields are reached as binding members. The lookup is repeated on each call.
        return DataBindingUtil.getBinding(((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static List<String> shown(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Each row becomes its text views' strings joined by spaces, the form compared in the
        // address assertions below.
        for (int i = 0; i < ServicesKit.rows(list); i++) rows.add(String.join(" ", ServicesKit.texts(ServicesKit.row(list, i))));
        return rows;
    }

    @Test
    public void addressesAreAddedWithTheAreaPickerMadeDefaultEditedAndDeleted() throws Exception {
        String user = device("SN-addresses-" + System.nanoTime());
        // The address made beforehand has a comma-separated areaId, which the list shows as
        // 广东省广州市天河区.
        ServicesKit.post("userAddressInfo4App/create", Map.of("userId", user, "contact", "李四", "mobile", "13900000000", "areaId", "440000,440100,440106", "address", "2号"));
        PersonCenterActivity centre = centre();
        // The address list opens from the row with the id systemPush.
        centre.findViewById(R.id.systemPush).performClick();
        ManageReceiptAddressActivity addresses = ServicesKit.next(centre, ManageReceiptAddressActivity.class);
        RecyclerView list = addresses.findViewById(R.id.xRecyclerView);
        DesktopServer.waitFor(() -> ServicesKit.rows(list) == 1);

        addresses.findViewById(R.id.btnAddReceiptAddress).performClick();
        EditAddressActivity add = ServicesKit.next(addresses, EditAddressActivity.class);
        form(add).etGoodsReceiptPerson.setText("张三");
        form(add).etPhoneNum.setText("13800000000");
        form(add).etAddressDetail.setText("1号");
        form(add).btnSave.performClick();
        // Saving with no location picked only shows the hint toast. No address is stored, since
        // the list later holds just two.
        assertEquals(add.getString(R.string.hint_please_select_location), ShadowToast.getTextOfLatestToast());
        form(add).layoutLocation.performClick();
        // The area picker is a dialog whose first ListView shows one level of areas at a time.
        ListView areas = ServicesKit.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
        for (String area : new String[]{"北京市 广东省", "北京市", "东城区 朝阳区", "东华门街道 景山街道"}) { // each level's areas
            // Each pass waits until the list shows that level's names joined by spaces, then picks
            // item 0. The four passes give the 北京市 北京市 东城区 东华门街道 checked below.
            DesktopServer.waitFor(() -> area.equals(ServicesKit.texts(areas).stream().reduce((a, b) -> a + " " + b).orElse("")));
            areas.performItemClick(null, 0, 0);
        }
        assertEquals("北京市 北京市 东城区 东华门街道", form(add).tvLocation.getText().toString());
        form(add).btnSave.performClick();
        DesktopServer.waitFor(() -> add.isFinishing() && ServicesKit.rows(list) == 2);
        // The new address is listed second, and both rows carry the 默认地址 and 编辑 texts.
        assertEquals(List.of("李四 13900000000 广东省广州市天河区2号 默认地址 编辑", "张三 13800000000 北京市北京市东城区1号 默认地址 编辑"), shown(list));

        // The second row's radio button is set pressed before the click, as a touch would leave
        // it.
        RadioButton second = ServicesKit.all(ServicesKit.row(list, 1), RadioButton.class).get(0);
        second.setPressed(true);
        second.performClick();
        // Choosing the second row as default unchecks the first row's button once the server has
        // answered.
        DesktopServer.waitFor(() -> !ServicesKit.all(ServicesKit.row(list, 0), RadioButton.class).get(0).isChecked());
        assertTrue(second.isChecked());

        ServicesKit.row(list, 0).findViewById(R.id.tv_edit).performClick();
        EditAddressActivity edit = ServicesKit.next(addresses, EditAddressActivity.class);
        form(edit).layoutLocation.performClick(); // the picker opens at the stored areas, at their streets
        ListView streets = ServicesKit.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
        // Editing opens the picker at the stored district, whose only street is 五山街道.
        DesktopServer.waitFor(() -> ServicesKit.texts(streets).equals(List.of("五山街道")));
        streets.performItemClick(null, 0, 0);
        assertEquals("广东省 广州市 天河区 五山街道", form(edit).tvLocation.getText().toString());
        form(edit).etGoodsReceiptPerson.setText("李四四");
        form(edit).btnSave.performClick();
        // Saving the renamed contact updates row 0 in place, so the list keeps its order.
        DesktopServer.waitFor(() -> edit.isFinishing() && shown(list).get(0).startsWith("李四四 "));

        ServicesKit.row(list, 1).findViewById(R.id.tv_edit).performClick();
        EditAddressActivity delete = ServicesKit.next(addresses, EditAddressActivity.class);
        // Deleting asks for confirmation in an AlertDialog; its positive button removes the
        // address.
        form(delete).btnDel.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DesktopServer.waitFor(() -> delete.isFinishing() && ServicesKit.rows(list) == 1);
        // The row left is the edited one, renamed to 李四四.
        assertTrue(shown(list).get(0).startsWith("李四四 "));
    }
}
