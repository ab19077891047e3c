/*
 * Holds one recognition event, where result_type decides whether it is a final, partial or NLU
 * result.
 */
package cn.org.beldavio.launcher.speech.recog.bean

import cn.org.beldavio.launcher.bean.BaseSpeechEntity

class RecogResult : BaseSpeechEntity() {

    companion object {
        val ERROR_NONE = 0
    }
    var desc: String? = null
    var best_result: String? = null
    /**
     * Starts at -1, so hasError is true until error is set to ERROR_NONE (0).
     */
    var error = -1
    var sub_error = -1
    var origin_result: OriginResult? = null
    var result_type: String? = null
    var results_nlu: String? = null
    var results_recognition: List<String>? = null

    fun hasError(): Boolean{
        return error != ERROR_NONE
    }

    /**
     * String matches are exact and case-sensitive, and a null result_type fails all three checks.
     */
    fun isFinalResult(): Boolean {
        return "final_result" == result_type
    }
    fun isPartialResult(): Boolean {
        return "partial_result" == result_type
    }
    fun isNluResult(): Boolean {
        return "nlu_result" == result_type
    }

    /**
     * Fixed view type 5.
     */
    override fun getItemType(): Int {
        return 5
    }

    override val displayText: String? get() {
        return best_result
    }
}
