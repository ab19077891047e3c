/*
 * Binds chat-style speech entries into a list via BaseMultiItemQuickAdapter, choosing each row's
 * layout from the entity's itemType. The init block registers the two layouts, and convert then
 * fills the text view that belongs to that type.
 */
package cn.org.beldavio.speech.adapter

import android.text.TextUtils

import cn.org.beldavio.launcher.bean.BaseSpeechEntity
import cn.org.beldavio.speech.R

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SpeechAdapter(data: ArrayList<BaseSpeechEntity>) : BaseMultiItemQuickAdapter<BaseSpeechEntity, BaseViewHolder>(data) {

    init {
        addItemType(TYPE_NORMAL_TEXT_ME_ASK, R.layout.item_speech_text_me_ask)
        addItemType(TYPE_NORMAL_TEXT, R.layout.item_speech_text_answer)
    }

    /**
     * Only types 0 and 5 are bound here; any other itemType matches no branch and its views are
     * left untouched, and a null item is skipped.
     */
    override fun convert(helper: BaseViewHolder?, item: BaseSpeechEntity?) {
        if (item == null) return
        when (item.itemType) {
            TYPE_NORMAL_TEXT -> {
                helper!!.setText(R.id.tvAnswerContent, item.displayText)
            }
            TYPE_NORMAL_TEXT_ME_ASK -> {
                // Null or empty text clears the view explicitly, so a recycled holder does not
                // keep showing the previous question.
                if (!TextUtils.isEmpty(item.displayText)) {
                    helper!!.setText(R.id.tvAskContent, item.displayText)
                } else {
                    helper!!.setText(R.id.tvAskContent, "")
                }
            }
        }
    }

    companion object {
        const val TYPE_NORMAL_TEXT = 0//普通文本（用于显示 识别和回答 结果）
        const val TYPE_NORMAL_TEXT_ME_ASK = 5//用于显示我的提的问题
        const val TYPE_URL_TEXT = 1//可跳转网页的文本（用于回答）
        const val TYPE_CHOICE_CONTACT = 2//选择联系人
        const val TYPE_CHOICE_APP = 3//选择打开APP
        const val TYPE_WEATHER = 4//播放天气


    }
}
