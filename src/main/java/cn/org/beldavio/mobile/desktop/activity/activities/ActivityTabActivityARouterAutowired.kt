/*
 * Copies the defaultItem intent extra into ActivityTabActivity.defaultCurrentItem when ARouter
 * injects that activity.
 */
package cn.org.beldavio.mobile.desktop.activity.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActivityTabActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null;

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as cn.org.beldavio.mobile.desktop.activity.activities.ActivityTabActivity;
        // The key matches EXTRA_DEFAULT_ITEM; with no extra the field keeps its own value, 0.
        substitute.defaultCurrentItem = substitute.getIntent().getIntExtra("defaultItem", substitute.defaultCurrentItem);
    }
}
