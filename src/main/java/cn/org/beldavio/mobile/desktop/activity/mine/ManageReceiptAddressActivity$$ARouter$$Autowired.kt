/*
 * Fills ManageReceiptAddressActivity's operation field from the "operation" int extra of the
 * intent that started it; inject casts its target to that activity, so it accepts nothing else.
 */
package cn.org.beldavio.mobile.desktop.activity.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ManageReceiptAddressActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val manageReceiptAddressActivity = target as ManageReceiptAddressActivity

        // The field's current value is the fallback when the extra is absent, so a missing extra
        // leaves 0 in place.
        manageReceiptAddressActivity.operation = manageReceiptAddressActivity.intent.getIntExtra("operation", manageReceiptAddressActivity.operation)
    }
}
