/*
 * Shows one service order and runs the actions allowed for its current status. The order either
 * arrives whole as an OrderInfo extra or is fetched by its id. showOrderDetail binds it, hides
 * every status-specific view and then reveals the ones that match the status. For an order
 * awaiting payment, the server time is fetched and the seconds left in the payment window are
 * computed. A one-second countdown then runs and reloads the order when it ends. Button clicks go
 * through onClick to pay, cancel, pick a refund reason, call service, confirm completion or buy
 * again; a successful cancel, completion or payment posts OrderStateChangedEvent and closes the
 * screen.
 */
package cn.org.beldavio.mobile.desktop.activity.order

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.org.beldavio.base.BaseActivity
import cn.org.beldavio.mobile.desktop.LHHelper
import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.activity.ServiceContentActivity
import cn.org.beldavio.mobile.desktop.activity.service.ConfirmOrderActivity
import cn.org.beldavio.mobile.desktop.adapter.OnItemClickListener
import cn.org.beldavio.mobile.desktop.adapter.order.OrderServiceAdapter
import cn.org.beldavio.mobile.desktop.bean.mine.OrderInfo
import cn.org.beldavio.mobile.desktop.databinding.ActivityOrderDetailBinding
import cn.org.beldavio.mobile.desktop.event.OrderStateChangedEvent
import cn.org.beldavio.mobile.desktop.net.ApiHelper
import cn.org.beldavio.mobile.desktop.net.request.AlipayReq
import cn.org.beldavio.mobile.desktop.net.request.FinishOrderReq
import cn.org.beldavio.mobile.desktop.net.request.SubmitOrderReq
import cn.org.beldavio.mobile.desktop.net.request.SubmitOrderService
import cn.org.beldavio.mobile.desktop.utils.MathUtil
import cn.org.beldavio.mobile.desktop.weight.SpaceItemDecorationV2
import cn.org.beldavio.mobile.desktop.weight.dialog.BottomSheetListMenuDialog
import cn.org.beldavio.mobile.desktop.weight.dialog.ListMenuBean
import cn.org.beldavio.pay.PaymentDialogFragment
import cn.org.beldavio.pay.interfaces.OnPayTypeSelectedListener
import cn.org.beldavio.pay.interfaces.PayResultListener
import cn.org.beldavio.utils.DateFormatUtil
import cn.org.beldavio.utils.rxutils.RxToast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fingerth.supdialogutils.SYSDiaLogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tbruyelle.rxpermissions.RxPermissions
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_order_detail.*

import org.greenrobot.eventbus.EventBus

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Registered with ARouter under ROUTE_PATH. A caller must supply at least one of EXTRA_ORDER_ID or
 * EXTRA_ORDER_INFO, or onCreate shows a toast and closes.
 */
@Route(path = OrderDetailActivity.ROUTE_PATH)
class OrderDetailActivity : BaseActivity() {

    /**
     * Data binding for activity_order_detail. Its orderInfo variable fills the plain fields, while
     * the price line, status views and list are set by hand in showOrderDetail.
     */
    private lateinit var mBinding: ActivityOrderDetailBinding
    /**
     * Holds the running payment countdown so a new countdown can dispose the old one first; it is
     * also bound to the DESTROY event.
     */
    private var countDownDisposable: Disposable? = null

    companion object {
        const val ROUTE_PATH = "/launcher/orderDetailActivity"
        const val EXTRA_STATUS = "status"
        const val EXTRA_ORDER_ID = "orderId"
        const val EXTRA_ORDER_INFO = "orderInfo"
        /**
         * Two-part HTML line for Html.fromHtml: %1$s is the label in the first colour and %2$s is
         * the value in the second colour.
         */
        const val HTML_FORMAT_PRICE = "<font color=\"#515151\">%1\$s</font><font color=\"#ff8c00\">%2\$s</font>"
        const val HTML_PAY_COUNT_DOWN = "<font color=\"#515151\">%1\$s</font><font color=\"#ff8c00\">%2\$s</font>"

        //等待付款时间 -- 30分钟
        const val WAIT_PAY_TIME = 30 * 60
    }

