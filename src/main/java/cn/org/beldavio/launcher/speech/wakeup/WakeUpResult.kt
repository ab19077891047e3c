/*
 * Holds one parsed wakeup engine event (its name, wake word, description and error code), built
 * from the event's JSON parameters.
 */
package cn.org.beldavio.launcher.speech.wakeup

import org.json.JSONObject

class WakeUpResult {
companion object {
    /**
     * @params name
     * 事件名称
     * @params json
     * 事件参数
     */
    fun parseJson(
        name: String,
        json: String?
    ): WakeUpResult {
        val result = WakeUpResult()
        result.name = name
        try {
            val jsonObject = JSONObject(json)
            // wp.data reads the keys errorCode and errorDesc and takes the word only when the code
            // is 0; every other event reads error and desc.
            if ("wp.data" == name) {
                result.errorCode = jsonObject.optInt("errorCode")
                result.desc = jsonObject.optString("errorDesc")

                if (!result.hasError()) {
                    result.word = jsonObject.optString("word")
                }
            } else {
                result.errorCode = jsonObject.optInt("error")
                result.desc = jsonObject.optString("desc")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }
}

    /** 唤醒词*/
    var word: String? = null
    /** 结果描述*/
    var desc: String? = null
    /** 名称*/
    var name: String? = null
    /** 错误码，为0时候表示无错误*/
    var errorCode: Int = 0

    fun hasError(): Boolean {
        return errorCode != 0
    }
}
