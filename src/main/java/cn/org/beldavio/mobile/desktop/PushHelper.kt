/*
 * Connects the push SDK to the app. initPush initializes PushManager with both config flags set to
 * true and registers this single instance as both its message listener and its lifecycle listener,
 * so every callback below arrives here. The registration id is saved to preferences, and opening
 * an activity from a push can request speech through SpeechRxBus. Destroying that activity posts a
 * stop event, and all other callbacks only log.
 */
package cn.org.beldavio.mobile.desktop

import android.content.Context
import android.text.TextUtils
import android.util.Log

import cn.org.beldavio.base.BaseApplication
import cn.org.beldavio.push.PushConfig
import cn.org.beldavio.push.PushLifecycleListener
import cn.org.beldavio.push.PushListener
import cn.org.beldavio.push.PushManager
import cn.org.beldavio.push.bean.JumpBean
import cn.org.beldavio.push.bean.PushConstant
import cn.org.beldavio.push.bean.PushType
import cn.org.beldavio.speech.rxbus.SpeechRxBus
import cn.org.beldavio.speech.rxbus.event.SpeechEvent
import cn.org.beldavio.utils.rxutils.RxSPTool

class PushHelper private  constructor(): PushListener,
    PushLifecycleListener {
    private lateinit var pushManager: PushManager
    private lateinit  var context: Context
    companion object{
        /**
         * Created lazily on first access; SDK callbacks reach it only after initPush assigns it as
         * listener.
         */
        val instance:PushHelper by lazy {
            PushHelper()
        }
    }


    /**
     * sdk初始化
     */
    fun initPush(context: Context) {
        this.context = context
        pushManager = PushManager.getInstance()
        pushManager.init(context, PushConfig(true,true))
        pushManager.pushListener = this
        pushManager.pushLifecycleListener = this
    }

    /**
     * 监听设备唯一标识
     */
    override fun onRegistrationIDReceived(registrationId: String, pushType: PushType) {
        Log.i("PH", "on received registrationId:$registrationId" + ",  pushType:" + pushType)
        // An empty id is not written, so any previously stored regid_key value is kept.
        if(!TextUtils.isEmpty(registrationId)) {
            RxSPTool.putString(BaseApplication.getContext(), "regid_key", registrationId)
        }
    }

    /**
     * 监听消息
     */
    override fun onMessageReceived(msg: String) {
        // Payload messages are only logged; nothing here parses or stores them.
        Log.i("PH", "on message received: $msg")
    }

    override fun onMessageNotifyClicked(jumpBean: JumpBean) {
        // Notification clicks with jump data are only logged, under the same text as
        // onMessageReceived.
        Log.i("PH", "on message received: $jumpBean")
    }

    override fun onNotificationReceived(notificationId: Int) {
        Log.i("PH", "on notification received: $notificationId")
    }

    override fun onNotificationClicked() {
        Log.i("PH", "on notification click")
    }

    override fun onConnectionChanged(connected: Boolean) {
        Log.i("PH", "on connection changed,connected: $connected")
    }

    /**
     * 监听生命周期
     */
    override fun onActivityCreated(info: JumpBean?) {
        Log.i("PH", "on activity created,pushInfo: $info")
        // Only a non-empty String under "speechContent" is spoken. Missing params or a non-String
        // value are ignored.
        info?.params?.apply {
            (get(PushConstant.EXTRA_SPEECH_CONTENT) as? String)?.apply{
                if(!TextUtils.isEmpty(this)){
                    SpeechRxBus.getDefault().post(SpeechEvent(this))
                }

            }
        }

    }

    override fun onActivityResumed(info: JumpBean?) {
        Log.i("PH", "on activity resumed,pushInfo: $info")
    }

    override fun onActivityStopped(info: JumpBean?) {
        Log.i("PH", "on activity stoped,pushInfo: $info")
    }

    override fun onActivityDestroyed(info: JumpBean?) {
        // Posted whether or not info is null, so speech requested from onActivityCreated is told
        // to stop when the activity is destroyed.
        SpeechRxBus.getDefault().post(SpeechEvent(SpeechEvent.OPERATION_STOP))
        Log.i("PH", "on activity destroyed,pushInfo: $info")
    }

}
