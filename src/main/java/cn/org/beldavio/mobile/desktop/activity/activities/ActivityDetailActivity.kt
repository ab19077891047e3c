/*
 * Shows one signed-up activity record: ARouter injects the ActivityInfo, showOrderDetail binds it
 * into the layout, and then status-specific UI is applied. For the wait-pay and already-signed-up
 * statuses, server time is fetched first, then either a 30-minute payment countdown runs or the
 * code decides whether cancelling is still allowed. Clicks open the activity's content page,
 * confirm and send a cancellation, or open a payment dialog that requests Alipay or WeChat
 * parameters. A successful payment, a successful cancellation or an expired countdown posts
 * ActivityStateChangedEvent and closes the page. Every step after onCreate dereferences
 * activityInfo with !!, so it must be non-null by then.
 */
package cn.org.beldavio.mobile.desktop.activity.activities

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import cn.org.beldavio.base.BaseActivity
import cn.org.beldavio.base.CustomTitleBar
import cn.org.beldavio.launcher.net.response.BaseResp
import cn.org.beldavio.mobile.desktop.LHHelper
import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.activity.ServiceContentActivity
import cn.org.beldavio.mobile.desktop.bean.activity.ActivityInfo
import cn.org.beldavio.mobile.desktop.databinding.ActivityMyActivityDetailBinding
import cn.org.beldavio.mobile.desktop.event.ActivityStateChangedEvent
import cn.org.beldavio.mobile.desktop.net.ApiHelper
import cn.org.beldavio.mobile.desktop.net.request.ActivityPayReq
import cn.org.beldavio.mobile.desktop.net.request.Extra
import cn.org.beldavio.mobile.desktop.net.request.QuitActivityReq
import cn.org.beldavio.mobile.desktop.utils.MathUtil
import cn.org.beldavio.pay.PaymentDialogFragment
import cn.org.beldavio.pay.interfaces.OnPayTypeSelectedListener
import cn.org.beldavio.pay.interfaces.PayResultListener
import cn.org.beldavio.utils.DateFormatUtil
import cn.org.beldavio.utils.rxutils.RxActivityTool
import cn.org.beldavio.utils.rxutils.RxToast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fingerth.supdialogutils.SYSDiaLogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * desc     :个人活动详情页
 */
@Route(path = ActivityDetailActivity.ROUTE_PATH)
class ActivityDetailActivity : BaseActivity() {

    /**
     * Assigned first thing in onCreate, before initView or showOrderDetail touch any view.
     */
    private lateinit var mBinding: ActivityMyActivityDetailBinding

    /**
     * Filled by ARouter.inject from the "activityInfo" extra. onCreate closes the page when it is
     * still null, so the later !! uses depend on that check.
     */
    @JvmField
    @Autowired(name = "activityInfo")
    var activityInfo: ActivityInfo? = null

    /**
     * Injected from the "id" extra, but onCreate overwrites it with activityInfo.id. Otherwise it
     * only feeds the both-null check.
     */
    @JvmField
    @Autowired(name = "id")
    var id: String? = null

    /**
     * Stays -1 until showSubStatusInfo runs, which happens only for STATUS_ALREADY_SIGN_UP after
     * server time arrives.
     */
    private var subStatus: Int = -1//活动状态(0：未开始，1：进行中，2：已结束)

    /**
     * Reassigned on every showPaymentDialog call. The pay callbacks read this field, so they
     * always target the most recently created dialog.
     */
    private lateinit var payment: PaymentDialogFragment

    companion object {
        const val ROUTE_PATH = "/launcher/activityDetailActivity"
        const val EXTRA_ACTIVITY_INFO = "activityInfo"
        const val EXTRA_STATUS = "status"
        const val EXTRA_ID = "id"

        const val SUB_STATUS_NOT_START = 0
        const val SUB_STATUS_ING = 1
        const val SUB_STATUS_END = 2
        /**
         * %1$s is rendered in grey as the label and %2$s in orange as the value. Used for both the
         * fee line and the countdown line.
         */
        const val HTML_PAY_COUNT_DOWN = "<font color=\"#515151\">%1\$s</font><font color=\"#ff8c00\">%2\$s</font>"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_activity_detail)
        // Must run after setContentView and before the null checks below, because it is what fills
        // the @Autowired fields.
        ARouter.getInstance().inject(this)

        initView()

        // With neither extra present, a toast explains the closing. When only id is present, the
        // next branch closes the page without a toast, because nothing in this code loads an
        // activity by id.
        if (activityInfo == null && id == null) {
            RxToast.showToastShort(getString(R.string.str_order_info_is_null))
            finish()
            return
        }

