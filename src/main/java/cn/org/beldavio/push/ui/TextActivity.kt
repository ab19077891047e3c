/*
 * Shows the plain-text "content" intent extra in tvContent; onCreate reads the extra and then
 * displays it.
 */
package cn.org.beldavio.push.ui

import android.os.Bundle
import cn.org.beldavio.push.R
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.android.synthetic.main.activity_text_push.*

@Route(path = TextActivity.PATH_PUSH_TEXT_ACTIVITY)
class TextActivity : BasePushActivity() {


    companion object {
        const val PATH_PUSH_TEXT_ACTIVITY = "/launcherPush/pushTextActivity"
    }

    private var title = ""
    private var content = ""

    override fun getContentLayoutId() = R.layout.activity_text_push

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        getData()
        showData()
    }

    private fun initView() {}

    private fun getData() {
        if (intent != null) {
            // A missing extra becomes an empty string, so tvContent is cleared rather than given
            // null.
            content = intent.getStringExtra("content") ?: ""
        } else {
            finish()
        }
    }

    // Must run after getData, otherwise the initial empty content is shown.
    private fun showData() {
        tvContent.text = content
    }
}