    /**
     * Filled by ARouter.inject from the intent extras. showOrderDetail overwrites it with the
     * displayed order's id, so retry and countdown reloads fetch the order currently on screen.
     */
    @JvmField
    @Autowired(name = EXTRA_ORDER_ID)
    var orderId: String? = null

    /**
     * When present, it is displayed directly and no network fetch happens. getOrderDetail replaces
     * it with the server copy.
     */
    @JvmField
    @Autowired(name = EXTRA_ORDER_INFO)
    var orderInfo: OrderInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before inject and initView, because initView touches the
        // synthetic view references of this layout.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail)
        ARouter.getInstance().inject(this)
        initView()
        // Both extras missing means there is nothing to show. The early return also keeps the
        // orderId!! below from throwing.
        if (orderInfo == null && orderId == null) {
            RxToast.showToastShort(getString(R.string.str_order_info_is_null))
            finish()
            return
        }
        // This `?: let` branch runs only when orderInfo is null. By the check above, orderId is
        // then non-null, so the network fetch is used.
        orderInfo?.let {
            showOrderDetail()
        } ?: let {
            getOrderDetail(orderId!!)
        }
    }

    /**
     * setIntent comes before inject so ARouter reads the new extras. Only an incoming OrderInfo is
     * redrawn here; this path starts no fetch by id.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        ARouter.getInstance().inject(this)
        orderInfo?.let {
            showOrderDetail()
        }
    }

    private fun initView() {
        titleBar.setTitle(getString(R.string.title_order_detail))
        titleBar.setBackVisible(true, View.OnClickListener { finish() })
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addItemDecoration(SpaceItemDecorationV2(0, resources.getDimensionPixelOffset(R.dimen.dp_1), 0, 0))
        // Retry from the error state reloads only when an id is known. orderId is set either by
        // the extras or by the last showOrderDetail.
        loadingView.setErrorToReLoadListener { if (orderId != null) getOrderDetail(orderId!!) }
    }

    private fun showOrderDetail() {
        if (orderInfo != null) {
            // Keeps orderId in step with the shown order; the retry listener and the countdown
            // completion both read it.
            orderId = orderInfo!!.id
            mBinding.orderInfo = orderInfo
            // Flushes the binding now, so the bound fields are current before the views below are
            // adjusted by hand.
            mBinding.executePendingBindings()
            // finalSum goes through MathUtil.m2 and the format_price string to form the coloured
            // value. The fixed label becomes the first part of HTML_FORMAT_PRICE.
            val priceStr = String.format(getString(R.string.format_price), MathUtil.m2(orderInfo!!.finalSum))
            val strHtml = String.format(HTML_FORMAT_PRICE, "订单总额：", priceStr)
            mBinding.tvOrderTotalAmount.text = Html.fromHtml(strHtml)
            // Status codes: 1 awaiting payment, 2 awaiting service, 3 in service, 4 done, 5
            // cancelled. The status views are hidden first, then this block shows the ones for
            // the current status.
            btnGoPay.visibility = View.GONE
            btnCancelOrder.visibility = View.GONE
            tvCountDown.visibility = View.GONE
            tvOrderPayTime.visibility = View.GONE
            btnApplyReturn.visibility = View.GONE
            btnContactService.visibility = View.GONE
            btnSureComplete.visibility = View.GONE
            tvOrderCompleteTime.visibility = View.GONE
            btnBuyAgain.visibility = View.GONE
            // A status outside these five branches leaves every status view hidden, and the status
            // text and icon keep whatever the layout or binding set.
            when (orderInfo!!.status) {
                OrderInfo.STATUS_WAIT_PAY -> {
                    //待支付
                    tvOrderDetailStatus.text = getString(R.string.str_order_wait_pay)
                    imgStatusIcon.setImageResource(R.mipmap.ic_order_wait_pay)
                    btnGoPay.visibility = View.VISIBLE
                    btnCancelOrder.visibility = View.VISIBLE
                    // Only the awaiting-payment branch starts the sys-time fetch and, through it,
                    // the countdown.
                    getSysTime()
                }
                OrderInfo.STATUS_WAIT_SERVICE -> {
                    //待服务
                    tvOrderDetailStatus.text = getString(R.string.str_order_wait_service)
                    imgStatusIcon.setImageResource(R.mipmap.ic_order_count_down)
                    tvOrderPayTime.visibility = View.VISIBLE
                    btnApplyReturn.visibility = View.VISIBLE
                }
                OrderInfo.STATUS_SERVICE_ING -> {
                    //服务中
                    tvOrderDetailStatus.text = getString(R.string.str_order_status_service_ing)
                    imgStatusIcon.setImageResource(R.mipmap.ic_order_ing)
                    tvOrderPayTime.visibility = View.VISIBLE
                    btnContactService.visibility = View.VISIBLE
                    btnSureComplete.visibility = View.VISIBLE
                }
                OrderInfo.STATUS_COMPLETE -> {
                    //已完成
                    tvOrderDetailStatus.text = getString(R.string.str_order_complete)
                    imgStatusIcon.setImageResource(R.mipmap.ic_order_complete)
                    tvOrderPayTime.visibility = View.VISIBLE
                    tvOrderCompleteTime.visibility = View.VISIBLE
                    btnBuyAgain.visibility = View.VISIBLE
                }
                OrderInfo.STATUS_CANCEL -> {
                    //取消
                    tvOrderDetailStatus.text = getString(R.string.str_order_cancel)
                    imgStatusIcon.setImageResource(R.mipmap.ic_order_complete)
                }
            }
            // A new adapter is built on every redraw. Clicking a row opens ServiceContentActivity
            // for that detail's serviceTitle and serviceId.
            val adapter = OrderServiceAdapter(orderInfo!!.orgName, orderInfo!!.details)
            adapter.onItemClickListener = (OnItemClickListener { view, position ->
                val item = orderInfo!!.details[position]
                startActivity(ServiceContentActivity.buildIntent(this@OrderDetailActivity, 1, item.serviceTitle, item.serviceId))
            })
            recyclerView.adapter = adapter
        }
    }

    /**
     * Creates a fresh payment dialog on each call and stores it in `payment`. The pay-mode
     * callbacks below read that field, and setOnPayTypeSelectedListener returns the fragment, so
     * the field is assigned before any mode can be chosen.
     */
    private fun showPaymentDialog(orderPaymentNo: String, totalAmount: Double) {
        payment = PaymentDialogFragment().setOnPayTypeSelectedListener(object : OnPayTypeSelectedListener { override fun onPayTypeSelected(payMode: Int) {
            when (payMode) {
                // 支付宝
                PaymentDialogFragment.PAY_MODE_ALI_PAY -> {
                    // Alipay: requests payment info for this payment number and amount with the
                    // "APP" marker. The returned data string goes straight to payment.showAliPay.
                    ApiHelper.instance.orderApi.getAliPayOrderInfo(AlipayReq(orderPaymentNo, totalAmount, "APP"))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // Both isSuccess and non-null data are required. Otherwise the
                                // server message is shown if non-empty, else a generic
                                // submit-failed toast.
                                if (it.isSuccess && it.dataNotNull()) {
                                    payment.showAliPay(it.data!!)
                                } else if (!TextUtils.isEmpty(it.msg)) {
                                    RxToast.showToastShort(it.msg)
                                } else {
                                    RxToast.showToastShort(getString(R.string.error_submit_failed))
                                }
                            }, {
                                it.printStackTrace()
                                RxToast.showToastShort(getString(R.string.error_submit_failed))
                            })
                }
                // 微信
                PaymentDialogFragment.PAY_MODE_WX_PAY -> {
                    // WeChat uses the same AlipayReq body. Its data is a JSON object that is
                    // parsed into a string map for showWXPay.
                    ApiHelper.instance.orderApi.getWxPayOrderInfo(AlipayReq(orderPaymentNo, totalAmount, "APP"))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                if (it.isSuccess && it.dataNotNull()) {
                                    // The anonymous TypeToken keeps the Map<String, String>
                                    // generic type, which Gson needs to build the map.
                                    val mapData: Map<String, String> = Gson().fromJson(it.data, object : TypeToken<Map<String, String>>() {}.type)
                                    payment.showWXPay(mapData)
                                } else if (!TextUtils.isEmpty(it.msg)) {
                                    RxToast.showToastShort(it.msg)
                                } else {
                                    RxToast.showToastShort(getString(R.string.error_submit_failed))
                                }
                            }, {
                                it.printStackTrace()
                                RxToast.showToastShort(getString(R.string.error_submit_failed))
                            })
                }
            }
        }})
        payment.setPayResultListener(object : PayResultListener {
            // A successful payment broadcasts OrderStateChangedEvent so subscribers can refresh
            // their order lists, then closes this screen.
            override fun onPaySuccess(msg: String?, payType: Int) {
                //支付成功
                EventBus.getDefault().post(OrderStateChangedEvent())
                finish()
            }

            override fun onPayFailed(msg: String?, payType: Int) {
                RxToast.showToastShort("支付失败，请稍后再试")
            }

            override fun onPayCancel(msg: String?, payType: Int) {
                RxToast.showToastShort("支付已取消")
            }
        })
        // Shown under the "paymentDialog" tag in the activity's fragment manager.
        payment.show(supportFragmentManager, "paymentDialog")
    }

    //倒计时
    private fun getOrderCountTime(sysTime: Long): Long {
        // Remaining seconds = WAIT_PAY_TIME minus the seconds elapsed since orderTime. Example:
        // sysTime - orderTime = 750000 ms gives 750 s elapsed, so 1800 - 750 = 1050 s remain. Once
        // the window has passed, the result is zero or negative; a parse failure returns 0. In
        // both cases startCountDown does nothing.
        return try {
            // orderTime is parsed with DEFAULT_PATTERN. Any parse exception, or a null orderInfo,
            // falls to the catch block.
            val orderTime = DateFormatUtil.formatDate(orderInfo!!.orderTime, DateFormatUtil.DEFAULT_PATTERN)
            val orderCountDownTimer = WAIT_PAY_TIME - (sysTime - orderTime.time) / 1000
            orderCountDownTimer
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    private fun startCountDown(countDownTimer: Long) {
        // With no time left, tvCountDown stays hidden and no completion reload is scheduled.
        if (countDownTimer <= 0) return
        // Disposes a countdown from an earlier redraw, so only one timer ever updates tvCountDown.
        countDownDisposable?.dispose()
        tvCountDown.visibility = View.VISIBLE
        // interval emits 0, 1, 2… starting at once. take(n + 1) together with the map to n - i
        // yields n, n-1 … 0. For example, n = 3 emits 3, 2, 1, 0 over about three seconds and then
        // completes.
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countDownTimer.plus(1))
                .map { countDownTimer.minus(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe({
                    setCountTime(it)
                }, {
                    it.printStackTrace()
                }, {
                    Log.i("ODA", "count down complete")
                    // When the countdown ends, the order is reloaded from the server and
                    // showOrderDetail redraws it with whatever status the server returns.
                    getOrderDetail(orderId!!)
                })
    }

    private fun setCountTime(time: Long) {
        // The remaining seconds are turned into text by DateFormatUtil.formatToCNStr and placed as
        // the coloured value after the str_pay_count_down label.
        val strHtml = String.format(HTML_PAY_COUNT_DOWN, getString(R.string.str_pay_count_down), DateFormatUtil.formatToCNStr(time))
        tvCountDown.text = Html.fromHtml(strHtml)
    }

    /**
     * Server time is preferred as the reference for the countdown. A failed or empty response, or
     * a request error, falls back to the device clock via Date().
     */
    private fun getSysTime() {
        ApiHelper.instance.commonApi.getSysTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe({
                    if (it.isSuccess && it.dataNotNull()) {
                        val sysTime = DateFormatUtil.formatDate(it.data, DateFormatUtil.DEFAULT_PATTERN)
                        startCountDown(getOrderCountTime(sysTime.time))
                    } else startCountDown(getOrderCountTime(Date().time))
                }, {
                    it.printStackTrace()
                    startCountDown(getOrderCountTime(Date().time))
                })
    }

    /**
     * Assigned only in showPaymentDialog; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payment: PaymentDialogFragment

    /**
     * Dispatches clicks by view id. The branches dereference orderInfo with !!, so they rely on an
     * order already being shown; each button is made visible only for its matching status.
     */
    fun onClick(v: View) {
        when (v.id) {
            // Pays with the order's orderPaymentNo and finalSum as the amount.
            R.id.btnGoPay -> {
                //去支付
                showPaymentDialog(orderInfo!!.orderPaymentNo, orderInfo!!.finalSum)
            }
            R.id.btnCancelOrder -> {
                SYSDiaLogUtils.showConfirmDialog(this, true, SYSDiaLogUtils.SYSConfirmType.Tip, getString(R.string.str_tips), getString(R.string.str_confirm_cancel_order),
                        object : SYSDiaLogUtils.ConfirmDialogListener {
                            override fun onClickButton(left: Boolean, right: Boolean) {
                                // Only the right-hand (confirm) button of the tip dialog cancels
                                // the order.
                                if (right) cancelOrder(orderInfo!!.id)
                            }
                        })
            }
            // Builds a bottom-sheet menu from return_reason_array. Choosing an entry logs its text
            // and dismisses the menu.
            R.id.btnApplyReturn -> {
                //申请退款
                val menuList = arrayListOf<ListMenuBean>()
                val menuTexts = resources.getStringArray(R.array.return_reason_array)
                for (text in menuTexts) menuList.add(ListMenuBean(text))
                val listDialog = BottomSheetListMenuDialog(this@OrderDetailActivity, getString(R.string.str_please_select_return_reason),
                        true, menuList, BottomSheetListMenuDialog.OnListMenuClickListener { dialog, position, view, listMenuBean ->
                    Log.i("ODA", "------->${listMenuBean.text}")
                    dialog.dismiss()
                })
                listDialog.show()
            }
            R.id.btnContactService -> {
                val dialog = Dialog(this)
                val dialogView = layoutInflater.inflate(R.layout.dialog_contact_service, null)
                // The `!!` throws if the inflated layout lacks ibClose. The same applies to
                // layoutService1 and btnSure below.
                dialogView.findViewById<View>(R.id.ibClose)!!
                        .setOnClickListener { dialog.dismiss() }
                dialogView.findViewById<View>(R.id.layoutService1)!!
                        .setOnClickListener { v: View ->
                            dialog.dismiss()
                            if (v is LinearLayout) {
                                // The phone number is read from the second child of the clicked
                                // LinearLayout, which must be a TextView or the cast throws.
                                val textView = v.getChildAt(1) as TextView
                                val num = textView.text.toString()
                                // ACTION_CALL dials directly, so the call starts only after
                                // CALL_PHONE is granted.
                                RxPermissions.getInstance(this)
                                        .request(Manifest.permission.CALL_PHONE)
                                        .subscribe { aBoolean: Boolean ->
                                            if (aBoolean) {
                                                startActivity(
                                                        Intent(Intent.ACTION_CALL,
                                                                Uri.parse("tel:$num")))
                                            }
                                        }
                            }
                        }
                dialog.setContentView(dialogView)
                dialog.show()
            }
            // Asks for confirmation in a custom dialog; pressing btnSure closes it and marks the
            // order finished.
            R.id.btnSureComplete -> {
                val dialog = Dialog(this)
                val dialogView = layoutInflater.inflate(R.layout.dialog_service_confirm_finish, null)
                dialogView.findViewById<View>(R.id.ibClose)!!
                        .setOnClickListener { dialog.dismiss() }
                dialogView.findViewById<View>(R.id.btnSure)!!
                        .setOnClickListener {
                            dialog.dismiss()
                            finishOrder(orderInfo!!.id)
                        }
                dialog.setContentView(dialogView)
                dialog.show()
            }
            // Re-orders the same services via submitCart.
            R.id.btnBuyAgain -> submitCart()
        }
    }

    /**
     * The loading view shows on subscribe. On success the new orderInfo is drawn, which for an
     * unpaid order starts a fresh time fetch and countdown. On failure the error view offers retry
     * through initView's listener.
     */
    private fun getOrderDetail(orderId: String) {
        ApiHelper.instance.orderApi.getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe { loadingView.showLoading(getString(R.string.str_loading)) }
                .subscribe({
                    if (it.isSuccess && it.dataNotNull()) {
                        orderInfo = it.data
                        showOrderDetail()
                        loadingView.showContent()
                    } else {
                        if (!TextUtils.isEmpty(it.msg)) {
                            loadingView.showError(it.msg)
                        } else {
                            loadingView.showError(getString(R.string.error_data_loading_failed_and_click_retry))
                        }
                    }
                }, {
                    it.printStackTrace()
                    loadingView.showError(getString(R.string.error_data_loading_failed_and_click_retry))
                })
    }

    /**
     * The progress dialog opens on subscribe and is dismissed first in both outcomes. On success
     * the event is posted and the screen closes; otherwise the server message or a generic failure
     * toast is shown.
     */
    private fun cancelOrder(orderId: String) {
        ApiHelper.instance.orderApi.cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe {
                    SYSDiaLogUtils.showIOSProgressDialog(this, getString(R.string.str_data_submit_ing))
                }
                .subscribe({
                    SYSDiaLogUtils.dismissProgress()
                    if (it.isSuccess) {
                        RxToast.showToastShort(getString(R.string.str_cancel_success))
                        EventBus.getDefault().post(OrderStateChangedEvent())
                        finish()
                    } else {
                        if (!TextUtils.isEmpty(it.msg)) {
                            RxToast.showToastShort(it.msg)
                        } else {
                            RxToast.showToastShort(getString(R.string.error_cancel_failed))
                        }
                    }
                }, {
                    it.printStackTrace()
                    SYSDiaLogUtils.dismissProgress()
                    RxToast.showToastShort(getString(R.string.error_cancel_failed))
                })
    }

    private fun finishOrder(orderId: String) {
        // The request carries this order's id together with the current user's id from LHHelper.
        ApiHelper.instance.orderApi.finishOrder(FinishOrderReq(orderId, LHHelper.getInstance().getUserId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe {
                    SYSDiaLogUtils.showIOSProgressDialog(this, getString(R.string.str_data_submit_ing))
                }
                .subscribe({
                    SYSDiaLogUtils.dismissProgress()
                    if (it.isSuccess) {
                        RxToast.showToastShort(getString(R.string.str_operation_success))
                        EventBus.getDefault().post(OrderStateChangedEvent())
                        finish()
                    } else {
                        if (!TextUtils.isEmpty(it.msg)) {
                            RxToast.showToastShort(it.msg)
                        } else {
                            RxToast.showToastShort(getString(R.string.error_operation_failed))
                        }
                    }
                }, {
                    it.printStackTrace()
                    SYSDiaLogUtils.dismissProgress()
                    RxToast.showToastShort(getString(R.string.error_operation_failed))
                })

    }

    /**
     * Builds a new cart from each detail's serviceId and orderQuantity and submits it under the
     * current user.
     */
    private fun submitCart() {
        val cart = arrayListOf<SubmitOrderService>()
        for (info in orderInfo!!.details) {
            cart.add(SubmitOrderService(info.serviceId, info.orderQuantity))
        }
        ApiHelper.instance.orderApi.cartCommit(SubmitOrderReq(cart, LHHelper.getInstance().getUserId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe {
                    SYSDiaLogUtils.showIOSProgressDialog(this, getString(R.string.str_submit_ing))
                }
                .subscribe({
                    SYSDiaLogUtils.dismissProgress()
                    // Success here is judged by code == 0 and non-null data rather than isSuccess.
                    // The returned data is handed to ConfirmOrderActivity.open.
                    if (it.code == 0 && it.data != null) {
                        ConfirmOrderActivity.open(this, it.data!!)
                    } else {
                        if (!TextUtils.isEmpty(it.msg)) {
                            RxToast.showToastShort(it.msg)
                        } else {
                            RxToast.showToastShort(getString(R.string.error_submit_failed))
                        }
                    }
                }, {
                    SYSDiaLogUtils.dismissProgress()
                    it.printStackTrace()
                    RxToast.showToastShort(getString(R.string.error_submit_failed))
                })
    }

}
