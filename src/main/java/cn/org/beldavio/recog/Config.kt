/*
 * String constants for speech recognition; OfflineRecogParamsHelper copies the grammar path and
 * NLU flag into engine parameters.
 */
package cn.org.beldavio.recog

class Config {

    companion object {
        /**
         * 语音唤醒唤醒词工作文件
         */
        const val ASR_WAKE_UP_FILE = "assets//WakeUp.bin"

        const val ASR_OFFLINE_ENGINE_GRAMMER_FILE = "assets://baidu_speech_grammar.bsg"

        /**
         * NLU 是否开启语义理解
         */
        const val ASR_NLU_ENABLE = "enable"
    }
}
