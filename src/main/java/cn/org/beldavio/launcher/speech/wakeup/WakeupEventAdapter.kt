/*
 * Turns the engine's named callbacks into IWakeupListener calls: wp.ready, the custom starting
 * event, wp.audio, wp.data, wp.error and wp.exit each reach one method, and any other name is only
 * logged. wp.data becomes onSuccess or onError depending on its parsed error code, while wp.error
 * reaches onError only when that code is nonzero.
 */
package cn.org.beldavio.launcher.speech.wakeup

import android.util.Log
import com.baidu.speech.EventListener

class WakeupEventAdapter(
   var iWakeupListener: IWakeupListener
) : EventListener {
    companion object {
        /**自定义的事件*/
        const val CUSTOM_CALLBACK_EVENT_WAKEUP_START_ING = "starting"
        private const val TAG = "WakeupEventAdapter"
    }

    override fun onEvent(
        name: String?,
        params: String?,
        data: ByteArray?,
        offset: Int,
        length: Int
    ) {
        Log.i(TAG, "wakeup name:" + name + ",   params:" + params)
        when (name) {
            "wp.ready" -> iWakeupListener.onReady()

            CUSTOM_CALLBACK_EVENT_WAKEUP_START_ING -> iWakeupListener.onStart()

            "wp.audio" -> iWakeupListener.onAsrAudio(data, offset, length)

            "wp.data" -> {
                // name is non-null here because it matched a string literal.
                val wakeUpResult = WakeUpResult.parseJson(name!!, params)
                Log.i(TAG, "errorCode:" + wakeUpResult.errorCode)
                if (wakeUpResult.hasError()) {
                    iWakeupListener.onError(wakeUpResult.errorCode, wakeUpResult.desc, wakeUpResult)
                } else {
                    iWakeupListener.onSuccess(wakeUpResult.word, wakeUpResult)
                }
            }
            "wp.error" -> {

                val wakeUpResult = WakeUpResult.parseJson(name!!, params)
                // A wp.error whose code parses as 0 produces no callback.
                if (wakeUpResult.hasError()) {
                    iWakeupListener.onError(wakeUpResult.errorCode, wakeUpResult.desc, wakeUpResult)
                }
            }

            "wp.exit" -> iWakeupListener.onStop()
        }
    }
}
