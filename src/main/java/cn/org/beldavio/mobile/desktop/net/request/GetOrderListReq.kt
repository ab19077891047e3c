/*
 * Builds the paged order-list query map from the base user-page map, adding only the filters that
 * narrow the result.
 */
package cn.org.beldavio.mobile.desktop.net.request

import android.text.TextUtils
import cn.org.beldavio.mobile.desktop.bean.mine.OrderInfo
import cn.org.beldavio.mobile.desktop.net.request.base.UserPageReq

class GetOrderListReq(
    var status: Int, //0 全部
    var orgId: String,
    userId: String, index: Int, size: Int
) : UserPageReq(userId, index, size) {

    override fun getQueryMap(): HashMap<String, Any> = super.getQueryMap().apply {
        // The all-orders status adds no status key, so the map carries no status filter.
        if (status != OrderInfo.STATUS_ALL)
            put("status", status)

        if (!TextUtils.isEmpty(orgId))
            put("orgId", orgId)
    }
}
