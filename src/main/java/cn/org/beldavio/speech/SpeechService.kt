/*
 * Runs a bound and started Android service that keeps a wake-word listener alive and speaks text
 * through a speech synthesizer. Wake-word hits and Home double-presses are posted as
 * WakeUpSpeechEvent on SpeechRxBus, while SpeechEvent messages from the bus, or direct calls
 * through LocalBinder, drive speak, stop, pause and resume. Synthesizer progress reaches
 * speechSynthesizerHandler as messages, which update the playback status and report finishes or
 * errors to registered listeners. Screen-off releases the wake-up engine, and unlock or a regained
 * network starts it again. Audio focus is held only between a speak call and the next finish,
 * error or stop.
 */
package cn.org.beldavio.speech

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import android.util.Log

import cn.org.beldavio.launcher.speech.DisposableMSpeechListener
import cn.org.beldavio.launcher.speech.MSSInitListener
import cn.org.beldavio.launcher.speech.MSpeechListener
import cn.org.beldavio.launcher.speech.MSpeechSynthesizer
import cn.org.beldavio.launcher.speech.UISpeechMessage
import cn.org.beldavio.launcher.speech.UISpeechSynthesizerListener
import cn.org.beldavio.launcher.speech.wakeup.IWakeupListener
import cn.org.beldavio.launcher.speech.wakeup.MWakeup
import cn.org.beldavio.launcher.speech.wakeup.WakeUpResult
import cn.org.beldavio.recog.MRecognizer
import cn.org.beldavio.speech.rxbus.SpeechRxBus
import cn.org.beldavio.speech.rxbus.event.SpeechEvent
import cn.org.beldavio.speech.rxbus.event.WakeUpSpeechEvent
import cn.org.beldavio.speech.speech.MSpeechSynthesizerStatus
import cn.org.beldavio.speech.speech.wakeup.IWakeUpStatus
import cn.org.beldavio.speech.utils.NetWorkUtil

