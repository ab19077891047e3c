/*
 * Registers the configured WeChat Pay app ID with the WeChat SDK on every broadcast this receiver
 * gets, ignoring the intent's contents.
 */
package cn.org.beldavio.pay.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import cn.org.beldavio.pay.Config

import com.tencent.mm.opensdk.openapi.WXAPIFactory

class AppRegister : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // 微信支付平台注册
        WXAPIFactory.createWXAPI(context, null).apply {
            registerApp(Config.WX_PAY_APP_ID)
        }
    }
}
