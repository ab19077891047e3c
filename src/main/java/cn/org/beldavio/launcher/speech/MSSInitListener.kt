/*
 * Callbacks through which MSpeechSynthesizer reports the auth and init results.
 */
package cn.org.beldavio.launcher.speech

interface MSSInitListener {
    fun onAuthSuccess()
    fun onInitSuccess()
    fun onAuthFailed(errorCode: Int, message: String?, detailCode: Int, detailMessage: String?)
    fun onInitFailed(errorCode: Int)
}
