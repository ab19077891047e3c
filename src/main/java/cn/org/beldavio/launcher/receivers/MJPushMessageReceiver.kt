/*
 * Receives JPush results for tag checks and for tag, mobile-number and alias operations. Each
 * override only calls the superclass, so these results get the base JPushMessageReceiver handling
 * and no app-specific reaction.
 */
package cn.org.beldavio.launcher.receivers

import android.content.Context

import cn.jpush.android.api.JPushMessage
import cn.jpush.android.service.JPushMessageReceiver

class MJPushMessageReceiver :JPushMessageReceiver() {
    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {

        super.onTagOperatorResult(context, jPushMessage)
    }

    override fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context,jPushMessage)
    }
}
