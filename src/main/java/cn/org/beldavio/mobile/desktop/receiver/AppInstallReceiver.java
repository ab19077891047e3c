/*
 * Reacts to two kinds of system broadcast. An SMS delivery is forwarded as a SmsReceiveEvent on
 * the default EventBus. Package added and removed broadcasts are logged with the package name and
 * re-sent as an "ijia.appreceiver" broadcast, while a replaced package is only logged.
 */
package cn.org.beldavio.mobile.desktop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;

import cn.org.beldavio.mobile.desktop.event.SmsReceiveEvent;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import org.greenrobot.eventbus.EventBus;

public class AppInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent data) {

        // Any action other than SMS delivery is treated as a package broadcast.
        if (Telephony.Sms.Intents.SMS_DELIVER_ACTION.equals(data.getAction())) {

            // sms短信接收
            EventBus.getDefault().post(new SmsReceiveEvent());
        } else {
            // 应用安装广播接受
            context.getPackageManager();
            Intent intent = new Intent("ijia.appreceiver");

            if (data.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                // For package broadcasts the data URI's scheme-specific part is the package name.
                RxLogTool.d("安装成功" + data.getData().getSchemeSpecificPart());
                context.sendBroadcast(intent);
            }

            if (data.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                RxLogTool.d("卸载成功" + data.getData().getSchemeSpecificPart());
                context.sendBroadcast(intent);
            }

            // A replacement is logged but triggers no rebroadcast.
            if (data.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                RxLogTool.d("替换成功" + data.getData().getSchemeSpecificPart());
            }
        }
    }
}
