/*
 * Holds a typed user id plus optional index and size, all initially null.
 */
package cn.org.beldavio.mobile.desktop.activity.service

class Response<T>{
    var userId : T? = null
    var index:Int? = null
    var size:Int? = null
}
