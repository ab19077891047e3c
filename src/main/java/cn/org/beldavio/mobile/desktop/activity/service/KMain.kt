/*
 * Prints a sample payment response after unescaping it, and gives the current time in whole
 * seconds.
 */
package cn.org.beldavio.mobile.desktop.activity.service

import kotlin.text.replace


var response : String  = "{\\\"nonce_str\\\":\\\"SSBpLru4iNPpEmOE\\\",\\\"paySign\\\":\\\"YOUR_PAY_SIGN\\\",\\\"appid\\\":\\\"YOUR_WX_APP_ID\\\",\\\"sign\\\":\\\"YOUR_SIGN\\\",\\\"trade_type\\\":\\\"APP\\\",\\\"return_msg\\\":\\\"OK\\\",\\\"result_code\\\":\\\"SUCCESS\\\",\\\"payNonceStr\\\":\\\"a060c54811694d2fbe0b988f421ac23a\\\",\\\"mch_id\\\":\\\"YOUR_MCH_ID\\\",\\\"return_code\\\":\\\"SUCCESS\\\",\\\"prepay_id\\\":\\\"YOUR_PREPAY_ID\\\",\\\"payTimestamp\\\":\\\"1540949539\\\"}"

fun main(args : Array<String>) {
    // Turns each backslash-quote pair into a bare quote, so the escaped text becomes plain JSON.
    val str = response.replace(oldValue="\\\"",newValue= "\"")

    println(str)
}





    /**
     * 得到当前手机时间，精确到秒（10位）
     */
     fun getWXPayTimes(): Int {
        var time = System.currentTimeMillis()
        // Dividing milliseconds by 1000 drops the fraction, so 1500 ms gives 1.
        return (time / 1000).toInt()
    }