        if (activityInfo == null) {
            finish()
        } else {
            // Keeps id consistent with the record actually shown.
            id = activityInfo?.id
            showOrderDetail()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent has to come before inject so ARouter reads the new extras. If activityInfo is
        // null after injection, the page is not redrawn.
        setIntent(intent)
        ARouter.getInstance().inject(this)
        if (activityInfo != null) {
            showOrderDetail()
        }
    }

    private fun initView() {
        // The back action on the title bar simply closes this page.
        findViewById<CustomTitleBar>(R.id.titleBar)!!.setTitle(getString(R.string.title_sign_up_activity_detail))
        findViewById<CustomTitleBar>(R.id.titleBar)!!.setBackVisible(true) {
            finish()
        }
    }

    private fun showOrderDetail() {
        // Runs the binding pass immediately, so the manual text assignments below happen after the
        // binding has written its own values.
        mBinding.activityInfo = activityInfo
        mBinding.executePendingBindings()

        // Every time field is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and then reformatted
        // for display.
        mBinding.tvActivityTime.text = DateFormatUtil.formatDate(activityInfo!!.startTime,
                "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm")//活动时间

        // Start and end times are joined with two spaces in one text view.
        mBinding.tvActivityDetailTime.text = "${DateFormatUtil.formatDate(
                activityInfo!!.startTime,
                "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm")}  ${DateFormatUtil.formatDate(
                activityInfo!!.endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm")}"

        mBinding.tvSignUpTime.text = DateFormatUtil.formatDate(activityInfo!!.applyTime,
                "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm")//报名时间

        mBinding.tvActivityAmount.text = Html.fromHtml(
                String.format(HTML_PAY_COUNT_DOWN, "活动费用：",
                        MathUtil.m2(activityInfo!!.fee)))

        // The sign-up number is applyTime reformatted as 14 bare digits, year through second.
        mBinding.tvSignUpNum.text = "报名编号：${DateFormatUtil.formatDate(
                activityInfo!!.applyTime,
                "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss")}"

        // Only the wait-pay and signed-up branches fetch server time. Statuses not listed here
        // leave the status text, icon and buttons in their layout defaults.
        when (activityInfo!!.applyStatus) {
            ActivityInfo.STATUS_WAIT_PAY -> {//待支付
                getSysTime()

                mBinding.tvOrderDetailStatus.text = getString(R.string.str_order_wait_pay)
                // For the signed-up status the cancel button is not set here; showSubStatusInfo
                // decides its visibility later.
                mBinding.btnGoPay.visibility = View.VISIBLE
                mBinding.btnCancelSignUp.visibility = View.VISIBLE

                mBinding.btnCancelSignUp.setBackgroundResource(R.drawable.selector_orange_light)

                mBinding.imgStatusIcon.setImageResource(R.mipmap.ic_order_count_down)
            }
            ActivityInfo.STATUS_ALREADY_SIGN_UP -> {//已报名
                getSysTime()
                mBinding.tvOrderDetailStatus.text = getString(R.string.str_activity_already_sign_up)
                mBinding.imgStatusIcon.setImageResource(R.mipmap.ic_order_count_down)
            }
            ActivityInfo.STATUS_RETURN -> {//已取消
                mBinding.tvOrderDetailStatus.text = getString(R.string.str_already_cancel)
                mBinding.imgStatusIcon.setImageResource(R.mipmap.ic_order_complete)
            }
            ActivityInfo.STATUS_HISTORY -> {//已关闭
                mBinding.tvOrderDetailStatus.text = getString(R.string.str_already_close)
                mBinding.imgStatusIcon.setImageResource(R.mipmap.ic_order_complete)
            }
        }
    }

    /**
     * Places systemTime against [startTime, endTime) in milliseconds. With start 10:00 and end
     * 12:00, a time of 11:00 gives ING, exactly 12:00 gives END, and 09:59 gives NOT_START.
     * Cancelling is offered only before the activity starts.
     */
    private fun showSubStatusInfo(systemTime: Long) {
        val activityBigExpire = DateFormatUtil.formatDate(activityInfo!!.startTime, "yyyy-MM-dd HH:mm:ss").time
        val activitySmallExpire = DateFormatUtil.formatDate(activityInfo!!.endTime, "yyyy-MM-dd HH:mm:ss").time

        // The "- 1" makes the end instant exclusive, so the exact end time counts as ended.
        subStatus = if (activityBigExpire <= systemTime && activitySmallExpire - 1 >= systemTime) {//已报名且活动进行中，赋值状态1
            SUB_STATUS_ING
        } else {
            if (systemTime >= activitySmallExpire) {//已报名且活动已结束，赋值状态2
                SUB_STATUS_END
            } else {
                SUB_STATUS_NOT_START
            }
        }

        when (subStatus) {
            SUB_STATUS_NOT_START -> {//活动未开始
                mBinding.btnCancelSignUp.visibility = View.VISIBLE
            }
            else -> {
                mBinding.btnCancelSignUp.visibility = View.GONE
            }
        }
    }

    /**
     * Dispatches on view id. Every branch dereferences activityInfo, relying on onCreate having
     * closed the page when it was null.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.layoutActivityInfo -> {
                val bundle = Bundle()
                bundle.putString("title", activityInfo!!.title)
                // The "id" key carries activityId, not the record's own id field.
                bundle.putString("id", activityInfo!!.activityId)
                bundle.putString("flag", "activity")
                bundle.putInt("publishType", activityInfo!!.publisherType)
                RxActivityTool.skipActivity(this, ServiceContentActivity::class.java, bundle)
            }
            R.id.btnCancelSignUp -> {
                // The cancellation request is sent only when the dialog reports confirmed = true.
                SYSDiaLogUtils.showConfirmDialog(this,
                        true,
                        SYSDiaLogUtils.SYSConfirmType.Tip,
                        getString(R.string.str_tips),
                        getString(R.string.str_confirm_cancel_apply_activity),
                        object : SYSDiaLogUtils.ConfirmDialogListener {
                            override fun onClickButton(showing: Boolean, confirmed: Boolean) {
                                if (confirmed) {
                                    cancelApplyActivity(activityInfo!!.activityId)
                                }
                            }
                        })
            }
            R.id.btnGoPay -> {
                showPaymentDialog(activityInfo!!.orderId)
            }
        }
    }

    /**
     * Builds a fresh dialog on each call. Both pay modes send the same request, differing only in
     * the pay-type string. Alipay receives the returned data as is, while WeChat's data is parsed
     * from JSON first. Any other payMode does nothing.
     */
    private fun showPaymentDialog(orderId: String?) {
        payment = PaymentDialogFragment()
            .setOnPayTypeSelectedListener(object : OnPayTypeSelectedListener {
                override fun onPayTypeSelected(payMode: Int) {
                    when (payMode) {
                        PaymentDialogFragment.PAY_MODE_ALI_PAY -> {
                            ApiHelper.instance.activityApi
                                .activityPay(
                                    ActivityPayReq(
                                        Extra("APP"),
                                        orderId,
                                        "ALI_PAY",
                                        LHHelper.getInstance().getUserId()
                                    )
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer {
                                    // On failure, the server message is shown when present;
                                    // otherwise a generic submit-failed toast appears.
                                    if (it.isSuccess && it.dataNotNull()) {
                                        payment.showAliPay(it.data!!)
                                    } else {
                                        if (!TextUtils.isEmpty(it.msg)) {
                                            RxToast.showToastShort(it.msg)
                                        } else {
                                            RxToast.showToastShort(getString(R.string.error_submit_failed))
                                        }
                                    }
                                }, Consumer {
                                    it.printStackTrace()
                                    RxToast.showToastShort(getString(R.string.error_submit_failed))
                                })
                        }
                        PaymentDialogFragment.PAY_MODE_WX_PAY -> {
                            ApiHelper.instance.activityApi
                                .activityPay(
                                    ActivityPayReq(
                                        Extra("APP"),
                                        orderId,
                                        "WX_PAY",
                                        LHHelper.getInstance().getUserId()
                                    )
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer {
                                    if (it.isSuccess && it.dataNotNull()) {
                                        // The response data is expected to be a JSON object with
                                        // string values. A Gson parse exception thrown here is
                                        // routed by RxJava to the error consumer below.
                                        val ret: Map<String, String> =
                                            Gson().fromJson(
                                                it.data,
                                                object : TypeToken<Map<String, String>>() {}.type
                                            )
                                        payment.showWXPay(ret)
                                    } else {
                                        if (!TextUtils.isEmpty(it.msg)) {
                                            RxToast.showToastShort(it.msg)
                                        } else {
                                            RxToast.showToastShort(getString(R.string.error_submit_failed))
                                        }
                                    }
                                }, Consumer {
                                    it.printStackTrace()
                                    RxToast.showToastShort(getString(R.string.error_submit_failed))
                                })
                        }
                    }
                }
            }
            ).setPayResultListener(object : PayResultListener {
                override fun onPaySuccess(msg: String?, payType: Int) {
                    // Posting the event lets other screens refresh their activity lists before
                    // this page closes.
                    EventBus.getDefault().post(ActivityStateChangedEvent())
                    finish()
                }

                override fun onPayFailed(msg: String?, payType: Int) {
                    RxToast.showToastShort("支付失败，请稍后再试")
                }

                override fun onPayCancel(msg: String?, payType: Int) {
                    RxToast.showToastShort("支付已取消")
                }
            })
        payment.show(supportFragmentManager, "paymentDialog")
    }

    /**
     * Counts down from countDownTimer seconds to 0, one tick per second. With 3 the ticks 0..3 map
     * to 3, 2, 1, 0. With 0, a single 0 is emitted and the stream completes at once, closing the
     * page. The subscription is tied to DESTROY through bindUntilEvent.
     */
    private fun startCountDown(countDownTimer: Long) {
        val tvCountDown = findViewById<AppCompatTextView>(R.id.tvCountDown)!!
        tvCountDown.visibility = View.VISIBLE

        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take((countDownTimer + 1))//加一秒，因为从0开始
            .map { countDownTimer - it }//剩余秒数
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(Consumer {
                setCountTime(it)
            }, Consumer {
                it.printStackTrace()
            }, Action {
                // Reaching the end of the countdown is treated as the payment window having
                // expired: listeners are notified and the page closes.
                EventBus.getDefault().post(ActivityStateChangedEvent())
                finish()
                Log.i("ODA", "count down complete")
            })
    }

    private fun setCountTime(time: Long) {
        val tvCountDown = findViewById<AppCompatTextView>(R.id.tvCountDown)!!
        // The remaining seconds are formatted by DateFormatUtil.formatToCNStr and shown in orange
        // after the grey countdown label.
        tvCountDown.text = Html.fromHtml(
                String.format(HTML_PAY_COUNT_DOWN, getString(R.string.str_pay_count_down),
                DateFormatUtil.formatToCNStr(time)))
    }

    /**
     * Prefers server time. When the response is unsuccessful, has no data, or errors, it falls
     * back to the device clock, so getSystemSuccess runs once for every request.
     */
    private fun getSysTime() {
        ApiHelper.instance.commonApi.getSysTime()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(Consumer {
                if (it.isSuccess && it.dataNotNull()) {
                    val systemTime = DateFormatUtil.formatDate(it.data,
                            "yyyy-MM-dd HH:mm:ss").time

                    getSystemSuccess(systemTime)
                } else {
                    getSystemSuccess(Date().time)
                }
            }, Consumer {
                it.printStackTrace()
                getSystemSuccess(Date().time)
            })
    }

    private fun getSystemSuccess(systemTime: Long) {
        // Uses the same status switch as showOrderDetail, because only these two statuses request
        // the time.
        when (activityInfo!!.applyStatus) {
            ActivityInfo.STATUS_WAIT_PAY -> {//待支付,开始计算过期时间
                var countDownTime = getCountDownTime(systemTime)
                startCountDown(countDownTime)
            }
            ActivityInfo.STATUS_ALREADY_SIGN_UP -> {//已报名
                showSubStatusInfo(systemTime)//算出报名状态
            }
        }
    }

    /**
     * The payment window is 30 minutes from applyTime. With applyTime 10:00:00 and sysTime
     * 10:12:30, 750 s have elapsed, leaving 1800 − 750 = 1050 s. A result past the window is
     * clamped to 0, and a parse failure also returns 0; either way the countdown ends immediately.
     */
    private fun getCountDownTime(sysTime: Long): Long {//计算剩余支付时间（秒）
        return try {
            val activityTimeBegin = DateFormatUtil.formatDate(activityInfo!!.applyTime, "yyyy-MM-dd HH:mm:ss")
            (30 * 60L - (sysTime - activityTimeBegin.time) / 1000).coerceAtLeast(0L)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    //取消报名
    private fun cancelApplyActivity(id: String?) {
        // The id parameter receives activityInfo.activityId from onClick and shadows the id field.
        // A progress dialog opens on subscribe and is dismissed on both success and error.
        ApiHelper.instance.activityApi
            .quitActivity(QuitActivityReq(id, LHHelper.getInstance().getUserId()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .doOnSubscribe(Consumer {
                SYSDiaLogUtils.showIOSProgressDialog(this,
                        getString(R.string.str_data_submit_ing))
            })
            .subscribe(Consumer<BaseResp<Any>> {
                SYSDiaLogUtils.dismissProgress()
                // Success depends only on isSuccess; no response data is needed.
                if (it.isSuccess) {
                    RxToast.showToastShort(getString(R.string.str_cancel_success))
                    EventBus.getDefault().post(ActivityStateChangedEvent())
                    finish()
                } else {
                    if (!TextUtils.isEmpty(it.msg)) {
                        RxToast.showToastShort(it.msg)
                    } else {
                        RxToast.showToastShort(getString(R.string.error_cancel_failed))
                    }
                }
            }, Consumer {
                it.printStackTrace()
                SYSDiaLogUtils.dismissProgress()
                RxToast.showToastShort(getString(R.string.error_cancel_failed))
            })
    }
}
