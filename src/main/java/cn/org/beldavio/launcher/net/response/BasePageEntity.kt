/*
 * One page of results: the rows list and the total count.
 */
package cn.org.beldavio.launcher.net.response

import java.util.ArrayList

class BasePageEntity<T> {
  var rows: ArrayList<T>? = null
  var total: Int = 0
}
