/*
 * Declares a class whose only member is an empty companion object.
 */
package cn.org.beldavio.mobile.desktop.httphelp

class NumberEditHelper {
    companion object
}
