package cn.org.beldavio.pay.interfaces

/**
 * @description: 支付方式选择监听接口
 */
fun interface OnPayTypeSelectedListener {
    /**
     * 选择支付方式
     *
     * @param payMode payMode
     */
    fun onPayTypeSelected(payMode: Int)
}
