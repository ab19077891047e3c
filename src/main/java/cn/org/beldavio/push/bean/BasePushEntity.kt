/*
 * Generic push envelope: type tells notification from command, body holds the payload, and
 * toString renders everything as Gson JSON.
 */
package cn.org.beldavio.push.bean

import com.google.gson.Gson

 class BasePushEntity<T> {

    /**
     * 1 : 通知            2:消息
     */
    var type = 0

    /**
     * 发送数据
     */
    var body:T? = null

    override fun toString():String {
        return Gson().toJson(this@BasePushEntity)
    }

    companion object {
        const val TYPE_NOTIFY = 1
        const val TYPE_CMD = 2
    }
}
