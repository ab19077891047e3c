/*
 * Shows a payment success screen whose look-order button opens an order list chosen by buyType,
 * then closes this screen. The type arrives through ARouter injection in onCreate, before the
 * click listener can read it.
 */
package cn.org.beldavio.mobile.desktop.activity.service

import android.os.Bundle
import android.view.View

import cn.org.beldavio.base.BaseActivity
import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.activity.order.OrderTabActivity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_temp_pay_success.*

import kotlin.jvm.JvmField

/**
 * 支付成功
 */
@Route(path = PaySuccessActivity.AROUTER_PATH)
class PaySuccessActivity : BaseActivity() {

    /**
     * Defaults to a service purchase when the launching intent gives no type.
     */
    @Autowired(name = EXTRA_BUY_TYPE)
    @JvmField
    var buyType: Int = BUY_TYPE_SERVICE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_temp_pay_success)
        ARouter.getInstance().inject(this)
        titleBar.setBackVisible(true, View.OnClickListener {
            finish()
        })
        titleBar.setTitle(getString(R.string.str_pay_success))
        tvLookOrder.setOnClickListener {
            // Any value other than the two constants opens nothing, but the screen still closes.
            when (buyType) {
                BUY_TYPE_ACTIVITY -> {
                    // Activity purchases open the activity tab screen at tab index 1.
                    ARouter.getInstance().build("/launcher/activityTabActivity").withInt("defaultItem", 1).navigation(this@PaySuccessActivity)
                }
                BUY_TYPE_SERVICE -> {
                    // Service purchases open the order tabs at index 2, the wait-for-service tab.
                    ARouter.getInstance().build(OrderTabActivity.AROUTER_PATH).withInt(OrderTabActivity.EXTRA_DEFAULT_ITEM, 2).navigation(this@PaySuccessActivity)
                }
            }
            finish()
        }
    }

    companion object {
        const val AROUTER_PATH = "/launcher/paySuccessActivity"
        const val EXTRA_BUY_TYPE = "BuyType"
        const val BUY_TYPE_SERVICE = 1
        const val BUY_TYPE_ACTIVITY = 2
    }
}
