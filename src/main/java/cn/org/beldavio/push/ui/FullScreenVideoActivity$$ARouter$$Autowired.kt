/*
 * Called by ARouter's injection, this copies the videoUrl and title intent extras into a
 * FullScreenVideoActivity; a missing extra leaves null.
 */
package cn.org.beldavio.push.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * 自动生成
 */

class `FullScreenVideoActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as FullScreenVideoActivity
        substitute.videoUrl = substitute.intent.getStringExtra("videoUrl")
        substitute.title = substitute.intent.getStringExtra("title")
    }
}
