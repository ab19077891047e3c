package cn.org.beldavio.mobile.desktop.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Facts about this device that the services' server keys on.
 */
public class AppUtils {

    /**
     * The device's serial number, by which the server knows this launcher; the Android id where the
     * serial is hidden.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceSn(Context context) {
        String sn = Build.SERIAL;
        if (TextUtils.isEmpty(sn) || Build.UNKNOWN.equals(sn)) {
            sn = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return sn == null ? "" : sn;
    }
}
