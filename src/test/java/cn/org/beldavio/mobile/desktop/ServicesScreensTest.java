/*
 * Drives the services screens under Robolectric, and each test builds a screen, clicks its views
 * and waits with DesktopServer.waitFor until a list or page has changed before it asserts. Tests
 * that need a user call ServicesKit.login. The @After hook clears the shared UserInfo id, so each
 * test starts logged out. The order test seeds an address and an order through ApiHelper's
 * blocking calls before its screen is built. It then reads the order back through ServicesKit.get
 * after the screens have acted.
 */
package cn.org.beldavio.mobile.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import cn.org.beldavio.launcher.net.request.UserPageReq;
import cn.org.beldavio.mobile.desktop.activity.CirumActivity;
import cn.org.beldavio.mobile.desktop.activity.MyServiceActivity;
import cn.org.beldavio.mobile.desktop.activity.MyServiceContentActivity;
import cn.org.beldavio.mobile.desktop.activity.ServiceActivity;
import cn.org.beldavio.mobile.desktop.activity.ServiceActivity_New;
import cn.org.beldavio.mobile.desktop.activity.ServiceContentActivity;
import cn.org.beldavio.mobile.desktop.activity.service.ShoppingCartActivity;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity;
import cn.org.beldavio.mobile.desktop.databinding.DesktopMyserviceItemBinding;
import cn.org.beldavio.mobile.desktop.net.ApiHelper;
import cn.org.beldavio.mobile.desktop.net.request.SubmitOrderReq;
import cn.org.beldavio.mobile.desktop.net.request.SubmitOrderService;
import cn.org.beldavio.utils.rxutils.RxSPTool;

