/*
 * Copies the "BuyType" int extra of the launching intent into PaySuccessActivity.buyType when
 * ARouter injects that activity.
 */
package cn.org.beldavio.mobile.desktop.activity.service

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PaySuccessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PaySuccessActivity
        // Without the extra, buyType keeps its default, BUY_TYPE_SERVICE.
        val tmpBuyType = substitute.intent.getIntExtra("BuyType", substitute.buyType)
        substitute.buyType = tmpBuyType
    }
}
