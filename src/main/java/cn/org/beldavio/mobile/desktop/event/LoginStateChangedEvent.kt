/*
 * Carries a mutable state defaulting to 0, neither LOGIN nor LOGIN_OUT.
 */
package cn.org.beldavio.mobile.desktop.event

class LoginStateChangedEvent(
        var state: Int = 0
) {
    companion object {
        const val LOGIN = 1
        const val LOGIN_OUT = 2
    }
}
