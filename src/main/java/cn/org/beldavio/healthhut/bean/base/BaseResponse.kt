package cn.org.beldavio.healthhut.bean.base

/**
 *    服务器返回结果公共报文
 *    泛型字段 data 为具体的返回内容
 */
class BaseResponse<T> {
    var code = 0
    /**
     * Stays null unless set, so callers must check it before use.
     */
    var data: T? = null

    var state = 0

    //服务返回消息字段
    var msg = ""

    var stackTrace = ""
}
