/*
 * Callbacks for push events: messages, notification receipt and clicks, connection changes, and
 * registration IDs tagged with a PushType.
 */
package cn.org.beldavio.push

import cn.org.beldavio.push.bean.JumpBean
import cn.org.beldavio.push.bean.PushType

interface PushListener{
    fun onMessageReceived(msg: String)

    fun onNotificationClicked()

    fun onNotificationReceived(notificationId: Int)

    fun onMessageNotifyClicked(jumpBean: JumpBean)

    fun onConnectionChanged(connected: Boolean)

    fun onRegistrationIDReceived(registrationId: String, pushType: PushType)
}
