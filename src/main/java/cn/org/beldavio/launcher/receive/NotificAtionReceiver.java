/*
 * Opens DesktopMainActivity for any broadcast it receives. FLAG_ACTIVITY_NEW_TASK is required
 * because a receiver's context is not an activity.
 */
package cn.org.beldavio.launcher.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.org.beldavio.mobile.desktop.activity.DesktopMainActivity;

public class NotificAtionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startActivity(new Intent(context, DesktopMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
