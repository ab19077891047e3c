/*
 * Answers the Baidu TTS synthesizer callbacks by writing one info-level log line per event, with
 * the utterance ID, under a shared tag. The class is open and keeps no state, so subclasses can
 * override single callbacks, call super to keep this logging, and add their own handling.
 */
package cn.org.beldavio.launcher.speech

import android.util.Log
import com.baidu.tts.client.SpeechError
import com.baidu.tts.client.SpeechSynthesizerListener

/**
 * 语合成回调监听
 */
open class MSpeechSynthesizerListener : SpeechSynthesizerListener {
    companion object {
        private const val TAG = "MSSL"
    }

    override fun onSynthesizeStart(utteranceId: String?) {
        Log.i(TAG, "onSynthesizeStart utteranceId:$utteranceId")
    }

    override fun onSpeechFinish(utteranceId: String?) {
        Log.i(TAG, "onSpeechFinish utteranceId:$utteranceId")
    }

    override fun onSpeechProgressChanged(utteranceId: String?, progress: Int) {
        Log.i(TAG, "onSpeechProgressChanged utteranceId:$utteranceId" + ",   progress:" + progress)
    }

    override fun onSynthesizeFinish(utteranceId: String?) {
        Log.i(TAG, "onSynthesizeFinish utteranceId:$utteranceId")
    }

    override fun onSpeechStart(utteranceId: String?) {
        Log.i(TAG, "onSpeechStart utteranceId:$utteranceId")
    }

    /**
     * Only the progress value is logged; the received audio bytes are not used here.
     */
    override fun onSynthesizeDataArrived(utteranceId: String?, bytes: ByteArray?, progress: Int) {
        Log.i(TAG, "onSynthesizeDataArrived utteranceId:$utteranceId" + ",    progress:" + progress)
    }

    /**
     * Safe calls let a null error log as null instead of throwing.
     */
    override fun onError(utteranceId: String?, speechError: SpeechError?) {
        Log.i(TAG, "onError utteranceId:$utteranceId" + ",    speechError: " + speechError?.code
                + " 、 " + speechError?.description + "  ")
    }
}
