/*
 * Maps numeric speech-recognition error codes to Chinese messages shown to the user. Each entry
 * pairs a code with its text, and the companion lookup turns a code plus a sub-code into one
 * message.
 */
package cn.org.beldavio.launcher.speech.recog

enum class ErrorCode(var code: Int, var des: String) {
    /***
     * 语音识别所用到的错误码
     */

    // 网络连接超时
    ERROR_CONNECT_TIME_OUT(1, "网络连接超时"),

    // 网络连接失败
    ERROR_CONNECT_FAILED(2, "网络连接失败"),

    // 音频错误
    ERROR_AUDIO_FREQUENCY_ERROR(3, "音频错误"),

    // 协议错误
    ERROR_PROTOCOL_ERROR(4, "协议错误"),

    // 客户端异常
    ERROR_CLIENT_ERROR(5, "客户端异常"),

    // 语音识别超时
    ERROR_SPEECH_TIME_OUT(6, "语音识别超时"),

    // 无识别结果
    ERROR_NO_RECOGNIZER_RESULT(7, "没有识别结果"),

    // 引擎繁忙
    ERROR_ENGINE_BUSY(8, "引擎繁忙"),

    // 缺少权限
    ERROR_NO_PERMISSION(9, "缺少权限"),

    ERROR_OTHER_ERROR(
        10,
        "引擎初始化失败，首次使用必须联网"
    ),
    SUB_ERROR_OFFLINE_RECOGNIZER_FAILED(
        10012,
        "离线引擎失败失败，请确保说话清晰"
    );

    companion object {
        /**
         * Starts from a generic fallback message and scans every entry for the matching code. Code
         * 10 with sub-code 10012 gives the offline-recognizer text. Code 10 with any other
         * sub-code gives the initialization text. An unknown code such as 99 keeps the fallback.
         */
        fun getErrorDes(code: Int, subErrorCode: Int): String {
            var des = "没听清，试试这样说"
            for (errorCode in values()) {
                if (errorCode.code == code) {
                    des = if (errorCode.code == ERROR_OTHER_ERROR.code &&
                        subErrorCode == SUB_ERROR_OFFLINE_RECOGNIZER_FAILED.code
                    ) {
                        SUB_ERROR_OFFLINE_RECOGNIZER_FAILED.des
                    } else {
                        errorCode.des
                    }
                }
            }
            return des
        }
    }
}
