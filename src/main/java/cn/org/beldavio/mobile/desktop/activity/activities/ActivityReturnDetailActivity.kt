/*
 * Shows the state of an activity return, where the status int from the launch intent picks a
 * status label and an explanation text. onCreate sets the layout, injects status, sets up the
 * title bar and then fills the texts. status must be injected before showReturnDetail reads it.
 */
package cn.org.beldavio.mobile.desktop.activity.activities

import android.os.Bundle
import android.view.View
import cn.org.beldavio.base.BaseActivity
import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.bean.mine.ReturnInfo
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_activity_return_detail.*

@Route(path = ActivityReturnDetailActivity.ROUTE_PATH)
class ActivityReturnDetailActivity : BaseActivity() {

    companion object {
        const val ROUTE_PATH = "/launcher/activityReturnDetailActivity"
        /**
         * Two-part HTML template in which %1$s is drawn in color #515151 and %2$s in #ff8c00.
         */
        const val HTML_PAY_COUNT_DOWN = "<font color=\"#515151\">%1\$s</font><font color=\"#ff8c00\">%2\$s</font>"
    }

    @Autowired(name = "status")
    @JvmField
    var status = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_return_detail)
        ARouter.getInstance().inject(this)
        initView()
        showReturnDetail()
    }

    private fun initView() {
        titleBar.setTitle(getString(R.string.title_order_return_detail))
        titleBar.setBackVisible(true, View.OnClickListener {
            finish()
        })
    }

    private fun showReturnDetail() {
        when (status) {
            ReturnInfo.STATUS_AUDIT_ING -> {
                tvActivityReturnStatus.text = getString(R.string.str_audit_ing)
                tvMsg.text = getString(R.string.str_activity_audit_ing_msg)
            }
            ReturnInfo.STATUS_RETURN_ING -> {
                tvActivityReturnStatus.text = getString(R.string.str_return_ing)
                tvMsg.text = getString(R.string.str_activity_return_ing_msg)
            }
            ReturnInfo.STATUS_ALREADY_CLOSE -> {
                tvActivityReturnStatus.text = getString(R.string.str_already_close)
                tvMsg.text = getString(R.string.str_activity_already_close_msg)
            }
            ReturnInfo.STATUS_RETURN_SUCCESS -> {
                tvActivityReturnStatus.text = getString(R.string.str_return_success)
                // A successful return has no explanation, so the message view is hidden.
                tvMsg.visibility = View.GONE
            }
            else -> {
                // Any other status, including 0 when no extra was sent, shows the same texts as
                // audit in progress.
                tvActivityReturnStatus.text = getString(R.string.str_audit_ing)
                tvMsg.text = getString(R.string.str_activity_audit_ing_msg)
            }
        }
    }
}
