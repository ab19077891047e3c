/*
 * Top-level answer that holds one Intent and a list of Result entries, both read-only from
 * outside.
 */
package cn.org.beldavio.launcher.bean

class TLAnswer {

    var intent: Intent? = null
        private set
    var results: List<Result>? = null
        private set

}
