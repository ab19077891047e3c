/*
 * Shows a return request's progress from a status int that ARouter injects from the launching
 * intent. onCreate sets the layout, injects the field and sets up the title bar. It then maps
 * status to a status text and an explanatory message. inject must run before showReturnDetail,
 * because showReturnDetail reads status.
 */
package cn.org.beldavio.mobile.desktop.activity.order

import android.os.Bundle
import android.view.View
import cn.org.beldavio.base.BaseActivity
import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.bean.mine.ReturnInfo
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_order_return_detail.*

@Route(path = OrderReturnDetailActivity.ROUTE_PATH)
class OrderReturnDetailActivity : BaseActivity() {

    companion object {
        const val HTML_PAY_COUNT_DOWN =
                "<font color=\"#515151\">%1\$s</font><font color=\"#ff8c00\">%2\$s</font>"

        const val ROUTE_PATH = "/launcher/orderReturnDetailActivity"
    }

    // Filled from the "status" intent extra by inject; it stays 0 when the extra is missing.
    @Autowired(name = "status")
    @JvmField
    var status: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_return_detail)
        ARouter.getInstance().inject(this)
        initView()
        showReturnDetail()
    }

    private fun initView() {
        titleBar.setTitle(getString(R.string.title_order_return_detail))
        titleBar.setBackVisible(true) {
            finish()
        }
    }

    private fun showReturnDetail() {
        when (status) {
            ReturnInfo.STATUS_AUDIT_ING -> {
                tvOrderReturnStatus.text = getString(R.string.str_audit_ing)
                tvMsg.text = getString(R.string.str_audit_ing_msg)
            }
            ReturnInfo.STATUS_RETURN_ING -> {
                tvOrderReturnStatus.text = getString(R.string.str_return_ing)
                tvMsg.text = getString(R.string.str_return_ing_msg)
            }
            ReturnInfo.STATUS_ALREADY_CLOSE -> {
                tvOrderReturnStatus.text = getString(R.string.str_already_close)
                tvMsg.text = getString(R.string.str_already_close_msg)
            }
            ReturnInfo.STATUS_RETURN_SUCCESS -> {
                tvOrderReturnStatus.text = getString(R.string.str_return_success)
                // A successful return has no message, so the message view is hidden instead of
                // being left blank.
                tvMsg.visibility = View.GONE
            }
            else -> {
                // Any status not matched above falls back to the audit-in-progress texts.
                tvOrderReturnStatus.text = getString(R.string.str_audit_ing)
                tvMsg.text = getString(R.string.str_audit_ing_msg)
            }
        }
    }
}
