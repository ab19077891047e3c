/*
 * Builds the paged query map for a user's joined activities. It takes the base user-page map and
 * adds the status and an optional organization filter.
 */
package cn.org.beldavio.mobile.desktop.net.request

import android.text.TextUtils
import cn.org.beldavio.mobile.desktop.net.request.base.UserPageReq

class GetJoinActivityListReq(
    var status: Int,
    var orgId: String,
    var endFlag: Int,
    userId: String, pageIndex: Int, pageSize: Int
) : UserPageReq(userId, pageIndex, pageSize) {

    override fun getQueryMap() = super.getQueryMap().apply {
        put("status", status)
        // An empty orgId is left out of the map rather than sent blank.
        if (!TextUtils.isEmpty(orgId)) {
            put("orgId", orgId)
        }
    }
}
