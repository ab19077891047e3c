package cn.org.beldavio.launcher.speech

/**
 * <p>描述：一次性语音播放的回调</p>
 */
abstract class DisposableMSpeechListener : MSpeechListener {

}
