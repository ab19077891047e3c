/*
 * Request part that carries an image address in its url field.
 */
package cn.org.beldavio.launcher.net.request

class InputImage {
  var url: String?=null
}
