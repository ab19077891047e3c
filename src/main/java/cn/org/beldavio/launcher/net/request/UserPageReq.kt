/*
 * Paged query that passes index and size to BasePageReq. It adds userId to the parent's query map
 * only when userId is not null.
 */
package cn.org.beldavio.launcher.net.request

import cn.org.beldavio.mobile.desktop.net.request.base.BasePageReq
import java.util.HashMap

class UserPageReq (
  userId: String?, index: Int, size: Int
) : BasePageReq(index, size) {

  var userId: String? = userId

  override fun getQueryMap(): HashMap<String, Any> {
    val map = super.getQueryMap()
    userId?.also { map["userId"] = it }
    return map
  }

}