import com.baidu.tts.client.SpeechError

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class SpeechService : Service(), MSSInitListener, IWakeupListener {

    private val mBinder: LocalBinder = LocalBinder()
    private lateinit var mSpeechSynthesizer: MSpeechSynthesizer
    private var mWakeup: MWakeup? = null
    private var mRecognizer: MRecognizer? = null
    /**
     * Moved to SYNTHESIZE_ING or SPEECH_ING by handler messages and back to IDLE on finish, error
     * or stopSpeak; speak compares it with IDLE to decide whether a current utterance must be
     * stopped first.
     */
    private var mSpeechSynthesizerStatus: Int = MSpeechSynthesizerStatus.STATUS_IDLE
    /**
     * Mirrors the wake-up engine's callbacks so checkAndStartWakeup does not start an engine that
     * is already starting or ready.
     */
    private var wakeUpStatus:Int = IWakeUpStatus.STATUS_IDLE
    /**
     * Time of the last Home press not yet paired into a double press; 0 after a double press, so
     * the next press starts a new pair.
     */
    private var lastClickHomeTime: Long = 0L
    private var disposable: Disposable? = null
    /**
     * Listeners told of every finish or error; only DisposableMSpeechListener entries are dropped
     * after one callback.
     */
    private val speechListeners:ArrayList<MSpeechListener> = ArrayList()
    /**
     * Non-null only while focus is held: requestAudioFocus sets it and abandonAudioFocus clears
     * it, which makes abandoning twice harmless.
     */
    private var audioManager:AudioManager? = null


    /**
     * Binding repeats the same start-up checks as onStartCommand, so whichever entry point comes
     * first brings the engines up.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Log.i(TAG, "-------------->onBind")
        // 启动喚醒
        checkAndStartWakeup()
        // 初始化语音合成
        checkAndInitSpeechSynthesizer()
        return mBinder
    }

    companion object {
        private const val TAG = "SpeechService"
        private const val DOUBLE_CLICK_WAKE_UP_TIME_INTERVAL = 600
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "-------------->onCreate")
        // The receiver is registered before the wake-up engine is started, so a screen-off
        // broadcast can release that engine. If anything here throws, mSpeechSynthesizer may stay
        // uninitialised, and the isInitialized checks below guard against that.
        try {
            // 注册广播
            registerSpeechBroadcastReceiver()
            // 启动喚醒
            checkAndStartWakeup()
            // 初始化语音合成
            mSpeechSynthesizer = MSpeechSynthesizer.getInstance(this, this, UISpeechSynthesizerListener(speechSynthesizerHandler))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 注册rxBus
        registerRxBus()
    }

    override fun onDestroy() {
        Log.i(TAG, "-------------->onDestroy")
        unRegisterSpeechBroadcastReceiver()
        disposable?.dispose()
        abandonAudioFocus()
        // The lateinit synthesizer may never have been assigned if onCreate threw before reaching
        // it.
        if (this::mSpeechSynthesizer.isInitialized) {
            mSpeechSynthesizer.release()
        }
        releaseWakeUp()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i(TAG, "-------------->onStartCommand")
        // 启动喚醒
        checkAndStartWakeup()
        // 初始化语音合成
        checkAndInitSpeechSynthesizer()
        // START_STICKY asks the system to recreate the service after it is killed, so the wake-up
        // listener comes back.
        return START_STICKY
    }

    inner class LocalBinder : Binder() {
        /**
         * Hands the outer service itself to clients that bind in the same process, so they can
         * call speak and stopSpeak directly.
         */
        val service: SpeechService
            get() = this@SpeechService
    }

    private val onAudioFocusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            // Only a full, permanent loss stops speech; transient losses and ducking fall through
            // and are ignored.
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    Log.i(TAG, "request audio focus success")
                }
                AudioManager.AUDIOFOCUS_LOSS -> {
                    Log.i(TAG, "on audio focus loss")
                    // stopSpeak ends in speechFinish, which also abandons focus and notifies the
                    // listeners.
                    stopSpeak()
                }
            }
        }
    }

    private fun requestAudioFocus() {
        Log.i(TAG, "request audio focus")
        if (audioManager == null) {
            audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        audioManager?.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    private fun abandonAudioFocus() {
        if (audioManager != null) {
            Log.i(TAG, "abandon audio focus")
            audioManager?.abandonAudioFocus(onAudioFocusChangeListener)
            audioManager = null
        }
    }

    /**
     * 监听主屏幕按键，双击Home唤醒语音界面
     * 监听屏幕锁屏和解锁，锁屏时释放唤醒
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                when (intent.action) {
                    Intent.ACTION_CLOSE_SYSTEM_DIALOGS -> {
                        val reason = intent.getStringExtra("reason")
                        Log.i(TAG, "reason:  $reason")
                        // String?.equals with ignoreCase returns false for a null reason, so other
                        // dialog closes are ignored.
                        if (reason.equals("homekey", ignoreCase = true)) {
                            val currentTime = System.currentTimeMillis()
                            val sdf = SimpleDateFormat("HH:mm:ss.SSS")
                            Log.i(TAG, "currentTime: " + sdf.format(Date(currentTime)))
                            // Example: presses at t=1000 and t=1400 give 400 < 600, which wakes
                            // the UI and resets the time to 0; a press at t=1700 then gives 1700 ≥
                            // 600 and is stored as a first press.
                            val timeInterval = currentTime - lastClickHomeTime
                            if (timeInterval < DOUBLE_CLICK_WAKE_UP_TIME_INTERVAL) {
                                Log.i(TAG, "open speech activity")
                                lastClickHomeTime = 0L
                                wakeUpSpeechActivity()
                            } else {
                                lastClickHomeTime = currentTime
                            }
                        }
                    }
                    Intent.ACTION_USER_PRESENT -> {
                        Log.i(TAG, "屏幕解锁，启动语音唤醒");
                        checkAndStartWakeup()
                    }
                    Intent.ACTION_SCREEN_OFF -> {
                        Log.i(TAG, "屏幕锁屏，释放语音唤醒");
                        releaseWakeUp()
                    }
                    // Returning connectivity retries both engines, in case an earlier start or
                    // init needed the network.
                    ConnectivityManager.CONNECTIVITY_ACTION -> {
                        if (NetWorkUtil.isNetworkConnected(context)) {
                            checkAndStartWakeup()
                            checkAndInitSpeechSynthesizer()
                        } else {
                            Log.i(TAG, "network disconnect")
                        }
                    }
                }
            }
        }
    }

    private fun checkAndStartWakeup(){
        // After releaseWakeUp nulls the engine, a fresh MWakeup is built here.
        if (mWakeup == null) {
            mWakeup = MWakeup(this, this)
        }
        if (wakeUpStatus != IWakeUpStatus.STATUS_READ && wakeUpStatus != IWakeUpStatus.STATUS_START_ING) {
            mWakeup?.start()
        }
    }

    private fun releaseWakeUp(){
        if (mWakeup != null) {
            // Reset before release, so the next checkAndStartWakeup does not skip start on a stale
            // READ status.
            wakeUpStatus = IWakeUpStatus.STATUS_IDLE
            mWakeup?.release()
            mWakeup = null
        }
    }

    override fun onSuccess(word: String?, result: WakeUpResult) {
        Log.i(TAG, "唤醒成功，唤醒词：$word")
        wakeUpSpeechActivity()
    }

    private fun wakeUpSpeechActivity() {
        try {
            SpeechRxBus.getDefault().post(WakeUpSpeechEvent())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        wakeUpStatus = IWakeUpStatus.STATUS_START_ING
    }

    override fun onReady() {
        wakeUpStatus = IWakeUpStatus.STATUS_READ
    }

    override fun onStop() {
        Log.i(TAG, "唤醒词识别结束")
        wakeUpStatus = IWakeUpStatus.STATUS_IDLE
    }

    override fun onError(errorCode: Int?, errorMessage: String?, result: WakeUpResult) {
        Log.i(TAG, "唤醒错误   errorCode:$errorCode,   错误消息:$errorMessage")
        // 错误码为0时不重置唤醒状态
        if (errorCode != 0) {
            wakeUpStatus = IWakeUpStatus.STATUS_IDLE
        }
    }

    override fun onAsrAudio(data: ByteArray?, offset: Int, length: Int) {
        Log.i(TAG, "audio data: ${data?.size}")
    }

    private fun checkAndInitSpeechSynthesizer() {
        if (this::mSpeechSynthesizer.isInitialized) {
            // Only retried while isInitSuccess is false, so repeated onBind, onStartCommand or
            // connectivity calls do not re-init a working engine.
            if (!mSpeechSynthesizer.isInitSuccess) {
                mSpeechSynthesizer.initInHandlerThread()
            }
        }
    }

    /**
     * Handler() binds to the looper of the thread constructing the service, so status changes and
     * listener callbacks run there, not on the synthesizer's threads.
     */
    private val speechSynthesizerHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val obj = msg.obj
            if (obj is UISpeechMessage) {
                when (msg.what) {
                    // 播放完成
                    UISpeechSynthesizerListener.UI_ON_SPEECH_FINISH -> {
                        mSpeechSynthesizerStatus = MSpeechSynthesizerStatus.STATUS_IDLE
                        speechFinish(obj.utteranceId, false, null)
                    }
                    // 播放出错
                    UISpeechSynthesizerListener.UI_ON_ERROR -> {
                        mSpeechSynthesizerStatus = MSpeechSynthesizerStatus.STATUS_IDLE
                        speechFinish(obj.utteranceId, true, obj.speechError)
                    }
                    UISpeechSynthesizerListener.UI_ON_SYNTHESIZE_START -> {
                        mSpeechSynthesizerStatus = MSpeechSynthesizerStatus.STATUS_SYNTHESIZE_ING
                    }
                    UISpeechSynthesizerListener.UI_ON_SPEECH_START -> {
                        mSpeechSynthesizerStatus = MSpeechSynthesizerStatus.STATUS_SPEECH_ING
                    }
                }
            }
        }
    }

    private fun registerRxBus() {
        // observeOn(mainThread) keeps bus-driven calls on the same thread as the handler, so the
        // status and listener list are changed from one thread.
        disposable = SpeechRxBus.getDefault().ofType(SpeechEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<SpeechEvent> {
            override fun accept(t: SpeechEvent) {
                when (t.type) {
                    SpeechEvent.OPERATION_SPEAK -> {
                        if (!TextUtils.isEmpty(t.text)){
                            if (t.disposableMSpeechListener != null) {
                                speak(t.text, t.disposableMSpeechListener!!)
                            } else {
                                speak(t.text!!)
                            }
                        } else{
                            if (t.disposableMSpeechListener != null) {
                                val error = SpeechError()
                                error.description = "text is null"
                                t.disposableMSpeechListener!!.onError("", error)
                            }
                        }
                    }
                    SpeechEvent.OPERATION_STOP -> stopSpeak()
                    SpeechEvent.OPERATION_PAUSE -> pauseSpeak()
                    SpeechEvent.OPERATION_RESUME -> resumeSpeak()
                }
            }
        })
    }

    /**
     * Empty text is ignored without registering the listener. The same listener object is added
     * only once, however often it is passed.
     */
    fun speak(text: String?, speechListener: MSpeechListener) {
        if (!TextUtils.isEmpty(text)) {
            // Stop what is playing first, so that its finish is not reported to the new listener.
            if (!isSpeechSynthesizerIDLE()) stopSpeak()
            if (!speechListeners.contains(speechListener)) speechListeners.add(speechListener)
            Log.i(TAG, "speech listener size:${speechListeners.size}, hashCode: $speechListeners")
            speak(text!!)
        }
    }

    private fun speak(text: String) {
        Log.i(TAG, "speak text:$text")
        // After the public overload has already stopped playback, status is IDLE here, so stop is
        // not issued twice.
        if (!isSpeechSynthesizerIDLE()) {
            // 播放其他的时候需要停止播放去播放新的
            stopSpeak()
        }
        // Focus is requested before each utterance and given up in speechFinish.
        requestAudioFocus()
        mSpeechSynthesizer.speak(text)
    }

    fun pauseSpeak() {
        mSpeechSynthesizer.pause()
    }

    fun resumeSpeak() {
        mSpeechSynthesizer.resume()
    }

    // 停止播放，直接回调
    fun stopSpeak() {
        // Set before stop, so a nested speak sees IDLE at once; listeners get an empty utterance
        // id because no specific utterance finished.
        mSpeechSynthesizerStatus = MSpeechSynthesizerStatus.STATUS_IDLE
        mSpeechSynthesizer.stop()
        speechFinish("", false, null)
    }

    fun releaseSpeak() {
        mSpeechSynthesizer.release()
    }

    /**
     * Non-disposable listeners stay registered and get every later finish or error. Disposable
     * ones are removed just before their one callback; a copy of the list is iterated so a
     * callback may speak again.
     */
    private fun speechFinish(utteranceId: String?, isError: Boolean, speechError: SpeechError?) {
        // Focus is released on every finish, error and stop, before any listener can start a new
        // utterance and request it again.
        abandonAudioFocus()
        val iterator = ArrayList(speechListeners).iterator()
        Log.i(TAG, "speech listener size:${speechListeners.size}, hashCode: $speechListeners")
        while (iterator.hasNext()){
            val listener = iterator.next()
            if (listener is DisposableMSpeechListener) {
                // Removal happens before the callback, so a listener that speaks again from
                // onSpeechFinish is added back as new and is not removed by this pass.
                speechListeners.remove(listener)
            }
            if (isError) {
                listener.onError(utteranceId, speechError)
            } else {
                listener.onSpeechFinish(utteranceId)
            }
        }
    }

    /**
     * Auth and init results are only logged; checkAndInitSpeechSynthesizer later reads
     * isInitSuccess to decide whether to retry.
     */
    override fun onAuthFailed(errorCode: Int, message: String?, detailCode: Int, detailMessage: String?) {
        Log.i(TAG, "errorCode:$errorCode,   message:$message,    detailCode:$detailCode,    detailMessage:$detailMessage")
    }

    override fun onAuthSuccess() {
        Log.i(TAG, "MSpeechSynthesizer auth success")
    }

    override fun onInitFailed(errorCode: Int) {
        Log.i(TAG, "MSpeechSynthesizer init failed:$errorCode")
    }

    override fun onInitSuccess() {
        Log.i(TAG, "MSpeechSynthesizer init success")
    }

    private fun isSpeechSynthesizerIDLE():Boolean {
        return mSpeechSynthesizerStatus == MSpeechSynthesizerStatus.STATUS_IDLE
    }

    // 注册广播
    private fun registerSpeechBroadcastReceiver(){
        // Close-dialogs carries the Home-key reason, while unlock, screen-off and connectivity
        // drive the wake-up and synthesizer retries handled in mBroadcastReceiver.
        val intentFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_USER_PRESENT)
        registerReceiver(mBroadcastReceiver, intentFilter)
    }

    // 取消注册广播
    private fun unRegisterSpeechBroadcastReceiver(){
        // Paired with the registration in onCreate and called from onDestroy.
        unregisterReceiver(mBroadcastReceiver)
    }
}
