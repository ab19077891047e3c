/*
 * Lists the supported push providers with a numeric type and a name; JPUSH is the only entry.
 */
package cn.org.beldavio.push.bean

/**
 * 推送类型
 */
 enum class PushType(var type: Int, var pushName: String) {
    JPUSH(1, "极光推送")
}
