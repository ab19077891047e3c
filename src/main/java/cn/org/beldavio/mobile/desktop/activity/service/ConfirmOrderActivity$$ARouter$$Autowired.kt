/*
 * Fills ConfirmOrderActivity's details field from the Parcelable intent extra
 * "orderShoppingCartDetails" when ARouter injects it, and fetches the SerializationService from
 * ARouter beforehand.
 */
package cn.org.beldavio.mobile.desktop.activity.service

import cn.org.beldavio.mobile.desktop.bean.mine.OrderShoppingCartDetails

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Autowired help for cn.org.beldavio.mobile.desktop.activity.service.ConfirmOrderActivity
 */
class `ConfirmOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject receives anything other than a
        // ConfirmOrderActivity.
        val substitute = `object` as ConfirmOrderActivity
        // details stays null when the extra is absent, and ConfirmOrderActivity.onCreate then
        // handles that case.
        substitute.details = substitute.intent.getParcelableExtra<OrderShoppingCartDetails>("orderShoppingCartDetails")
    }
}
