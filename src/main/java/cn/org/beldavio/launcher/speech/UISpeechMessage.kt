package cn.org.beldavio.launcher.speech

import com.baidu.tts.client.SpeechError

/**
 * 语音合成回调数据实体
 */
class UISpeechMessage(
    var utteranceId: String?,
    var speechError: SpeechError? = null
) {
}
