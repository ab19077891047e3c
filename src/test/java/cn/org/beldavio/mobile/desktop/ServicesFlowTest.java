/*
 * Drives the app's activity, service and person-service view models and HTTP helpers against the
 * local test server under Robolectric. It checks list filters, sign-up and leaving, ordering and
 * cancelling, paging and upload tokens. Each view model reports to a recording Screen and to an
 * adapter subclass whose refreshData override captures rows, and each test then blocks in
 * DesktopServer.waitFor until that captured state appears. ServicesKit.login switches the shared
 * UserInfo to a fresh user, so every list read afterwards belongs to whoever logged in last, and
 * the @After hook blanks the user id so the next test starts signed out.
 */
package cn.org.beldavio.mobile.desktop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.org.beldavio.mobile.desktop.adapter.AmbitusAdapter;
import cn.org.beldavio.mobile.desktop.adapter.AmbitusNextLevelAdapter;
import cn.org.beldavio.mobile.desktop.adapter.MyPersonServiceAdapter;
import cn.org.beldavio.mobile.desktop.adapter.MyServiceAdapter;
import cn.org.beldavio.mobile.desktop.adapter.PersonServiceLeftAdapter;
import cn.org.beldavio.mobile.desktop.adapter.ServiceAdapter;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.bean.activityIdListBean;
import cn.org.beldavio.mobile.desktop.bean.ambitusNextLevelObser;
import cn.org.beldavio.mobile.desktop.bean.ambitusObser;
import cn.org.beldavio.mobile.desktop.bean.myPersonServiceObser;
import cn.org.beldavio.mobile.desktop.bean.myServiceObser;
import cn.org.beldavio.mobile.desktop.bean.personServiceLeftObser;
import cn.org.beldavio.mobile.desktop.bean.serviceObser;
import cn.org.beldavio.mobile.desktop.mvvm.viewmodel.ambitusNextVM;
import cn.org.beldavio.mobile.desktop.mvvm.viewmodel.ambitusVM;
import cn.org.beldavio.mobile.desktop.mvvm.viewmodel.myPersonServiceVM;
import cn.org.beldavio.mobile.desktop.mvvm.viewmodel.myServiceVM;
import cn.org.beldavio.mobile.desktop.mvvm.viewmodel.personServiceLeftVM;
import cn.org.beldavio.mobile.desktop.mvvm.viewmodel.serviceVM;
import cn.org.beldavio.mobile.desktop.net.ApiHelper;
import cn.org.beldavio.mobile.desktop.net.request.SubmitOrderReq;
import cn.org.beldavio.mobile.desktop.net.request.SubmitOrderService;
import cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity;
import cn.org.beldavio.launcher.net.request.UserPageReq;
import cn.org.beldavio.utils.MapParms;
import cn.org.beldavio.utils.base.IBaseView;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.service.BaseLoadListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The activities, services and person services through the app's own view models and HTTP classes against the
 * replacement server: what is published is listed, joined, left and cancelled; the upload store's tokens.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesFlowTest {
    /**
     * Robolectric's application context, handed to every adapter the tests build.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** A screen for the view models: what they hand it. */
    static class Screen implements IBaseView {
        /**
         * Keyed by the desc argument, so a later message with the same desc replaces the earlier
         * one; tests wait for a key to appear.
         */
        final Map<String, Object> messages = new HashMap<>();
        /**
         * Counts finished loads; waits use it where an answer may bring no rows and refreshData
         * may never be called.
         */
        int completes;

        @Override
        public void loadStart(int thingId) {
        }

        @Override
        public void loadIviewComplete() {
            completes++;
        }

        @Override
        public void loadFailure(String error) {
            // Raises the view model's error as an AssertionError instead of recording it.
            throw new AssertionError(error);
        }

        @Override
        public void intentMessage(Object data, String desc) {
            messages.put(desc, data);
        }
    }

    @After
    public void logout() {
        // Blanking the id undoes the login a test did through ServicesKit.login, since UserInfo is
        // a process-wide singleton.
        UserInfo.getInstance().setUserid("");
    }

    @SuppressWarnings("unchecked")
    private static List<String> titles(Object beans) {
        List<String> out = new ArrayList<>();
        // Unchecked cast: the "ambituslist" message must hold activityIdListBean items, otherwise
        // a ClassCastException ends the test here.
        for (activityIdListBean b : (List<activityIdListBean>) beans) out.add(b.getTitle());
        return out;
    }

    @Test
    public void activityListFollowsTheCategoryAndCityFilters() throws Exception {
        Screen screen = new Screen();
        List<List<String>> shown = new ArrayList<>();
        // The constructor itself fetches the categories and hands them to the screen as
        // "ambituslist"; each later answer becomes one entry in shown, so shown.size() counts
        // answers.
        ambitusNextVM vm = new ambitusNextVM(screen, new AmbitusNextLevelAdapter(app) {
            @Override
            public void refreshData(List<ambitusNextLevelObser> rows) {
                List<String> page = new ArrayList<>();
                for (ambitusNextLevelObser row : rows) page.add(row.title.get());
                shown.add(page);
            }
        });
        DesktopServer.waitFor(() -> screen.messages.containsKey("ambituslist"));
        // Exactly these three categories, in this order.
        assertEquals(List.of("全部", "文体活动", "志愿服务"), titles(screen.messages.get("ambituslist")));

        // Category "2012" in city "110100" must list the calligraphy class and leave out tai chi;
        // the second query, "201" in "440100", must drop the calligraphy class.
        vm.getListData("2012", "110100", "0");
        DesktopServer.waitFor(() -> shown.size() == 1);
        assertTrue(shown.get(0).contains("Calligraphy class"));
        assertFalse(shown.get(0).contains("Morning tai chi"));
        vm.getListData("201", "440100", "0");
        DesktopServer.waitFor(() -> shown.size() == 2);
        assertFalse(shown.get(1).contains("Calligraphy class"));
    }

    @Test
    public void aSignUpIsComingUntilLeftAndThePublisherCancelsTheActivity() throws Exception {
        // The publisher is the current user while the "publish" tab is read.
        String publisher = ServicesKit.login();
        String title = "Park cleanup " + System.nanoTime();
        String id = ServicesKit.publishActivity(publisher, title, "2021");
        assertEquals(List.of(title), myActivities("publish", ""));

        // Logging in the member makes the following tab reads show the member's activities.
        String member = ServicesKit.login();
        JsonObject joined = ServicesKit.post("activity4App/applyActivity", Map.of("activityId", id, "userId", member, "name", "王五", "mobile", "", "remark", ""));
        // publishActivity sets fee "0", so the sign-up answer's flag is false.
        assertFalse("free: nothing to pay", joined.getAsJsonObject("data").get("flag").getAsBoolean());
        assertEquals(List.of(title), myActivities("join", "2"));
        // After leaving, the activity drops off the "join" tab read with endFlag "2" and shows on
        // the "end" tab read with "1".
        assertEquals(0, ServicesKit.post("activity4App/exitActivity", Map.of("activityId", id, "userId", member)).get("code").getAsInt());
        assertTrue(myActivities("join", "2").isEmpty());
        assertEquals(List.of(title), myActivities("end", "1"));

        // A cancel by the member is refused; only the publisher's cancel returns code 0.
        assertNotEquals("only the publisher cancels", 0, ServicesKit.post("activity4App/cancelActivity", Map.of("activityId", id, "userId", member)).get("code").getAsInt());
        assertEquals(0, ServicesKit.post("activity4App/cancelActivity", Map.of("activityId", id, "userId", publisher)).get("code").getAsInt());
        // Once cancelled, the detail reports status 2 and a new sign-up is refused.
        assertEquals(2, ServicesKit.get("activity4App/detail4Activity?id=" + id).getAsJsonObject("data").get("status").getAsInt());
        assertNotEquals(0, ServicesKit.post("activity4App/applyActivity", Map.of("activityId", id, "userId", member, "name", "王五")).get("code").getAsInt());
    }

    /** The logged-in user's activities of a tab, as MyActivitiesActivity's view model lists them. */
    private List<String> myActivities(String type, String endFlag) throws Exception {
        // Rows are gathered from refreshData; the wait below is on the completion count, so an
        // empty tab still returns an empty list.
        List<String> rows = new ArrayList<>();
        Screen screen = new Screen();
        new ambitusVM(screen, new AmbitusAdapter(app) {
            @Override
            public void refreshData(List<ambitusObser> list) {
                for (ambitusObser row : list) rows.add(row.title.get());
            }
        }).getListData(type, endFlag);
        DesktopServer.waitFor(() -> screen.completes > 0);
        return rows;
    }

    @Test
    public void aPersonServiceIsOfferedOrderedAndItsWithdrawalShowsInTheOrder() throws Exception {
        String owner = ServicesKit.login();
        String title = "Haircut at home " + System.nanoTime();
        // Published under category "4012"; the offers query below uses "401" with city "110100".
        String id = ServicesKit.publishPersonService(owner, title, "4012");

        Screen screen = new Screen();
        List<personServiceLeftObser> offered = new ArrayList<>();
        personServiceLeftVM offers = new personServiceLeftVM(screen, new PersonServiceLeftAdapter(app) {
            @Override
            public void refreshData(List<personServiceLeftObser> rows) {
                offered.addAll(rows);
            }
        });
        offers.getListData("401", "110100", "");
        DesktopServer.waitFor(() -> !offered.isEmpty());
        // findFirst().get() throws NoSuchElementException when no row has the title, which fails
        // the test.
        personServiceLeftObser row = offered.stream().filter(o -> o.title.get().equals(title)).findFirst().get();
        assertEquals("提供服务", row.type.get());

        String buyer = ServicesKit.login();
        // The buyer is now the current user, so myOrder reads the buyer's orders.
        String order = ServicesKit.post("userServiceOrder4App/create", Map.of("serviceId", id, "remark", "", "name", "李四", "contact", "13800000000", "userId", buyer))
                .getAsJsonObject("data").get("orderId").getAsString();
        // delete is 0 while the service is still offered and becomes 1 after the owner withdraws
        // it by a GET on the service id.
        assertEquals(0, myOrder(title).delete.get());
        assertEquals(0, ServicesKit.get("userServiceInfo4App/cancel?id=" + id).get("code").getAsInt());
        assertEquals("the withdrawn service shows as removed", 1, myOrder(title).delete.get());
        // The first order cancel succeeds and a repeat on the same order is refused.
        assertEquals(0, ServicesKit.post("userServiceOrder4App/cancel", Map.of("id", order)).get("code").getAsInt());
        assertNotEquals(0, ServicesKit.post("userServiceOrder4App/cancel", Map.of("id", order)).get("code").getAsInt());
    }

    /** The logged-in user's person-service order of that title, from the left tab of its view model. */
    private myPersonServiceObser myOrder(String title) throws Exception {
        List<myPersonServiceObser> rows = new ArrayList<>();
        // A fresh view model per call, so each read is a new query of the "left" tab.
        new myPersonServiceVM(new Screen(), new MyPersonServiceAdapter(app) {
            @Override
            public void refreshData(List<myPersonServiceObser> list) {
                rows.addAll(list);
            }
        }).getListData("left");
        DesktopServer.waitFor(() -> !rows.isEmpty());
        return rows.stream().filter(o -> o.title.get().equals(title)).findFirst().get();
    }

    @Test
    public void theUploadStoreKeepsWhatItTookAndRefusesTokensItDidNotGive() throws Exception {
        // The bytes include 0 and 0xFF, so any text-style conversion on the way would break the
        // byte comparison.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xFF};
        JSONObject answer = ServicesKit.upload(picture);
        String url = answer.getJSONObject("data").getString("url");
        // Downloads the returned url and expects the stored bytes back unchanged.
        assertArrayEquals(picture, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());

        // A URL-safe Base64 policy with a deadline 600 seconds ahead, so a refusal comes from the
        // token not being issued by the store rather than from expiry.
        String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"launcher-public\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 600) + "}")
                .getBytes(StandardCharsets.UTF_8));
        // ServicesKit.upload returns null when the upload info is not OK.
        assertNull(ServicesKit.upload(picture, "launcher-ak:0:" + policy));
    }

    @Test
    public void loadingMorePastTheLastPageAddsNoRows() throws Exception {
        Screen screen = new Screen();
        List<Integer> pages = new ArrayList<>();
        serviceVM vm = new serviceVM(screen, new ServiceAdapter(app) {
            @Override
            public void refreshData(List<serviceObser> rows) {
                pages.add(rows.size());
            }

            @Override
            public void loadMoreData(List<serviceObser> rows) {
                pages.add(rows.size());
            }
        });
        // The constructor fetches the parent types first; paging waits until that message has
        // come.
        DesktopServer.waitFor(() -> screen.messages.containsKey("serviceparenttypelist"));
        vm.getListData("", "");
        DesktopServer.waitFor(() -> pages.size() == 1);
        // Fewer than 10 rows, so the first page is already the last.
        assertTrue(pages.get(0) > 0 && pages.get(0) < 10);
        int completes = screen.completes;
        vm.loadMoreData("");
        // No row callback is expected past the last page, so the wait is on the completion count;
        // pages must still hold one entry.
        DesktopServer.waitFor(() -> screen.completes > completes);
        assertEquals(1, pages.size());
    }

    @Test
    public void switchingTabsOfMyPersonServicesStartsAtTheFirstPage() throws Exception {
        String user = ServicesKit.login();
        Screen screen = new Screen();
        // A plain adapter is enough: only the requests the server logged are checked.
        myPersonServiceVM vm = new myPersonServiceVM(screen, new MyPersonServiceAdapter(app));
        vm.getListData("right");
        vm.loadMoreData();
        vm.getListData("left");
        // One completion for each of the three calls.
        DesktopServer.waitFor(() -> screen.completes >= 3);
        String asked = null;
        // The loop keeps the last matching entry in the server's "__log", filtered to the list
        // path and this user's id in the query.
        for (JsonElement e : DesktopServer.get("__log").getAsJsonArray())
            if (e.getAsJsonObject().get("path").getAsString().equals("/userServiceOrder4App/list") && e.getAsJsonObject().get("query").getAsString().contains(user))
                asked = e.getAsJsonObject().get("query").getAsString();
        // The query is passed as the message so a failure shows it; after switching to "left", the
        // page index must be back at 1.
        assertTrue(asked, asked.startsWith("index=1&"));
    }

    @Test
    public void ordersFromTheCartShowOnTheServiceOrderListAndAreCancelledOnce() throws Exception {
        String user = ServicesKit.login();
        ApiHelper api = ApiHelper.Companion.getInstance();
        JsonObject service = DesktopServer.aService().getAsJsonObject();
        String goods = service.get("id").getAsString();
        // A new user has only this address, so the first row of page 1 (size 20) is its id.
        api.getUserApi().createAddress(new AddressEntity(null, user, 0, "张三", "13800000000", "", "110000,110100,110101", "1号", "")).blockingFirst();
        String address = api.getUserApi().getAddressList(new UserPageReq(user, 1, 20).getQueryMap()).blockingFirst().getData().getRows().get(0).getId();
        List<SubmitOrderService> lines = Collections.singletonList(new SubmitOrderService(goods, 1));
        // blockingFirst waits for the order to be submitted before the list is read.
        api.getOrderApi().submitOrder(Collections.singletonList(new SubmitOrderReq(lines, address, user))).blockingFirst();

        List<myServiceObser> rows = new ArrayList<>();
        // The constructor itself loads the order list; no getListData call is made.
        new myServiceVM(new Screen(), new MyServiceAdapter(app) {
            @Override
            public void refreshData(List<myServiceObser> list) {
                rows.addAll(list);
            }
        });
        DesktopServer.waitFor(() -> !rows.isEmpty());
        assertEquals(service.get("title").getAsString(), rows.get(0).title.get());
        String order = rows.get(0).id.get();

        assertEquals("0", cancelServiceOrder(order));
        // The first cancel returns "0" and the order detail then reports status 5; a second cancel
        // is refused.
        assertEquals(5, ServicesKit.get("orgServiceOrderInfo4App/detail?id=" + order).getAsJsonObject("data").get("status").getAsInt());
        assertNotEquals("0", cancelServiceOrder(order));
    }

    /** Cancels as MyServiceContentActivity does; the answer's code. */
    private static String cancelServiceOrder(String id) throws Exception {
        String[] code = new String[1];
        // MapParms is a shared singleton, so it is cleared first to keep parameters from earlier
        // requests out of this one.
        MapParms.getInstance().getMap().clear();
        MapParms.getInstance().put("id", id);
        OKGoHttpRequest.OKPost(new BaseLoadListener<String>() {
            @Override
            public void loadSuccess(String data, String tag) {
                // The code is read as a string, so callers compare it with "0".
                code[0] = com.alibaba.fastjson.JSON.parseObject(data).getString("code");
            }

            @Override
            public void loadStart() {
            }

            @Override
            public void loadComplete() {
            }

            @Override
            public void loadFailure(String msg) {
                // A failure stores its message, which also ends the wait below.
                code[0] = msg;
            }
        }, "https://api.service-desk.example/orgServiceOrderInfo4App/cancel?", MapParms.getInstance().getMap(), "delete");
        DesktopServer.waitFor(() -> code[0] != null);
        return code[0];
    }
}
