package cn.org.beldavio.pay.interfaces

/**
 * 支付结果监听接口
 */
interface PayResultListener {
    /**
     * 支付成功
     */
    fun onPaySuccess(msg: String?, payType: Int)

    /**
     * 支付失败
     */
    fun onPayFailed(msg: String?, payType: Int)

    /**
     * 支付取消
     */
    fun onPayCancel(msg: String?, payType: Int)
}
