/*
 * Holds one spoken reply: text to show, optional choices, an action type and a display type.
 */
package cn.org.beldavio.launcher.speech.recog.bean

import cn.org.beldavio.launcher.bean.BaseSpeechEntity

class AnswerBean : BaseSpeechEntity() {

    companion object {
        /**
         * 无回答，直接忽略
         */
        const val NO_ANSWER = -1

        /**
         * 直接展示播放
         */
        const val ANSWER_TYPE_SHOW = 0

        /**
         * 打电话
         */
        const val ANSWER_TYPE_CALL = 1

        /**
         * 打开App
         */
        const val ANSWER_TYPE_OPEN_APP = 2

        /**
         * 构建无回答
         */
        fun buildNoAnswer(): AnswerBean {
            // A fresh bean defaults answerType to 0, which is ANSWER_TYPE_SHOW, so NO_ANSWER must
            // be set explicitly; other fields keep their defaults.
            return AnswerBean().apply {
                answerType = NO_ANSWER
            }
        }
    }

    /**
     * 回答
     */
    var answerStr: String? = null

    var choiceList: ArrayList<BaseChoiceBean>? = null

    /**
     * 回答类型
     */
    var answerType = 0

    /**
     * 意图Code
     */
    var tlIntentCode: Int? = null

    /**
     * 展示类型
     */
    var showType = 0

    /**
     * The view type comes from showType and does not depend on answerType.
     */
    override fun getItemType(): Int = showType

    override val displayText: String? get() {
        return answerStr
    }
}
