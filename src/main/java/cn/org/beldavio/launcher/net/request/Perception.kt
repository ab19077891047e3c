/*
 * Groups the text, image and self-information inputs of a request.
 */
package cn.org.beldavio.launcher.net.request

class Perception {
  var inputText: InputText?=null
  var inputImage: InputImage?=null
  var selfInfo: SelfInfo?=null
}
