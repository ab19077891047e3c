/*
 * Shared push constants: PUSH_TYPE_* number the content kinds from text through pictures and audio
 * to video, the EXTRA_* strings are keys for values passed between components, and
 * ACTION_NOTIFY_CLICK is an action string.
 */
package cn.org.beldavio.push.bean

class PushConstant {

    companion object {
        const val PUSH_TYPE_TEXT = 1
        const val PUSH_TYPE_PICTURES = 2
        const val PUSH_TYPE_AUDIO = 3
        const val PUSH_TYPE_VIDEO = 4
        const val EXTRA_VIDEO_URL = "videoUrl"
        const val EXTRA_VIDEO_THUMB_IMAGE_URL = "thumbImageUrl"
        const val EXTRA_IMAGE_INFO_ARRAY_LIST = "imageInfoList"
        const val EXTRA_WEB_URL = "webUrl"
        const val EXTRA_LINK_DETAIL = "linkDetail"
        const val EXTRA_CONTENT = "content"
        const val EXTRA_SPEECH_CONTENT = "speechContent"
        const val EXTRA_JUMP_INFO = "jumpInfo"
        const val EXTRA_AUTO_PLAY = "autoPlay"
        /**
         * Sender and receiver must use this exact string, character for character, or the action
         * will not match.
         */
        const val ACTION_NOTIFY_CLICK = "cn.org.beldavio.launcher.ACTOIN_NOTIFY_CLICK"
        const val EXTRA_TITLE = "title"
        const val EXTRA_IMAGE_LIST_JSON = "imgListJson"
        const val EXTRA_DEFAULT_FULL_SCREEN = "defaultFullScreen"
    }
}
