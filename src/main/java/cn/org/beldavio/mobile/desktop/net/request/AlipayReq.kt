/*
 * Payment request body; trade_type keeps its underscore as the JSON key.
 */
package cn.org.beldavio.mobile.desktop.net.request

class AlipayReq(
        var orderPaymentNo: String,//订单号
        var totalAmount: Double,//总金额
        var trade_type: String
)
