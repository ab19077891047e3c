/*
 * onCreate builds the WeChat API with the configured pay app id and hands it the launching intent,
 * and onNewIntent does the same for an intent sent to the running screen. The API answers through
 * onResp, which turns the error code into a PaymentDialogFragment status and posts it before
 * closing.
 */
package cn.org.beldavio.pay.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import cn.org.beldavio.pay.Config
import cn.org.beldavio.pay.PaymentDialogFragment
import cn.org.beldavio.pay.rxbus.PayRxBus
import cn.org.beldavio.pay.rxbus.event.PayResultEvent

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat opens <applicationId>.wxapi.WXPayEntryActivity with the pay result; it is handed on as a
 * PayResultEvent on PayRxBus (errCode 0 success, -2 cancel, anything else failure) and the screen closes.
 */
open class LibWXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, Config.WX_PAY_APP_ID)
        // An intent the API does not handle gets no callback, so the screen closes at once.
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the intent being handled.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val status = when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> PaymentDialogFragment.SUCCESS
                BaseResp.ErrCode.ERR_USER_CANCEL -> PaymentDialogFragment.CANCEL
                else -> PaymentDialogFragment.FAILED
            }
            // A null errStr is posted as an empty string.
            PayRxBus.instance.post(PayResultEvent(status, resp.errStr ?: "", PaymentDialogFragment.PAY_MODE_WX_PAY))
        }
        // Runs for every response type, so even a response that is not a pay result closes the
        // screen without posting.
        finish()
    }
}
