/*
 * Places a phone call to the given number via ACTION_CALL, started from BaseApplication's context;
 * NEW_TASK is added because Android requires it when startActivity is called outside an Activity.
 */
package cn.org.beldavio.speeddial.util;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;

import cn.org.beldavio.base.BaseApplication;

public class CallRecordUtil {
    @SuppressLint("MissingPermission")
    public static void Call(String number) {
        //拨打电话，需要拨打权限
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getContext().startActivity(intent);
    }

}
