/*
 * Extends the logging listener so that synthesis start, playback start, playback finish and errors
 * are also forwarded to the Handler passed in. Each of these callbacks calls super first to keep
 * its log line. It then posts a Message whose what is the event's action code and whose obj is a
 * UISpeechMessage holding the utterance ID and any error. The Handler processes them on its
 * Looper's thread, and the other callbacks only log.
 */
package cn.org.beldavio.launcher.speech

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.util.Log
import com.baidu.tts.client.SpeechError

/**
 * 继承语音合成回调方法抽象方法、主要用于界面的交互。
 */
class UISpeechSynthesizerListener(var mainHandler: Handler) : MSpeechSynthesizerListener() {

    /**
     * These values become Message.what, so a receiver can tell the four forwarded events apart.
     */
    companion object {
        const val UI_ON_SPEECH_FINISH = 1; // 语音播放结束
        const val UI_ON_ERROR = 2; // 语音合成出错
        const val UI_ON_SYNTHESIZE_START = 3; // 语音合成开始
        const val UI_ON_SPEECH_START = 4; // 播放开始
    }

    override fun onSpeechFinish(utteranceId: String?) {
        super.onSpeechFinish(utteranceId)
        sendMessage(utteranceId, null, UI_ON_SPEECH_FINISH)
    }

    override fun onError(utteranceId: String?, speechError: SpeechError?) {
        super.onError(utteranceId, speechError)
        sendMessage(utteranceId, speechError, UI_ON_ERROR)
    }

    /**
     * @param utteranceId 语音的标识ID
     * @param action      语音进行的节点 action按照你的需求拟定，后续可以通过action将不同的语音的不同节点进行不通的操作
     */
    @SuppressLint("LongLogTag")
    private fun sendMessage(utteranceId: String?, speechError: SpeechError?, action: Int) {
        if (mainHandler != null) {
            // obtainMessage takes a pooled Message already targeted at this handler.
            val message: Message = mainHandler.obtainMessage()
            message.what = action
            message.obj = UISpeechMessage(utteranceId, speechError)
            mainHandler.sendMessage(message)
            Log.i("UISpeechSynthesizerListener", "action:$action")
        }
    }


    override fun onSynthesizeStart(utteranceId: String?) {
        super.onSynthesizeStart(utteranceId)
        sendMessage(utteranceId, null, UI_ON_SYNTHESIZE_START)
    }

    override fun onSpeechStart(utteranceId: String?) {
        super.onSpeechStart(utteranceId)
        sendMessage(utteranceId, null, UI_ON_SPEECH_START)
    }
}
