/*
 * Sets ActivityReturnDetailActivity's status from the launching intent's "status" int extra, and
 * ARouter runs it when the activity calls inject. Without that extra, the field keeps its current
 * value, which is 0 by default.
 */
package cn.org.beldavio.mobile.desktop.activity.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActivityReturnDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ActivityReturnDetailActivity
        substitute.status = substitute.intent.getIntExtra("status", substitute.status)
    }
}
