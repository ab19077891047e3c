/*
 * Wraps raw text and its list of parsed NLU entries.
 */
package cn.org.beldavio.launcher.speech.recog.bean

class NluResults {
    var raw_text: String? = null
    var results: List<NluResult>? = null
}
