/*
 * Integer constants 0 to 3 for the wake-up service state, kept in a companion object.
 */
package cn.org.beldavio.speech.speech.wakeup

/**
 * des:唤醒状态值
 */
class IWakeUpStatus {
    companion object {
        const val STATUS_IDLE = 0 //空闲

        const val STATUS_START_ING = 1 //正在启动

        const val STATUS_READ = 2 //唤醒服务已启动

        const val STATUS_STOP = 3 //服务已经停止
    }
}
