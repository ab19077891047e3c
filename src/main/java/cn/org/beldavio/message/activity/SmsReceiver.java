package cn.org.beldavio.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import cn.org.beldavio.utils.SmsUtil;

/**
 * Receives the SMS the system delivers to the default SMS app and stores each (its parts joined) in
 * the inbox as unread; the message screens see it through their SmsObserver.
 */
public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (parts == null || parts.length == 0) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage part : parts) {
            body.append(part.getMessageBody());
        }
        SmsUtil.insertSms(context, parts[0].getOriginatingAddress(), body.toString(), parts[0].getTimestampMillis(), Telephony.Sms.MESSAGE_TYPE_INBOX, 0);
    }
}
