/*
 * Shows a bottom-sheet picker for the payment type and reports the outcome of an Alipay or WeChat
 * payment to a PayResultListener. Picking a type only notifies OnPayTypeSelectedListener, so the
 * caller must then call showAliPay or showWXPay. Alipay results come back from a worker thread
 * through mHandler. WeChat results arrive as PayResultEvent on PayRxBus. Both paths, and every
 * cancel, end in handleOrderPayResult.
 */
package cn.org.beldavio.pay

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import cn.org.beldavio.pay.interfaces.OnPayTypeSelectedListener
import cn.org.beldavio.pay.interfaces.PayResultListener
import cn.org.beldavio.pay.rxbus.PayRxBus
import cn.org.beldavio.pay.rxbus.event.PayResultEvent

import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * @description 支付宝、微信支付
 */
class PaymentDialogFragment : RxAppCompatDialogFragment() {
    /**
     * Both listeners are optional: with no selection listener a tap only logs, and with no result
     * listener every result is dropped.
     */
    private var onPayTypeSelectedListener: OnPayTypeSelectedListener? = null
    private var payResultListener: PayResultListener? = null
    private lateinit var rootView: View

    /**
     * Created in onCreate and created again by showWXPay if it is still null.
     */
    private var wxApi: IWXAPI? = null
    private var selectPayTypeBottomSheet: SelectPayTypeBottomSheet? = null

    /**
     * Returns this so the two setters can be chained before the fragment is shown.
     */
    fun setPayResultListener(payResultListener: PayResultListener): PaymentDialogFragment {
        this.payResultListener = payResultListener
        return this
    }

    fun setOnPayTypeSelectedListener(onPayTypeSelectedListener: OnPayTypeSelectedListener): PaymentDialogFragment {
        this.onPayTypeSelectedListener = onPayTypeSelectedListener
        return this
    }

    /**
     * Both registrations run before the dialog exists, so the bus subscription is live before any
     * payment can start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerWXAppId()
        registerRxBus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_payment, container, false)
        return rootView
    }

    /**
     * The returned dialog is the bottom sheet itself, built once and reused if the dialog is
     * created again.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        showSelectPayTypeBottomSheet()
        return selectPayTypeBottomSheet!!
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back key and swipe-down cancel the sheet; reported as CANCEL like btnCancel, with pay type -1.
        handleOrderPayResult(CANCEL, getString(R.string.str_pay_cancel_msg), -1)
    }

    private fun showSelectPayTypeBottomSheet() {
        Log.i("PDF", "-------->" + Config.WX_PAY_APP_ID)
        if (selectPayTypeBottomSheet == null) {
            selectPayTypeBottomSheet =
                    SelectPayTypeBottomSheet(context!!, R.style.BottomSheetDialogStyle, object : SelectPayTypeBottomSheet.OnPayTypeSelectListener {
                        override fun onPayCancel(dialog: DialogInterface) {
                            handleOrderPayResult(CANCEL, getString(R.string.str_pay_cancel_msg), -1)
                        }

                        // Starts no payment; it only forwards the type (1 Alipay, 2 WeChat) and
                        // logs it.
                        override fun onPayTypeSelect(dialog: DialogInterface, type: Int) {
                            onPayTypeSelectedListener?.onPayTypeSelected(type)
                            when (type) {
                                PAY_MODE_ALI_PAY -> Log.i("PDF", "支付宝支付")
                                PAY_MODE_WX_PAY -> Log.i("PDF", "微信支付")
                            }
                        }
                    })
            selectPayTypeBottomSheet!!.setOnDismissListener {

            }
            // Outside taps can't dismiss the sheet; btnCancel, the back key and swipe-down report CANCEL.
            selectPayTypeBottomSheet!!.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * The same app id is used both to create the API object and to register it.
     */
    private fun registerWXAppId() {
        wxApi = WXAPIFactory.createWXAPI(context, Config.WX_PAY_APP_ID, true)
        wxApi?.registerApp(Config.WX_PAY_APP_ID)
    }

