/*
 * Extends the base paging query map with a userId entry, added only when userId is set.
 */
package cn.org.beldavio.healthhut.net.request

class UserPageReq : BasePageReq() {
    var userId: String? = null

    override fun getQueryMap(): HashMap<String, Any> {
        val queryMap = super.getQueryMap()
        if (userId != null) {
            queryMap["userId"] = userId!!
        }
        return queryMap
    }
}
