/*
 * Request part holding province, city and street; buildTLRequest sets only city.
 */
package cn.org.beldavio.launcher.net.request

class Location {
  var province: String?=null
  var city: String?=null
  var street: String?=null
}
