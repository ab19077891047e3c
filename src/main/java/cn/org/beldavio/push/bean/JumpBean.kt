/*
 * Serializable jump description: an Intent, or a class name or router path with params, plus a
 * login-check flag.
 */
package cn.org.beldavio.push.bean

import android.content.Intent
import java.io.Serializable

 class JumpBean : Serializable {
    var intent: Intent? = null
    var cls: String? = null
    var routerPath: String? = null
    var params: Map<String, Any>? = null
    var isCheckIsLogin: Boolean = false
}
