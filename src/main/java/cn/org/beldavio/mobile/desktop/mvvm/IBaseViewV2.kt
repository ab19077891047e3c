/*
 * Defines load callbacks keyed by an event code: start, failure, success and completion.
 */
package cn.org.beldavio.mobile.desktop.mvvm

interface IBaseViewV2 {
    fun onLoadStart(event: Int, showLoading: Boolean)

    fun onLoadFailure(event: Int, t: Throwable)

    fun onLoadSuccess(event: Int, isRefresh: Boolean)

    fun onLoadComplete(event: Int)
}
