/*
 * Message object for speech operations: type selects speak, stop, pause or resume, and speak
 * events may carry text and a listener.
 */
package cn.org.beldavio.speech.rxbus.event

import cn.org.beldavio.launcher.speech.DisposableMSpeechListener

class SpeechEvent {
    var type: Int = OPERATION_SPEAK
    var text: String? = null
    var disposableMSpeechListener: DisposableMSpeechListener? = null

    /**
     * Used for non-speaking operations; text and listener stay null.
     */
    constructor(type: Int) {
        this.type = type
    }

    constructor(text: String?) {
        this.text = text
        type = OPERATION_SPEAK
    }

    /**
     * Delegates to the text constructor, so type is OPERATION_SPEAK.
     */
    constructor(text: String?, disposableMSpeechListener: DisposableMSpeechListener) : this(text) {
        this.disposableMSpeechListener = disposableMSpeechListener
    }

    companion object {
        const val OPERATION_SPEAK = 1//朗读文本
        const val OPERATION_STOP = 2//停止

        const val OPERATION_PAUSE = 3//暂停更新UI
        const val OPERATION_RESUME = 4//继续更新UI
    }
}
