/*
 * App candidate that executes directly only when the base score check passes and appInfo is set.
 */
package cn.org.beldavio.launcher.speech.recog.bean

import cn.org.beldavio.launcher.bean.AppInfo

open class AppChoice : BaseChoiceBean() {
    var appInfo: AppInfo? = null
    override fun isDirectExecute(): Boolean {
        return super.isDirectExecute() && appInfo != null
    }

}
