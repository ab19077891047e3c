package cn.org.beldavio.launcher.speech.wakeup

/**
 * WakeupEventAdapter drives these callbacks. onSuccess fires only when errorCode is 0. onError
 * fires when wp.data or wp.error carries a non-zero code.
 */
interface IWakeupListener {

    /**
     * 唤醒引擎就绪，录音机已打开，可以开始唤醒
     */
    fun onReady()


    /**
     * 唤醒引擎已退出
     */
    fun onStop()

    /**
     * 检测到唤醒词
     * @params result
     * errorCode = 0时表示无错误
     */
    fun onSuccess(
        word: String?,
        result: WakeUpResult
    )

    /**
     * 出现异常时的回调
     */
    fun onError(
        errorCode: Int?,
        errorMessage: String?,
        result: WakeUpResult
    )

    /**
     * 唤醒正在启动
     * @params null
     * @return null
     */
    fun onStart()

    /**
     * 可以辅助调试使用，录音数据回调，
     * @params data 录音数据，
     * @params offset 有效数据的起始偏移量
     * @params length 有效数据的长度
     * @return null
     */
    fun onAsrAudio(
        data: ByteArray?,
        offset: Int,
        length: Int
    )
}
