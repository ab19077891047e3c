/*
 * Names the user and the activity being quit; the activityId may be null.
 */
package cn.org.beldavio.mobile.desktop.net.request

data class QuitActivityReq(
    /**
     * 活动id
     */
    val activityId: String?,
    /**
     * 用户id
     */
    val userId: String
)
