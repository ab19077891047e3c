/*
 * Identity fields that every TLRequest built by buildTLRequest carries by default.
 */
package cn.org.beldavio.launcher.net.request

class UserInfo {
  var apiKey: String="YOUR_TULING_API_KEY"
  var userId: String?="111111"
}
