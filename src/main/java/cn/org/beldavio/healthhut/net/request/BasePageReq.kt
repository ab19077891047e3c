package cn.org.beldavio.healthhut.net.request

/**
 * 分页请求: page number and page size, sent as query parameters.
 */
open class BasePageReq {
    var index = 1
    var size = 10

    open fun getQueryMap(): HashMap<String, Any> = hashMapOf("index" to index, "size" to size)
}
