/*
 * Adds a user id to the paging request, placing it in the parent's query map under userId next to
 * index and size.
 */
package cn.org.beldavio.mobile.desktop.net.request.base

open class UserPageReq(var userId: String, index: Int, size: Int) : BasePageReq(index, size) {

    override fun getQueryMap(): java.util.HashMap<String, Any> {
            val queryMap = super.getQueryMap()
            if (userId != null) {
                queryMap["userId"] = userId!!
            }
            return queryMap
        }
}
