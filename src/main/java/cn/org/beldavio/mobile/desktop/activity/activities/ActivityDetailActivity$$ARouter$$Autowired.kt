/*
 * Fills ActivityDetailActivity's activityInfo and id from the extras of the intent that started it
 * when inject is called with that activity. A field keeps the value it already held when its extra
 * is absent.
 */
package cn.org.beldavio.mobile.desktop.activity.activities

import cn.org.beldavio.mobile.desktop.bean.activity.ActivityInfo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Autowired help for cn.org.beldavio.mobile.desktop.activity.activities.ActivityDetailActivity
 */
class `ActivityDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than ActivityDetailActivity makes this cast throw.
        val substitute = target as ActivityDetailActivity
        substitute.activityInfo = substitute.intent.getParcelableExtra<ActivityInfo>("activityInfo") ?: substitute.activityInfo
        substitute.id = substitute.intent.getStringExtra("id") ?: substitute.id
    }
}
