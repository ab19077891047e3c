/*
 * Holds integer message codes for the speech package as compile-time companion constants.
 */
package cn.org.beldavio.launcher.speech

class SpeechConstant {
    companion object {
        const val PRINT = 0
        const val UI_CHANGE_INPUT_TEXT_SELECTION = 1
        const val UI_CHANGE_SYNTHES_TEXT_SELECTION = 2
        const val INIT_SUCCESS = 2; // 初始化百度语音合成成功

    }
}
