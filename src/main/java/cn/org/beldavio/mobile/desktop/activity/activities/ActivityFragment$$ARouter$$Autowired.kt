/*
 * Fills ActivityFragment's status from its arguments bundle under the key "status", which is the
 * key getActivityFragment writes, and ARouter runs it when the fragment calls inject. The
 * arguments must already be set, because the !! throws otherwise.
 */
package cn.org.beldavio.mobile.desktop.activity.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActivityFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ActivityFragment
        substitute.status = substitute.arguments!!.getInt("status")
    }
}
