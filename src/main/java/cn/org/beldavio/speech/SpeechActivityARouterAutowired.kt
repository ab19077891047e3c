/*
 * ARouter injector copying the autoStart boolean extra, default false, into
 * SpeechActivity.autoStart.
 */
package cn.org.beldavio.speech

import com.alibaba.android.arouter.facade.template.ISyringe

class `SpeechActivity$$ARouter$$Autowired`:ISyringe{
    override fun inject(target: Any?) {
        val t = target as SpeechActivity
        t.autoStart=t.intent.getBooleanExtra("autoStart",false)
    }
}
