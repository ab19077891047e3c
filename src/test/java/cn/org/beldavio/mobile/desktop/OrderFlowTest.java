package cn.org.beldavio.mobile.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import cn.org.beldavio.launcher.net.request.UserPageReq;
import cn.org.beldavio.launcher.net.response.BaseResp;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity;
import cn.org.beldavio.mobile.desktop.bean.mine.OrderInfo;
import cn.org.beldavio.mobile.desktop.bean.mine.OrderShoppingCartDetails;
import cn.org.beldavio.mobile.desktop.bean.mine.SubmitOrderResp;
import cn.org.beldavio.mobile.desktop.bean.shoppingcart.SCGoodEntity;
import cn.org.beldavio.mobile.desktop.net.ApiHelper;
import cn.org.beldavio.mobile.desktop.net.request.AddToShoppingCartReq;
import cn.org.beldavio.mobile.desktop.net.request.ClacCartAmountReq;
import cn.org.beldavio.mobile.desktop.net.request.GetOrderListReq;
import cn.org.beldavio.mobile.desktop.net.request.LoginWithDeviceSnReq;
import cn.org.beldavio.mobile.desktop.net.request.SubmitOrderReq;
import cn.org.beldavio.mobile.desktop.net.request.SubmitOrderService;
import cn.org.beldavio.mobile.desktop.net.request.UpdateGoodQuantityReq;
import cn.org.beldavio.mobile.desktop.viewmodel.DefaultAddressViewModel;

/**
 * The cart, order and address rules of the services' backend, through the app's own API layer (ApiHelper's
 * Retrofit services) against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {
    private final ApiHelper api = ApiHelper.Companion.getInstance();

    private String login(String sn) {
        return api.getUserApi().loginWithDeviceSn(new LoginWithDeviceSnReq(sn)).blockingFirst().getData().getId();
    }

    private String addAddress(String user, String contact) {
        AddressEntity address = new AddressEntity(null, user, 0, contact, "13800000000", "", "110000,110100,110101", "1号", "");
        assertTrue(api.getUserApi().createAddress(address).blockingFirst().isSuccess());
        List<AddressEntity> rows = api.getUserApi().getAddressList(new UserPageReq(user, 1, 20).getQueryMap()).blockingFirst().getData().getRows();
        return rows.get(rows.size() - 1).getId();
    }

    @Test
    public void cartIsCommittedSubmittedAsAnOrderThatCanBeCancelledOnce() throws Exception {
        String sn = "SN-order-" + System.nanoTime();
        String user = login(sn);
        String goods = DesktopServer.aService().getAsJsonObject().get("id").getAsString();
        assertTrue(api.getShoppingCartApi().addToShoppingCart(new AddToShoppingCartReq(1, sn, goods, 2, user)).blockingFirst().isSuccess());
        SCGoodEntity row = api.getShoppingCartApi().getShoppingCartList(user, sn, "").blockingFirst().getData().get(0);
        double price = Double.parseDouble(row.getPrice());
        assertTrue(api.getShoppingCartApi().updateGoodQuantity(new UpdateGoodQuantityReq(goods, row.getId(), 3, user)).blockingFirst().isSuccess());
        assertEquals(3, api.getShoppingCartApi().getShoppingCartList(user, sn, "").blockingFirst().getData().get(0).getQuantity());
        assertEquals(3 * price, api.getOrderApi().clacCartAmount(Collections.singletonList(new ClacCartAmountReq(goods, 3))).blockingFirst().getData(), 0.001);

        List<SubmitOrderService> services = Collections.singletonList(new SubmitOrderService(goods, 3));
        OrderShoppingCartDetails details = api.getOrderApi().cartCommit(new SubmitOrderReq(services, user)).blockingFirst().getData();
        assertEquals(3 * price, details.getTotalAmount(), 0.001);
        assertEquals(goods, details.getOrderInfoList().get(0).getDetails().get(0).getServiceId());

        String address = addAddress(user, "张三");
        BaseResp<SubmitOrderResp> submitted = api.getOrderApi().submitOrder(Collections.singletonList(new SubmitOrderReq(services, address, user))).blockingFirst();
        assertEquals(3 * price, submitted.getData().getTotalAmount(), 0.001);
        assertTrue("bought services leave the cart", api.getShoppingCartApi().getShoppingCartList(user, sn, "").blockingFirst().getData().isEmpty());

        List<OrderInfo> waitPay = api.getOrderApi().getOrderList(new GetOrderListReq(OrderInfo.STATUS_WAIT_PAY, "", user, 1, 20).getQueryMap()).blockingFirst().getData().getRows();
        assertEquals(1, waitPay.size());
        assertEquals("北京市北京市东城区", waitPay.get(0).getAreaPrefix());
        assertEquals(submitted.getData().getOrderPaymentNo(), waitPay.get(0).getOrderPaymentNo());
        String id = waitPay.get(0).getId();
        assertTrue(api.getOrderApi().cancelOrder(id).blockingFirst().isSuccess());
        assertEquals(OrderInfo.STATUS_CANCEL, api.getOrderApi().getOrderDetail(id).blockingFirst().getData().getStatus());
        assertNotEquals("a cancelled order cannot be cancelled again", 0, api.getOrderApi().cancelOrder(id).blockingFirst().getCode());
        assertTrue(api.getOrderApi().getOrderList(new GetOrderListReq(OrderInfo.STATUS_WAIT_PAY, "", user, 1, 20).getQueryMap()).blockingFirst().getData().getRows().isEmpty());
    }

    @Test
    public void theAddressMarkedDefaultIsTheOneTheOrderUses() throws Exception {
        String user = login("SN-address-" + System.nanoTime());
        String first = addAddress(user, "李四");
        addAddress(user, "王五");
        // as the address list's radio button does: the second, then the first again, is made the default
        for (int i : new int[]{1, 0}) {
            AddressEntity chosen = api.getUserApi().getAddressList(new UserPageReq(user, 1, 20).getQueryMap()).blockingFirst().getData().getRows().get(i);
            chosen.setDefault(1);
            assertTrue(api.getUserApi().updateAddress(chosen).blockingFirst().isSuccess());
        }

        UserInfo.getInstance().setUserid(user);
        DefaultAddressViewModel model = new DefaultAddressViewModel(RuntimeEnvironment.getApplication());
        model.loadDefaultAddresses();
        DesktopServer.waitFor(() -> model.getAddressLiveData().getValue() != null);
        assertEquals(first, model.getAddressLiveData().getValue().getData().getId());
    }
}
