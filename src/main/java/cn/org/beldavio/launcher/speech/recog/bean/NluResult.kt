/*
 * One parsed NLU entry.
 */
package cn.org.beldavio.launcher.speech.recog.bean

import com.google.gson.annotations.SerializedName

class NluResult {
    var domain: String? = null
    var intent: String? = null
    var parser: String? = null

    /**
     * Gson fills this from the JSON key object.
     */
    @SerializedName("object")
    var nluObject: NluObject? = null
}
