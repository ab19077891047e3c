package cn.org.beldavio.message.activity;

import android.app.IntentService;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.text.TextUtils;

import cn.org.beldavio.utils.SmsUtil;

/**
 * Sends the quick replies other apps ask the default SMS app for (e.g. "respond via message" to an
 * incoming call): the text goes to each recipient of the smsto: address and is stored as sent.
 */
public class SmsSendService extends IntentService {

    public SmsSendService() {
        super("SmsSendService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String text = intent == null ? null : intent.getStringExtra(Intent.EXTRA_TEXT);
        if (TextUtils.isEmpty(text) || intent.getData() == null) {
            return;
        }
        SmsManager smsManager = SmsManager.getDefault();
        for (String recipient : intent.getData().getSchemeSpecificPart().split("[,;]")) {
            if (!TextUtils.isEmpty(recipient.trim())) {
                smsManager.sendMultipartTextMessage(recipient.trim(), null, smsManager.divideMessage(text), null, null);
                SmsUtil.insertSms(this, recipient.trim(), text, System.currentTimeMillis(), Telephony.Sms.MESSAGE_TYPE_SENT, 1);
            }
        }
    }
}
