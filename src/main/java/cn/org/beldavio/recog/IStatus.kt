package cn.org.beldavio.recog

/**
 * The recognizer's states, as StatusRecogListener follows them from the engine's events.
 */
interface IStatus {
    companion object {
        const val STATUS_NONE = 0
        const val STATUS_WAITING_READY = 1
        const val STATUS_READY = 2
        const val STATUS_SPEAKING = 3
        const val STATUS_RECOGNITION = 4
        const val STATUS_FINISHED = 5
    }
}
