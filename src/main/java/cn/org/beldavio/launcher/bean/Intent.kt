/*
 * Response intent holder, separate from android.content.Intent; private setters keep its fields
 * read-only outside the class.
 */
package cn.org.beldavio.launcher.bean

class Intent {

    val code: Int? = 0
    var actionName: String? = null
        private set
    var intentName: String? = null
        private set
    var parameters: Parameters? = null
        private set

}
