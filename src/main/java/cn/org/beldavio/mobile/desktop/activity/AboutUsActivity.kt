/*
 * Shows an about screen with the app version and the device serial number, and wires each row to
 * an action. Long-pressing the serial row copies it, tapping it logs the push registration ID, two
 * rows open web pages in PubWebViewActivity, and the version row starts an update check through
 * UpdateAppManager. All setup happens in onCreate, and the only state kept between taps is the
 * flag that blocks overlapping checks.
 */
package cn.org.beldavio.mobile.desktop.activity

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import cn.jpush.android.api.JPushInterface
import cn.org.beldavio.base.BaseActivity
import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.utils.AppUtils
import cn.org.beldavio.updateapp.UpdateAppManager
import cn.org.beldavio.updateapp.VersionResponse
import cn.org.beldavio.utils.rxutils.RxDeviceTool
import cn.org.beldavio.utils.rxutils.RxToast
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.android.synthetic.main.activity_about_us.*

@Route(path = AboutUsActivity.AROUTER_PATH)
class AboutUsActivity : BaseActivity() {

    // Set while an update check runs, so a tap during a check does nothing; the check's answer or
    // failure clears it.
    private var isCheckVersionIng: Boolean = false

    companion object {
        const val AROUTER_PATH = "/launcher/aboutUsActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        titleBar.setTitle("关于我们")
        titleBar.setBackVisible(true, View.OnClickListener {
            finish()
        })
        // The version name gets a leading "V", so "1.2.0" is shown as "V1.2.0".
        tvAppVersion.text = "V" + RxDeviceTool.getAppVersionName(applicationContext)
        tvSN.text = AppUtils.getDeviceSn(applicationContext)

        layoutSN.setOnLongClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.text = tvSN.text.toString()
            RxToast.showToastShort("已复制到剪切板")
            // Returning true consumes the long press, so the row's click listener does not also
            // run after it.
            true
        }
        layoutSN.setOnClickListener {
            // Logs the push registration ID under tag "AUA"; a plain tap changes nothing on
            // screen.
            Log.i("AUA", "---------->" + JPushInterface.getRegistrationID(applicationContext))
        }

        layoutHelpCenter.setOnClickListener {
            startActivity(PubWebViewActivity.getIntent(this, "帮助中心", "https://www.vendor.example/manual/launcher.html"))
        }
        layoutAboutLH.setOnClickListener {
            startActivity(PubWebViewActivity.getIntent(this, "关于示例", "https://www.vendor.example/manual/aboutus.html"))
        }
        layoutVersion.setOnClickListener {
            if (!isCheckVersionIng) {
                isCheckVersionIng = true
                // Both callbacks only reopen the version row for another tap; onSuccess does not
                // read the returned VersionResponse.
                UpdateAppManager().checkVersion(this, true, "app/checkVersion", object : UpdateAppManager.Callback {
                    override fun onSuccess(versionResponse: VersionResponse) {
                        isCheckVersionIng = false
                    }

                    override fun onFailed() {
                        isCheckVersionIng = false
                    }
                })
            }
        }
    }
}
