/*
 * Wraps the SDK SpeechSynthesizer behind a single instance returned by getInstance. Construction
 * starts a HandlerThread and posts INIT, so authorization, parameter setup and initTts run off the
 * caller's thread and report through MSSInitListener. isInitSuccess turns true only after both
 * auth and initTts succeed. The speak, pause, resume and stop calls forward to the engine and do
 * nothing while it is null. release drops the singleton and posts RELEASE, which runs after any
 * queued INIT and then frees the engine and quits the looper.
 */
package cn.org.beldavio.launcher.speech

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log

import com.baidu.tts.client.SpeechSynthesizer
import com.baidu.tts.client.SpeechSynthesizerListener
import com.baidu.tts.client.TtsMode

import java.io.IOException

/**
 * <p>描述：语音播放辅助类</p>
 * <pre>语音播放调用类，单例
 * </pre>
 */
class MSpeechSynthesizer private constructor(
    var context: Context,
    var mssInitListener: MSSInitListener,
    var speechSynthesizerListener: SpeechSynthesizerListener
) {

    /**
     * This field is null until INIT completes and again after releaseSpeech. The ?. calls make
     * earlier or later requests no-ops.
     */
    private var mSpeechSynthesizer: SpeechSynthesizer? = null

    private var tHandler: Handler? = null
    private var hThread: HandlerThread? = null

    var isInitSuccess: Boolean = false

    init {
        if (isInited) {
            Log.e(TAG, "SpeechSynthesizer还未释放，请勿新建一个新类")
            releaseSpeech()
        }
        // The thread and handler must exist before INIT is posted, because initInHandlerThread
        // uses tHandler?. and would otherwise drop the message.
        isInited = true
        initThread()
        initInHandlerThread()
    }

    private fun initThread() {
        hThread = HandlerThread("Synthesizer-thread")
        hThread!!.start()
        // The handler is bound to the new thread's looper, so INIT and RELEASE are handled one at
        // a time, in the order they were posted.
        tHandler = object : Handler(hThread?.looper) {
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                when (msg?.what) {
                    INIT -> {
                        val result = init()
                        isInitSuccess = result
                    }
                    RELEASE -> {
                        Log.i(TAG, "-------------->do release")
                        releaseSpeech()
                        isInitSuccess = false
                        // The looper quits after release; on API 18 and later it quits safely.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            looper.quit()
                        } else {
                            looper.quitSafely()
                        }
                    }
                }
            }
        }
    }

    fun initInHandlerThread() {
        tHandler?.sendEmptyMessage(INIT)
    }

    fun release() {
        Log.i(TAG, "-------------->send release message")
        // The singleton is cleared at once, so the next getInstance builds a fresh object even
        // while RELEASE is still queued.
        if (instance === this) instance = null
        tHandler?.sendEmptyMessage(RELEASE)
    }

    /**
     * The order matters: context and listener are set first, then auth. A failed auth returns
     * before the params are set or initTts runs. A nonzero initTts code, such as 5, is passed to
     * onInitFailed(5), and the method returns false.
     */
    private fun init(): Boolean {
        // 获取实例
        mSpeechSynthesizer = SpeechSynthesizer.getInstance()
        mSpeechSynthesizer?.setContext(context)

        // 设置语音合成状态监听器
        mSpeechSynthesizer?.setSpeechSynthesizerListener(speechSynthesizerListener)


        // 设置在线所需参数
        mSpeechSynthesizer?.setAppId("YOUR_APP_ID")
        mSpeechSynthesizer?.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY")

        //授权检测接口
        val authInfo = mSpeechSynthesizer?.auth(TtsMode.MIX)

        if (!authInfo!!.isSuccess) {
            // 授权失败
            val errorMsg = authInfo.ttsError
            mssInitListener.onAuthFailed(errorMsg.code,errorMsg.message,errorMsg.detailCode,errorMsg.detailMessage)
            return false
        } else {
            // 授权成功
            mssInitListener.onAuthSuccess()
        }

        // Params are applied after a successful auth and before initTts.
        setParams(getParams())

        //初始化tts
        val result = mSpeechSynthesizer?.initTts(TtsMode.MIX)
        if (result != 0) {
            // 初始化不成功
            mssInitListener?.onInitFailed(result!!)
            return false
        } else {
            // 初始化成功
            mssInitListener?.onInitSuccess()
        }

        return true
    }


    private fun setParams(params: Map<String, String?>) {

        if (!params.isEmpty()) {
            for (entry in params.entries) {
                val key = entry.key
                val value = entry.value
                mSpeechSynthesizer?.setParam(key, value)
            }
        }
    }

    /**
     * Every setting is passed as a string. The two model paths come from OfflineResource and are
     * null when creating it failed.
     */
    private fun getParams(): Map<String, String?> {
        val params = HashMap<String, String?>()
        // 设置在线发声音人
        params[SpeechSynthesizer.PARAM_SPEAKER] = "0"
        // 设置合成的音量
        params[SpeechSynthesizer.PARAM_VOLUME] = "9"
        // 设置合成的语速
        params[SpeechSynthesizer.PARAM_SPEED] = "5"
        // 设置合成的语调
        params[SpeechSynthesizer.PARAM_PITCH] = "5"

        params[SpeechSynthesizer.PARAM_MIX_MODE] = SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK

        // 离线资源文件， 从assets目录中复制
        val offlineResource = createOfflineResource("F")
        // 声学模型文件路径
        params[SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE] = offlineResource?.textFilename
        params[SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE] = offlineResource?.modelFilename
        return params
    }

    /**
     * This returns null when copying the assets throws an IOException, after logging it. Other
     * exceptions propagate.
     */
    private fun createOfflineResource(voiceType: String): OfflineResource? {
        var offlineResource: OfflineResource? = null
        try {
            offlineResource = OfflineResource(context, voiceType)
        } catch (e: IOException) {
            e.printStackTrace()

            Log.e(TAG, "【error】:copy files from assets failed." + e.message)
        }

        return offlineResource
    }

    fun speak(text: String) {
        mSpeechSynthesizer?.speak(text)
    }

    fun speak(text: String, utteranceId: String) {
        mSpeechSynthesizer?.speak(text, utteranceId)
    }

    fun pause() {
        mSpeechSynthesizer?.pause()
    }

    fun resume() {
        mSpeechSynthesizer?.resume()
    }

    fun stop() {
        mSpeechSynthesizer?.stop()
    }

    /**
     * This stops the engine, releases it and nulls it. The singleton is cleared only if it still
     * points at this object, so a newer instance stays registered.
     */
    fun releaseSpeech() {
        isInited = false
        if (mssInitListener != null) {
            mSpeechSynthesizer?.stop()
            mSpeechSynthesizer?.release()
            mSpeechSynthesizer = null
        }
        if (instance === this) instance = null
    }

    companion object {

        private const val TAG = "MSpeechSynthesizer"

        private const val INIT = 1
        private const val RELEASE = 2

        private var instance: MSpeechSynthesizer? = null
        /**
         * This flag is shared by all instances. It is set when an instance is constructed and
         * cleared by releaseSpeech.
         */
        private var isInited = false

        /**
         * The context and listeners matter only on first creation. Later calls return the existing
         * instance and ignore their arguments.
         */
        fun getInstance(
            context: Context, mssInitListener: MSSInitListener,
            speechSynthesizerListener: SpeechSynthesizerListener
        ): MSpeechSynthesizer {
            if (instance == null)
                instance = MSpeechSynthesizer(context, mssInitListener, speechSynthesizerListener)
            return instance!!
        }
    }

}
