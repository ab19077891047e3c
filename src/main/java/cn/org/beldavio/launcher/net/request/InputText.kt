/*
 * Request part that carries the text sent in a request.
 */
package cn.org.beldavio.launcher.net.request

class InputText {
  var text: String?=null
}
