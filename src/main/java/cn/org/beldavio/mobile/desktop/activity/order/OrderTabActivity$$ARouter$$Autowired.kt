/*
 * Copies the "defaultItem" int extra of the launching intent into
 * OrderTabActivity.defaultCurrentItem when ARouter injects that activity.
 */
package cn.org.beldavio.mobile.desktop.activity.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderTabActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as OrderTabActivity
        // When the extra is absent, the field keeps its current value, which is 0 unless changed.
        val tmpDefaultCurrentItem = substitute.intent.getIntExtra("defaultItem", substitute.defaultCurrentItem)
        substitute.defaultCurrentItem = tmpDefaultCurrentItem
    }
}
