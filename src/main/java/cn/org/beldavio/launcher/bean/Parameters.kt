/*
 * Parameter holder whose single field has a private setter, so callers can only read it.
 */
package cn.org.beldavio.launcher.bean

class Parameters {

    var nearby_place: String? = null
        private set

}