/**
 * The services' jobs from their host screens (ServiceActivity_New, tile C; CirumActivity, tile D): nearby
 * services by city and the cart, the type and city filters, the user's orders with cancel, and the nearby
 * activities and services. They bind their layouts through the data-binding mapper, so they run once it is in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesScreensTest {

    @After
    public void logout() {
        // UserInfo is a shared instance, so a user id left set here would carry over into the next
        // test.
        UserInfo.getInstance().setUserid("");
    }

    @Test
    public void servicesFollowThePickedCityAndTheCartOpensForALoggedInUser() throws Exception {
        // Logging in first matters because the cart button at the end is asserted to open the
        // cart, which the test ties to a logged-in user.
        ServicesKit.login();
        ServiceActivity_New screen = Robolectric.buildActivity(ServiceActivity_New.class).setup().get();
        ServicesKit.clickUntilPicker(screen.findViewById(R.id.cityaddress));
        // The picked city must leave exactly one service, so the wait below compares the whole
        // title list and not just its size.
        ServicesKit.pick(1, 0);
        RecyclerView list = screen.findViewById(R.id.recycleservice);
        DesktopServer.waitFor(() -> ServicesKit.titles(list).equals(List.of("Home cleaning")));

        ServicesKit.row(list, 0).performClick();
        ServiceContentActivity detail = ServicesKit.next(screen, ServiceContentActivity.class);
        WebView page = detail.findViewById(R.id.webview);
        DesktopServer.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The detail page's address ends in a numeric id, so the pattern accepts any digits rather
        // than one fixed id.
        assertTrue(shadowOf(page).getLastLoadedUrl().matches("https://h5.charity-app.example/#/servicedetail/\\d+"));

        screen.findViewById(R.id.btnShoppingCart).performClick();
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typeAndCityPopupsFilterTheServices() throws Exception {
        // No login here, so the filters are checked on the services any visitor sees.
        ServiceActivity_New screen = Robolectric.buildActivity(ServiceActivity_New.class).setup().get();
        screen.findViewById(R.id.fenlei).performClick();
        View tab = ServicesKit.fragment(screen, ServiceActivity.class);
        RecyclerView list = tab.findViewById(R.id.recycleservice);
        // At least two rows must be present before filtering, or the single row after the type
        // filter would prove nothing.
        DesktopServer.waitFor(() -> ServicesKit.rows(list) >= 2);

        // The clicks run inside ServicesKit.reloaded with the list, so the assertions that follow
        // read the filtered rows and not the earlier ones.
        ServicesKit.reloaded(list, () -> {
            tab.findViewById(R.id.tagtype).performClick();
            ServicesKit.popup(false, 1);
            ServicesKit.popup(true, 0);
        });
        assertEquals("保洁", ((TextView) tab.findViewById(R.id.tagtype)).getText().toString());
        assertEquals(List.of("Home cleaning"), ServicesKit.titles(list));
        ServicesKit.reloaded(list, () -> {
            tab.findViewById(R.id.addresstype).performClick();
            ServicesKit.popup(false, 1);
        });
        assertEquals("北京市", ((TextView) tab.findViewById(R.id.addresstype)).getText().toString());
        // The city filter is applied on top of the type filter and leaves no rows.
        assertEquals(0, ServicesKit.rows(list));
    }

    @Test
    public void myServiceOrderOpensItsDetailAndIsCancelledThere() throws Exception {
        String user = ServicesKit.login();
        JsonObject service = DesktopServer.aService().getAsJsonObject();
        ApiHelper api = ApiHelper.Companion.getInstance();
        // The new user has no address yet, so the first row of the list read next is the one
        // created here.
        api.getUserApi().createAddress(new AddressEntity(null, user, 0, "张三", "13800000000", "", "110000,110100,110101", "1号", "")).blockingFirst();
        String address = api.getUserApi().getAddressList(new UserPageReq(user, 1, 20).getQueryMap()).blockingFirst().getData().getRows().get(0).getId();
        // One order for a single unit of the service, sent to that address, is what the My Service
        // tab must list.
        api.getOrderApi().submitOrder(Collections.singletonList(new SubmitOrderReq(Collections.singletonList(
                new SubmitOrderService(service.get("id").getAsString(), 1)), address, user))).blockingFirst();

        ServiceActivity_New screen = Robolectric.buildActivity(ServiceActivity_New.class).setup().get();
        screen.findViewById(R.id.wode).performClick();
        RecyclerView list = ServicesKit.fragment(screen, MyServiceActivity.class).findViewById(R.id.recyclemyservice);
        // The list is expected to hold exactly the one seeded order, matched by the service's
        // title.
        DesktopServer.waitFor(() -> ServicesKit.titles(list).equals(List.of(service.get("title").getAsString())));
        ServicesKit.row(list, 0).performClick();
        MyServiceContentActivity detail = ServicesKit.next(screen, MyServiceContentActivity.class);
        WebView page = detail.findViewById(R.id.content);
        DesktopServer.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("https://web.service-desk.example/#/servicedetail/" + service.get("id").getAsString(), shadowOf(page).getLastLoadedUrl());
        TextView cancel = detail.findViewById(R.id.cancleservicename);
        // Cancelling must be possible before the order is cancelled, so that the disabled state
        // later is shown to come from the cancel.
        assertTrue(cancel.isEnabled());
        ServicesKit.reloaded(list, () -> {
            cancel.performClick();
            ServicesKit.confirm();
            // The detail screen closes itself once the cancel is confirmed, and the list is
            // expected to reload within the same step.
            DesktopServer.waitFor(detail::isFinishing);
        });
        // The row's state is read from its data binding, whose imgflag must now be drawn from the
        // canceled mipmap.
        ImageView mark = DataBindingUtil.<DesktopMyserviceItemBinding>getBinding(ServicesKit.row(list, 0)).imgflag;
        assertEquals(R.mipmap.canceled, shadowOf(mark.getDrawable()).getCreatedFromResId());
        ServicesKit.row(list, 0).performClick();
        // Reopening the same row gives a fresh detail screen, which must show the cancelled text
        // with its button disabled.
        TextView again = ServicesKit.next(screen, MyServiceContentActivity.class).findViewById(R.id.cancleservicename);
        DesktopServer.waitFor(() -> "已取消".contentEquals(again.getText()));
        assertFalse(again.isEnabled());
        // the orders screens keep the order's own numbers: 5 cancelled
        String order = ServicesKit.get("orgServiceOrderInfo4App/list?userId=" + user).getAsJsonObject("data").getAsJsonArray("rows").get(0)
                .getAsJsonObject().get("id").getAsString();
        assertEquals(5, ServicesKit.get("orgServiceOrderInfo4App/detail?id=" + order).getAsJsonObject("data").get("status").getAsInt());
    }

    @Test
    public void nearbyScreenStartsAtTheLocatedCityAndSwitchesToServices() throws Exception {
        // The located city is stored under lehe_city before setup, so the screen reads it when it
        // is created.
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "lehe_city", "广州市天河区");
        CirumActivity screen = Robolectric.buildActivity(CirumActivity.class).setup().get();
        TextView city = screen.findViewById(R.id.cityaddress);
        RecyclerView list = screen.findViewById(R.id.recycle);
        // the located city's activities come on their own (there are none in Guangzhou): watched from the start
        ServicesKit.reloaded(list, () -> DesktopServer.waitFor(() -> "广州市".contentEquals(city.getText())));
        assertEquals(0, ServicesKit.rows(list));
        // The right tab switches the list from activities to services.
        ServicesKit.reloaded(list, () -> screen.findViewById(R.id.right).performClick());
        assertEquals(List.of("Home cleaning"), ServicesKit.titles(list));
        ServicesKit.row(list, 0).performClick();
        // The service row opens the shared detail screen, marked by the flag extra "service".
        assertEquals("service", ServicesKit.next(screen, ServiceContentActivity.class).getIntent().getStringExtra("flag"));

        // The left tab switches back to the activities, which are still empty for this city.
        ServicesKit.reloaded(list, () -> screen.findViewById(R.id.left).performClick());
        assertEquals(0, ServicesKit.rows(list));
    }
}
