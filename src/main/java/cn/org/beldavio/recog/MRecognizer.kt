/*
 * Wraps a Baidu speech EventManager created for "asr" and sends it JSON commands to load the
 * offline command-word engine and to start, stop and cancel recognition. The constructor registers
 * the listener and records itself in companion state, so building a second recognizer first
 * releases the current one. The parameters for start() come from OfflineRecogParamsHelper.
 * release() ends the session: it cancels, unloads the offline engine if it was loaded, and
 * unregisters the listener.
 */
package cn.org.beldavio.recog

import android.content.Context
import android.util.Log
import cn.org.beldavio.recog.listener.IRecogListener
import cn.org.beldavio.recog.listener.RecogEventAdapter
import com.baidu.speech.EventListener
import com.baidu.speech.EventManager
import com.baidu.speech.EventManagerFactory
import org.json.JSONObject

class MRecognizer {

    private var asr: EventManager? = null

    private var iRecogListener: IRecogListener? = null

    private var isOfflineEngineLoaded = false

    private lateinit var context: Context
    private lateinit var eventListener: EventListener

    /**
     * 有些复杂的应用会需要自己测试，这里可以设置成你自己监听的回调
     * @param iRecogListener 识别接口回调
     */
    constructor(context: Context, iRecogListener: IRecogListener) : this(
        context,
        RecogEventAdapter(iRecogListener) as EventListener
    ) {
        this.iRecogListener = iRecogListener
    }

    constructor(
        context: Context,
        eventListener: EventListener
    ) {
        // The companion flags are shared by all instances, so the earlier recognizer is cancelled
        // and its listener removed before this one takes the slot.
        if (isInited) {
            Log.e(TAG, "已经存在一个MRecognizer实例，请先release")
            current?.release()
        }
        this.context = context
        isInited = true
        current = this
        this.eventListener = eventListener
        asr = EventManagerFactory.create(context, "asr")
        asr?.registerListener(eventListener)
    }

    fun loadOfflineEngine() {
        val offlineRecogParams = OfflineRecogParamsHelper.getInstance(context).getOfflineRecogParams()
        loadOfflineEngine(offlineRecogParams)
    }

    fun loadOfflineEngine(params: Map<String, Any>) {
        val json = JSONObject(params).toString() // 这里可以替换成你需要测试的json
        Log.i(TAG, "离线命令词初始化参数：$json")
        asr?.send("asr.kws.load", json, null, 0, 0)
        // Marked as loaded right after sending, so release() knows to send the unload command.
        isOfflineEngineLoaded = true
    }

    fun start() {
        val map: MutableMap<String, Any> = HashMap()
        map["decoder"] = 2
        map["grammar"] = "assets://baidu_speech_grammar.bsg"
        map["nlu"] = "enable"
        map["accept-audio-data"] = true
        // putAll runs last, so the helper's values override the fixed entries above; it holds the
        // same keys plus slot-data.
        map.putAll(OfflineRecogParamsHelper.getInstance(context).getOfflineRecogParams())
        start(map)
    }

    fun start(params: Map<String, Any>) {
        //这里打印出params， 填写至您自己的app中，可以精简。
        val json = JSONObject(params).toString()

        Log.i(TAG, "开始初始化参数：$json")
        // asr is null after release(), so this throws NullPointerException if start is called
        // then.
        asr!!.send("asr.start", json, null, 0, 0)
    }

    fun stop() {
        Log.i(TAG, "停止")
        asr?.send("asr.stop", "{}", null, 0, 0)
    }

    fun cancel() {
        Log.i(TAG, "取消识别")
        // Returns early once release() has cleared the shared flag.
        if (!isInited) {
            Log.i(TAG, "not inited")
            return
        }
        asr!!.send("asr.cancel", "{}", null, 0, 0)
    }

    fun release() {
        if (asr == null) {
            return
        }
        // Cancelling first ends any running session before the engine is unloaded and the listener
        // removed.
        cancel()
        if (isOfflineEngineLoaded) {
            // 卸载离线命令词引擎
            asr!!.send("asr.kws.unload", null, null, 0, 0)
            isOfflineEngineLoaded = false
        }
        asr!!.unregisterListener(eventListener)
        asr = null
        isInited = false
        // Clears the shared reference only if it still points to this instance.
        if (current === this) current = null
    }

    fun setEventListener(iRecogListener: IRecogListener) {
        if (!isInited) {
            Log.i(TAG, "not inited")
            return
        }
        asr?.unregisterListener(eventListener)
        // The old listener is unregistered first so that events do not reach both adapters.
        eventListener = RecogEventAdapter(iRecogListener)
        asr?.registerListener(eventListener)
    }

    companion object {
        private const val TAG = "MRecognizer"
        private var isInited = false
        private var current: MRecognizer? = null
    }
}
