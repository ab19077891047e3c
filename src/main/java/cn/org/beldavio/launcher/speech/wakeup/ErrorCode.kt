/*
 * Enumerates wakeup error codes, each pairing a number with a description; codes 2 and 3 share the
 * same text.
 */
package cn.org.beldavio.launcher.speech.wakeup

enum class ErrorCode constructor(
    var code: Int,
    var des: String
) {
    WAKEUP_ERROR_RECORDER_DEVICE_ERROR(1, "录音设备异常"),
    WAKEUP_ERROR_NO_HAVE_RECORDER_PERMISSION(2, "录音设备不可用"),
    WAKEUP_ERROR_RECORDER_OPEN_FAILED(3, "录音设备不可用")
}
