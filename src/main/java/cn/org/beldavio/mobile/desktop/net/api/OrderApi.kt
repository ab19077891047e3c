/*
 * Declares the order endpoints: listing and detail, cancelling and finishing, pricing a cart,
 * committing the cart, submitting orders, and requesting payment data. The methods depend on each
 * other only through their requests and responses, which pass through the shared BaseResp
 * envelope, except for the test payment call. That call returns its body as a raw String.
 */
package cn.org.beldavio.mobile.desktop.net.api

import cn.org.beldavio.launcher.net.response.BasePageEntity
import cn.org.beldavio.launcher.net.response.BaseResp
import cn.org.beldavio.mobile.desktop.bean.mine.OrderInfo
import cn.org.beldavio.mobile.desktop.bean.mine.OrderShoppingCartDetails
import cn.org.beldavio.mobile.desktop.bean.mine.SubmitOrderResp
import cn.org.beldavio.mobile.desktop.net.request.AlipayReq
import cn.org.beldavio.mobile.desktop.net.request.ClacCartAmountReq
import cn.org.beldavio.mobile.desktop.net.request.FinishOrderReq
import cn.org.beldavio.mobile.desktop.net.request.SubmitOrderReq
import cn.org.beldavio.mobile.desktop.net.request.TestPayReq
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Some paths are bound twice with different result types. aliPay and getAliPayOrderInfo both post
 * to openapi/payment/alipay, and wxPay and the AlipayReq overload of getWxPayOrderInfo both post
 * to openapi/payment/wxpay. The typed overloads decode the data as a String instead of Any. The
 * TestPayReq overload calls a separate test path. cancelOrder sends its id as a query parameter
 * with no body. clacCartAmount and submitOrder post JSON arrays, and the cart total comes back as
 * a Double.
 */
interface OrderApi {
    /**
     * 订单列表
     */
    @GET("orgServiceOrderInfo4App/list")
    fun getOrderList(@QueryMap params: HashMap<String, Any>): Observable<BaseResp<BasePageEntity<OrderInfo>>>

    /**
     * 订单详情
     */
    @GET("orgServiceOrderInfo4App/detail")
    fun getOrderDetail(@Query("id") id: String): Observable<BaseResp<OrderInfo>>

    /**
     * 支付宝支付
     */
    @POST("openapi/payment/alipay")
    fun aliPay(@Body req: AlipayReq): Observable<BaseResp<Any>>

    /**
     * 微信支付
     */
    @POST("openapi/payment/wxpay")
    fun wxPay(@Body req: AlipayReq): Observable<BaseResp<Any>>

    /**
     * 微信支付
     */
    @POST("openapi/payment/test/wxpay4Dev2")
    fun getWxPayOrderInfo(@Body req: TestPayReq): Observable<String>

    /**
     * 微信支付 获取订单信息
     */
    @POST("openapi/payment/wxpay")
    fun getWxPayOrderInfo(@Body req: AlipayReq): Observable<BaseResp<String>>

    /**
     * 支付宝支付 获取订单信息
     */
    @POST("openapi/payment/alipay")
    fun getAliPayOrderInfo(@Body req: AlipayReq): Observable<BaseResp<String>>

    /**
     * 取消订单
     */
    @POST("orgServiceOrderInfo4App/cancelOrder")
    fun cancelOrder(@Query("id") id: String): Observable<BaseResp<Any>>

    /**
     * 完成订单
     */
    @POST("orgServiceOrderInfo4App/finishOrder")
    fun finishOrder(@Body req: FinishOrderReq): Observable<BaseResp<Any>>

    /**
     * 结算
     * @param services 该参数为列表参数,每个项包含
     * 1.serviceId 服务Id
     * 2.sum 服务数量
     */
    @POST("orgServiceOrderInfo4App/clacCartAmount")
    fun clacCartAmount(@Body services: List<ClacCartAmountReq>): Observable<BaseResp<Double>>

    /**
     * 提交购物车
     */
    @POST("orgServiceOrderInfo4App/CartCommit")
    fun cartCommit(@Body req: SubmitOrderReq): Observable<BaseResp<OrderShoppingCartDetails>>

    /**
     * 提交订单
     */
    @POST("orgServiceOrderInfo4App/submitOrder")
    fun submitOrder(@Body orders: List<SubmitOrderReq>): Observable<BaseResp<SubmitOrderResp>>
}
