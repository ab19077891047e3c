/*
 * Payload holding only the device serial number for logging in.
 */
package cn.org.beldavio.mobile.desktop.net.request

data class LoginWithDeviceSnReq(
    var deviceSn: String
)
