package cn.org.beldavio.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.org.beldavio.utils.rxutils.RxToast;

/**
 * Receives the multimedia-message pushes the system delivers to the default SMS app. The message
 * screens show SMS only, so it tells the user that one arrived.
 */
public class MmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        RxToast.showToast(context, "收到一条彩信，短信中暂不能查看彩信", true);
    }
}
