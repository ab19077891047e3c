/*
 * Result entry with a group type, a result type and Values, all readable but not settable from
 * outside.
 */
package cn.org.beldavio.launcher.bean

class Result {

    val groupType: Int? = 0
    var resultType: String? = null
        private set
    var values: Values? = null
        private set


}
