/*
 * Implements every recognition callback with a default body, so subclasses override only the
 * events they need. The state-changing callbacks write one shared status field that callers read
 * to learn where the engine is.
 */
package cn.org.beldavio.recog.listener

import cn.org.beldavio.launcher.speech.recog.bean.RecogResult
import cn.org.beldavio.recog.IStatus

/**
 * Follows the recognizer's state in [status]: ready, speaking, recognising, finished, and back to
 * STATUS_NONE when the engine exits. Subclasses call super to keep it.
 */
open class StatusRecogListener : IRecogListener {
    /**
     * Public and writable, so outside code may set it too; otherwise whichever callback ran last
     * decides its value.
     */
    var status = IStatus.STATUS_NONE

    /**
     * Not declared in IRecogListener, so it runs only when code holding this class calls it
     * directly.
     */
    open fun onAsaStartWaitReady() {
        status = IStatus.STATUS_WAITING_READY
    }

    override fun onAsrReady() {
        status = IStatus.STATUS_READY
    }

    override fun onAsrBegin() {
        status = IStatus.STATUS_SPEAKING
    }

    override fun onAsrEnd() {
        status = IStatus.STATUS_RECOGNITION
    }

    override fun onAsrPartialResult(results: List<String>?, recogResult: RecogResult) {
    }

    override fun onAsrFinalResult(results: List<String>?, recogResult: RecogResult) {
        status = IStatus.STATUS_FINISHED
    }

    override fun onAsrOnlineNluResult(nluResult: String) {
    }

    override fun onAsrFinish(recogResult: RecogResult) {
        status = IStatus.STATUS_FINISHED
    }

    /**
     * An error ends recognition the same way success does, so status alone cannot tell a failure
     * from a result.
     */
    override fun onAsrFinishError(errorCode: Int, subErrorCode: Int, descMessage: String?, recogResult: RecogResult) {
        status = IStatus.STATUS_FINISHED
    }

    override fun onAsrLongFinish() {
        status = IStatus.STATUS_FINISHED
    }

    override fun onAsrVolume(volumePercent: Int, volume: Int) {
    }

    override fun onAsrAudio(data: ByteArray?, offset: Int, length: Int) {
    }

    /**
     * The only callback that returns status to its starting value.
     */
    override fun onAsrExit() {
        status = IStatus.STATUS_NONE
    }

    override fun onOfflineLoaded() {
    }

    override fun onOfflineUnLoaded() {
    }
}
