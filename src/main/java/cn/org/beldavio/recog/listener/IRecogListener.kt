/*
 * Declares the callbacks a recognition listener receives; each of the fourteen methods is
 * abstract, so an implementer must define them all, and StatusRecogListener does so with default
 * bodies.
 */
package cn.org.beldavio.recog.listener

import cn.org.beldavio.launcher.speech.recog.bean.RecogResult

/**
 * The recognition events, as RecogEventAdapter parses them from the engine.
 */
interface IRecogListener {
    fun onAsrReady()
    fun onAsrBegin()
    fun onAsrEnd()
    fun onAsrPartialResult(results: List<String>?, recogResult: RecogResult)
    fun onAsrFinalResult(results: List<String>?, recogResult: RecogResult)
    fun onAsrOnlineNluResult(nluResult: String)
    fun onAsrFinish(recogResult: RecogResult)
    fun onAsrFinishError(errorCode: Int, subErrorCode: Int, descMessage: String?, recogResult: RecogResult)
    fun onAsrLongFinish()
    fun onAsrVolume(volumePercent: Int, volume: Int)
    /**
     * The bytes to use are length bytes of data starting at offset, and data may be null.
     */
    fun onAsrAudio(data: ByteArray?, offset: Int, length: Int)
    fun onAsrExit()
    fun onOfflineLoaded()
    fun onOfflineUnLoaded()
}
