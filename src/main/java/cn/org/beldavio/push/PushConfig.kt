/*
 * Holds two mutable push flags: whether to use the default notification and whether to jump
 * automatically.
 */
package cn.org.beldavio.push

open class PushConfig (
    var useDefaultNotification: Boolean,
    var autoJump :Boolean

){


    inner class Builder {

    }
}
