/*
 * Wraps a Location so that a request can carry where it comes from.
 */
package cn.org.beldavio.launcher.net.request

class SelfInfo {
  var location: Location?=null
}
