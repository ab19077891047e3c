/*
 * Result of submitting an order: the amount to pay and the payment number.
 */
package cn.org.beldavio.mobile.desktop.bean.mine

class SubmitOrderResp {
    // 需要支付的金额
    var totalAmount : Double = 0.0
    // 支付单号
    var orderPaymentNo = ""
}
