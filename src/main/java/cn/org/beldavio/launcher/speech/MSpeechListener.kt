package cn.org.beldavio.launcher.speech

import com.baidu.tts.client.SpeechError

/**
 * <p>描述：语音播放的回调</p>
 */
interface MSpeechListener{

    /**
     * 错误回调
     */
    fun onError(utteranceId: String?, speechError: SpeechError?)

    /**
     * 语音结束并播放完毕
     */
    fun onSpeechFinish(utteranceId: String?)
}
