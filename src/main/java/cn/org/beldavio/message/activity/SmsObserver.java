/*
 * Turns every change notification from the observed content into an empty SMS_CHANGE_NOTIFY
 * message on the given handler, which is also the handler onChange runs on.
 */
package cn.org.beldavio.message.activity;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import cn.org.beldavio.utils.SmsUtil;

public class SmsObserver extends ContentObserver {
    private final Handler handler;


    public SmsObserver(Context context, Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        //短信变化
        handler.sendEmptyMessage(SmsUtil.SMS_CHANGE_NOTIFY);
    }
}
