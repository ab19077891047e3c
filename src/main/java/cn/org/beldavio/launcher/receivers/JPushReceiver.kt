/*
 * Receives JPush broadcasts and dispatches on the intent action. Registration IDs and custom
 * messages are forwarded to the PushManager singleton tagged with PushType.JPUSH. A click on the
 * app's own notification action passes the attached JumpBean on to PushManager. When the
 * connection is restored, the current registration ID is re-sent. Other actions are only logged.
 * The whole dispatch runs inside one try, so an exception from a missing extra or a failed cast
 * ends handling for that broadcast and is only printed.
 */
package cn.org.beldavio.launcher.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import cn.jpush.android.api.JPushInterface
import cn.org.beldavio.push.PushManager
import cn.org.beldavio.push.bean.JumpBean
import cn.org.beldavio.push.bean.PushType

import org.json.JSONException
import org.json.JSONObject

class JPushReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "JIGUANG-Example"
    }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            val bundle = intent.extras
            // printBundle runs before the dispatch, so every broadcast's extras are logged
            // whatever its action.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.action + ", extras: " + printBundle(bundle!!))
            when {
                JPushInterface.ACTION_REGISTRATION_ID == intent.action -> {
                    val regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID)
                    Log.d(TAG, "[MyReceiver] 接收Registration Id : ${regId!!}")
                    PushManager.getInstance().onReceiverRegistrationId(regId, PushType.JPUSH)

                }
                JPushInterface.ACTION_MESSAGE_RECEIVED == intent.action -> {
                    val message = bundle.getString(JPushInterface.EXTRA_MESSAGE)
                    Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: $message")
                    var mPushManager = PushManager.getInstance()
                    mPushManager.onReceiveCustomMsg(message!!)

                }
                JPushInterface.ACTION_NOTIFICATION_RECEIVED == intent.action -> {
                    Log.d(TAG, "[MyReceiver] 接收到推送下来的通知")
                    // The notification ID is only logged; no further handling happens for this
                    // action.
                    val notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID)
                    Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: $notifactionId")

                }
                JPushInterface.ACTION_NOTIFICATION_OPENED == intent.action -> {
                    Log.d(TAG, "[MyReceiver] 用户点击打开了通知")
                }
                "cn.org.beldavio.launcher.ACTOIN_NOTIFY_CLICK" == intent.action->{
                    // The extra must be a serialized JumpBean under the key "jumpInfo". If it is
                    // absent or of another type, the cast throws and the catch below handles it.
                    val mJumpInfo = intent.getSerializableExtra("jumpInfo") as JumpBean
                    PushManager.getInstance().onMessageNotifyClick(context,mJumpInfo)
                }
                JPushInterface.ACTION_RICHPUSH_CALLBACK == intent.action -> {
                    Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: ${bundle.getString(JPushInterface.EXTRA_EXTRA)!!}")

                }
                JPushInterface.ACTION_CONNECTION_CHANGE == intent.action -> {
                    // This defaults to false when the extra is absent, which takes the
                    // disconnected branch.
                    val connected:Boolean = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false)
                    if (connected){
                        var mPushManager = PushManager.getInstance()
                        // On reconnect the ID is read from the SDK rather than from the broadcast,
                        // then sent down the same PushManager path as ACTION_REGISTRATION_ID.
                        var regId:String = JPushInterface.getRegistrationID(context)
                        mPushManager.onReceiverRegistrationId(regId, PushType.JPUSH)
                    }
                    Log.w(TAG, "[MyReceiver]" + intent.action + " connected state change to " + connected)
                }else -> {
                    Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.action!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 打印所有的 intent extra 数据
    private fun printBundle(bundle: Bundle): String {
        val sb = StringBuilder()
        // The notification ID and connection flag use typed getters. EXTRA_EXTRA is parsed as a
        // JSON object, with one line per field under the outer key. For example, {"a":"1","b":"2"}
        // yields "[a - 1]" and "[b - 2]". An empty extra or one that fails to parse adds nothing
        // to the output.
        for (key in bundle.keySet()) {
            when {
                key == JPushInterface.EXTRA_NOTIFICATION_ID -> sb.append("\nkey:$key, value:" + bundle.getInt(key))
                key == JPushInterface.EXTRA_CONNECTION_CHANGE -> sb.append("\nkey:$key, value:" + bundle.getBoolean(key))
                key == JPushInterface.EXTRA_EXTRA -> if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i(TAG, "This message has no Extra data")
                } else {
                    try {
                        val json = JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA))
                        val it = json.keys()

                        while (it.hasNext()) {
                            val myKey = it.next()
                            sb.append("\nkey:$key, value: [$myKey - ${json.optString(myKey)}]")
                        }
                    } catch (e: JSONException) {
                        Log.e(TAG, "Get message extra JSON error!")
                    }
                }
                else -> sb.append("\nkey:$key, value:" + bundle.get(key))
            }
        }
        return sb.toString()
    }
}
