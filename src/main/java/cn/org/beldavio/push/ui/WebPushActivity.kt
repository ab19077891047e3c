/*
 * Shows the routed "content" extra as plain text in tvContent; no WebView is used here.
 */
package cn.org.beldavio.push.ui

import android.os.Bundle
import cn.org.beldavio.push.R
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_web_push.*

@Route(path = WebPushActivity.PATH_PUSH_WEB_ACTIVITY)
class WebPushActivity : BasePushActivity() {


    companion object {
        /**
         * Differs from OldWebPushActivity's route path in one letter, so each string reaches a
         * different activity.
         */
        const val PATH_PUSH_WEB_ACTIVITY = "/launcherPush/pushWebActivity"
    }

    @Autowired(name = "content")
    @JvmField var content = ""

    override fun getContentLayoutId() = R.layout.activity_web_push


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede the text assignment; otherwise the default empty string is shown.
        ARouter.getInstance().inject(this)
        tvContent.text = content
    }

}
