/*
 * Holds a payment outcome code, a message and a channel; the one-argument constructor leaves msg
 * null and payType 0.
 */
package cn.org.beldavio.pay.rxbus.event

/**
 * 统一支付结果Event
 */
class PayResultEvent(var status: Int) {
    var msg: String? = null
    var payType //支付渠道
            = 0

    constructor(status: Int, msg: String, payType: Int) : this(status) {
        this.msg = msg
        this.payType = payType
    }

}
