package cn.org.beldavio.mobile.desktop.net.request

/**
 * 活动支付
 */
data class ActivityPayReq(
    var extra: Extra,
    val orderId: String?,//订单Id
    val paymentMethod: String,// 支付宝:ALI_PAY  ,微信:WX_PAY   必填
    val userId: String// 用户Id      必填
){
    /**
     * Values for paymentMethod, which is typed as a plain String.
     */
    companion object {
        const val ALI_PAY = "ALI_PAY"
        const val WX_PAY = "WX_PAY"
    }
}
