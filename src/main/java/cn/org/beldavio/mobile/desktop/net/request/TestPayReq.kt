/*
 * Data class holding a single trade type string for payment.
 */
package cn.org.beldavio.mobile.desktop.net.request

data class TestPayReq(
    var trade_type: String
)
