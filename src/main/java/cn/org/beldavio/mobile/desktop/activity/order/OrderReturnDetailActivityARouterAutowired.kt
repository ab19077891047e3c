/*
 * Copies the "status" int extra of the activity's intent into OrderReturnDetailActivity.status
 * when ARouter injects into it. The field keeps its current value if the extra is absent.
 */
package cn.org.beldavio.mobile.desktop.activity.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the "$$ARouter$$Autowired" class name suffix
class `OrderReturnDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance()
                .navigation(SerializationService::class.java)
        // The target must be an OrderReturnDetailActivity; any other object makes this cast throw.
        val substitute = target as OrderReturnDetailActivity
        substitute.status = substitute.intent.getIntExtra(
                "status",
                substitute.status)
    }
}
