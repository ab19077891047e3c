/*
 * Notification push payload: style picks normal, big-picture or auto-open presentation, matching
 * the companion constants, with title, content, a picture URL and an optional JumpBean.
 */
package cn.org.beldavio.push.bean

class NotifyPushEntity {
    /**
     * 1：通用样式
     * 2：大段样式    3:自动跳转样式
     */
    var style = 1
    var notifyTitle: String? = null
    var notifyContent: String? = null
    /**
     * 2:大段样式图片
     */
    var notifyPictureUrl: String? = null
    var jumpInfo: JumpBean? = null

    companion object {
        const val NOTIFY_NORMAL = 1
        const val NOTIFY_BIG_PICTURE = 2
        /**
         * 自动跳转
         */
        const val NOTIFY_AUTO_OPEN = 3
    }
}
