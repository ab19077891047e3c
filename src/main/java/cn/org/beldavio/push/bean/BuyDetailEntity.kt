/*
 * Holds a jump target, either cls or routerPath with params for TYPE_NORMAL, or webUrl for
 * TYPE_WEB_URL, plus btnText.
 */
package cn.org.beldavio.push.bean

class BuyDetailEntity {
    var params: Map<String, Any>? = null
    var cls: String ?= null
    var routerPath: String ?= null
    /**
     * 1:跳转
     * 2: 跳转到web链接
     */
    var type = TYPE_NORMAL
    var webUrl: String? = null
    var btnText: String? = null

    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_WEB_URL = 2
    }
}
