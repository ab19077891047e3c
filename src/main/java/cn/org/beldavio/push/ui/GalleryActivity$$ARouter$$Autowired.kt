/*
 * Called during ARouter injection, this copies the content extra into a GalleryActivity and uses
 * an empty string when the extra is absent.
 */
package cn.org.beldavio.push.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * 自动生成
 */

class `GalleryActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as GalleryActivity
        substitute.content = substitute.intent.getStringExtra("content") ?: ""
    }
}
