/*
 * Describes a launchable entry that opens either through an Android intent or through a router
 * path, chosen by jumpType.
 */
package cn.org.beldavio.launcher.bean

import android.graphics.drawable.Drawable

class AppInfo {
    var appName: String? = null
    var packageName: String? = null
    var intent: android.content.Intent? = null
    var icon: Drawable? = null
    var jumpType: Int = JUMP_TYPE_INTENT
    var iconRes: Int? = null
    var routerPath: String? = null

    companion object {
        val JUMP_TYPE_AROUTER = 1
        val JUMP_TYPE_INTENT = 2
    }

    /**
     * Intent entry: packageName and icon come from the caller, while routerPath and iconRes stay
     * null.
     */
    constructor(packageName: String, appName: String, intent: android.content.Intent, icon: Drawable?) {
        jumpType = JUMP_TYPE_INTENT
        this.packageName = packageName
        this.appName = appName
        this.intent = intent
        this.icon = icon
    }

    /**
     * Ends with jumpType set to JUMP_TYPE_AROUTER, so this entry carries iconRes and routerPath
     * and leaves intent and icon null.
     */
    constructor(appName: String, packageName: String, iconRes: Int, routerPath: String) {
        jumpType = JUMP_TYPE_INTENT
        this.appName = appName
        this.packageName = packageName
        this.iconRes = iconRes
        jumpType = JUMP_TYPE_AROUTER
        this.routerPath = routerPath
    }

    /**
     * Only a name and an intent are set here; packageName, icon, iconRes and routerPath stay null.
     */
    constructor(appName: String, intent: android.content.Intent) {
        jumpType = JUMP_TYPE_INTENT
        this.appName = appName
        this.intent = intent
        jumpType = JUMP_TYPE_INTENT
    }

}
