/*
 * Wraps the speech SDK's event manager in wakeup mode ("wp"), allowing one live instance at a time
 * through a flag shared by all instances. A constructor creates the engine and registers either a
 * raw EventListener or an IWakeupListener wrapped in WakeupEventAdapter. start() and stop() send
 * commands to that engine, and release() must run before another instance can create one.
 */
package cn.org.beldavio.launcher.speech.wakeup

import android.content.Context
import android.util.Log
import com.baidu.speech.EventListener
import com.baidu.speech.EventManager
import com.baidu.speech.EventManagerFactory
import org.json.JSONObject

class MWakeup {
    companion object {
        /**
         * Set by the constructor that creates an engine and cleared only by that instance's
         * release().
         */
        private var isInit = false
        private const val TAG = "MWakeup"
    }

    private lateinit var eventListener: EventListener
    private var wp: EventManager? = null

    /**
     * @see EventListener
     */
    constructor(context: Context, eventListener: EventListener) {
        // An instance rejected here keeps wp null, so start, stop, setEventListener and release on
        // it do nothing to any engine.
        if (isInit) {
            Log.e(TAG, "还没有release,请勿创建新的实例")
        } else {
            isInit = true
            this.eventListener = eventListener
            wp = EventManagerFactory.create(context, "wp")
            wp?.registerListener(eventListener)
        }
    }

    /**
     * @see WakeupEventAdapter
     */
    constructor(context: Context, iWakeupListener: IWakeupListener) : this(context, WakeupEventAdapter(iWakeupListener))

    fun start() {
        val map = HashMap<String, String>()
        // The wake-word model is loaded from the app's assets under this name.
        map.put("kws-file", "assets:///WakeUp.bin")
        val json = JSONObject(map).toString()
        Log.i(TAG, "start json params:" + json)
        wp?.send("wp.start", json, null, 0, 0)
    }

    fun stop() {
        wp?.send("wp.stop", null, null, 0, 0)
    }

    /**
     * The stored field changes, and release() later unregisters that field. The engine drops the
     * previous listener and registers the new one.
     */
    fun setEventListener(eventListener: EventListener) {
        wp?.unregisterListener(this.eventListener)
        this.eventListener = eventListener
        wp?.registerListener(eventListener)
    }

    fun setEventListener(iWakeupListener: IWakeupListener) {
        setEventListener(WakeupEventAdapter(iWakeupListener))
    }

    fun release() {
        stop()
        wp?.unregisterListener(eventListener)
        // A rejected instance has wp null and so leaves the flag set for the instance that owns
        // the engine.
        if (wp != null) isInit = false
        wp = null
    }
}
