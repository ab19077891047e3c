/*
 * Holds a result's text, which can be read but not set from outside the class.
 */
package cn.org.beldavio.launcher.bean

class Values {

    var text: String? = null
        private set

}
