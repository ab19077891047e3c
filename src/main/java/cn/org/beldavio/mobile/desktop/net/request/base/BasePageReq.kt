/*
 * Holds a page number and a page size, and turns them into a query-parameter map under the keys
 * index and size.
 */
package cn.org.beldavio.mobile.desktop.net.request.base

/**
 * 分页类
 */
open class BasePageReq(//页码
    var index: Int, //每页数量
    var size: Int) {

    /**
     * 通过 Query 传参
     */
    open fun getQueryMap(): HashMap<String, Any> {
            val map = hashMapOf<String, Any>()
            map["index"] = index
            map["size"] = size
            return map
        }
}