    /**
     * Each PayReq field comes from a fixed map key, and a missing key leaves that field null. If
     * WeChat is not installed the method shows a toast and returns, and no result reaches the
     * listener. Otherwise the outcome arrives later through the bus, not from this call.
     */
    fun showWXPay(params: Map<String, String>) {
        if (wxApi == null) {
            registerWXAppId()
        }
        if (!wxApi!!.isWXAppInstalled) {
            Toast.makeText(context!!.applicationContext, "请先安装微信", Toast.LENGTH_SHORT).show()
            return
        }
        val payRequest = PayReq()
        payRequest.appId = params["appid"]
        payRequest.partnerId = params["mch_id"]
        payRequest.prepayId = params["prepay_id"]
        payRequest.packageValue = "Sign=WXPay"
        payRequest.nonceStr = params["payNonceStr"]
        payRequest.timeStamp = params["payTimestamp"]
        payRequest.sign = params["paySign"]
        for ((key, value) in params) {
            Log.i("PDF", "----->$key-------->$value")
        }
        Log.i("PDF", "--------->checkarg:" + payRequest.checkArgs())
        wxApi?.sendReq(payRequest)
    }

    /**
     * Results are delivered on the main thread, and the subscription is disposed at onDestroy, so
     * events posted after that are never handled.
     */
    private fun registerRxBus() {
        PayRxBus.instance
            .ofType(PayResultEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({ event ->
                handleOrderPayResult(event.status, event.msg, event.payType)
            })
    }


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result map
     * to mHandler as an ALI_PAY_FLAG message.
     */
    fun showAliPay(orderInfo: String) {
        Log.i("PDF", "------->$orderInfo")
        object : Thread() {
            override fun run() {
                val aliPay = PayTask(activity)
                val result = aliPay.payV2(orderInfo, true)
                val msg = Message()
                msg.what = ALI_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }
        }.start()
    }

    /**
     * With no looper argument, the Handler binds to the looper of the thread that constructs the
     * fragment, which is where the Alipay result is handled.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        @Suppress("UNCHECKED_CAST")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                ALI_PAY_FLAG -> {
                    val aliPayResult = AliPayResult(msg.obj as Map<String, String>)
                    aliPayResult.result
                    Log.i("PDF", "-------resultInfo:$aliPayResult")
                    val resultStatus = aliPayResult.resultStatus
                    // resultStatus "9000" maps to SUCCESS and "6001" to CANCEL. Any other value,
                    // including null, maps to FAILED, and each case passes the result text with
                    // pay type 1.
                    when {
                        TextUtils.equals(
                            resultStatus,
                            "9000"
                        ) -> handleOrderPayResult(SUCCESS, aliPayResult.result, PAY_MODE_ALI_PAY)
                        TextUtils.equals(
                            resultStatus,
                            "6001"
                        ) -> handleOrderPayResult(CANCEL, aliPayResult.result, PAY_MODE_ALI_PAY)
                        else -> handleOrderPayResult(FAILED, aliPayResult.result, PAY_MODE_ALI_PAY)
                    }
                }
            }
        }
    }

    /**
     * Dispatches by status constant. A status other than SUCCESS, FAILED or CANCEL is ignored, and
     * msg may be null.
     */
    private fun handleOrderPayResult(payResult: Int, msg: String?, payType: Int) {
        if (payResultListener != null) {
            when (payResult) {
                SUCCESS -> payResultListener!!.onPaySuccess(msg, payType)
                FAILED -> payResultListener!!.onPayFailed(msg, payType)
                CANCEL -> payResultListener!!.onPayCancel(msg, payType)
            }
        }
    }

    /**
     * Status values are SUCCESS 0, FAILED -1 and CANCEL -2. Pay types are 1 and 2, and -1 is used
     * for a cancel made before any type was chosen.
     */
    companion object {
        private const val ALI_PAY_FLAG = 0x01
        const val EXTRA_PAY_RESULT = "payResult"
        const val EXTRA_PAY_RESULT_MSG = "payResultMsg"
        const val EXTRA_PAY_TYPE = "payType"
        private const val TAG = "PaymentActivity"
        const val SUCCESS = 0
        const val FAILED = -1
        const val CANCEL = -2
        const val PAY_MODE_ALI_PAY = 1
        const val PAY_MODE_WX_PAY = 2
    }
}
