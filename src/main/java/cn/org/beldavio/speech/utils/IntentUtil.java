package cn.org.beldavio.speech.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents that the voice assistant starts.
 */
public class IntentUtil {

    /**
     * Places the call at once (needs CALL_PHONE) rather than opening the dialer.
     */
    public static Intent getCallPhoneIntent(String number) {
        return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
    }
}
