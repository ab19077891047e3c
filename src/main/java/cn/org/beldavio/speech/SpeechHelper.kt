/*
 * Starts SpeechService and fills the IntentRecognizerHelper data cache during init, and opens the
 * speech screen through an ARouter route with autoStart set to true.
 */
package cn.org.beldavio.speech

import android.content.Context
import android.content.Intent

import cn.org.beldavio.launcher.speech.recog.IntentRecognizerHelper

import com.alibaba.android.arouter.launcher.ARouter

class SpeechHelper private constructor(){

    companion object{
        /**
         * Kotlin's lazy is synchronized by default, so threads that race on first access still
         * share one instance.
         */
        @JvmStatic
        val instance: SpeechHelper by lazy { SpeechHelper() }
    }

    var locationCity: String?=null

    fun init(context: Context) {
        context.startService(Intent(context, SpeechService::class.java))
        IntentRecognizerHelper.getInstance(context).initDataCache()
    }

    fun openVoiceAssistant(context: Context){
        ARouter.getInstance()
            .build("/speech/speechActivity")
            .withBoolean("autoStart",true)
            .navigation(context)
    }
}
