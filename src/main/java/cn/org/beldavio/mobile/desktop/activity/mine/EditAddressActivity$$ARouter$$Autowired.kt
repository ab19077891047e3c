/*
 * Injects the "addressEntity" extra from the launching intent into EditAddressActivity when
 * ARouter.inject is called on that activity, and also fetches ARouter's SerializationService.
 */
package cn.org.beldavio.mobile.desktop.activity.mine

import cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name to inject @Autowired fields
open class `EditAddressActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as EditAddressActivity
        // getParcelableExtra returns null when the intent has no such extra, and showAddress then
        // replaces that null with an empty entity.
        substitute.addressEntity = substitute.intent.getParcelableExtra<AddressEntity>("addressEntity")
    }
}
