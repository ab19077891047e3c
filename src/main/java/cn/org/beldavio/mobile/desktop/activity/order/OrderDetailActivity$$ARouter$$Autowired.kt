/*
 * Copies the "orderId" string extra and the "orderInfo" parcelable extra of the launching intent
 * into OrderDetailActivity when inject is called with it. A missing extra leaves its field as it
 * was.
 */
package cn.org.beldavio.mobile.desktop.activity.order

import cn.org.beldavio.mobile.desktop.bean.mine.OrderInfo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Autowired help for cn.org.beldavio.mobile.desktop.activity.order.OrderDetailActivity
 */
class `OrderDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than OrderDetailActivity makes this cast throw.
        val substitute = target as OrderDetailActivity
        substitute.orderId = substitute.intent.getStringExtra("orderId") ?: substitute.orderId
        substitute.orderInfo = substitute.intent.getParcelableExtra<OrderInfo>("orderInfo") ?: substitute.orderInfo
    }
}
