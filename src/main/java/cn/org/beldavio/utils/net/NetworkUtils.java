package cn.org.beldavio.utils.net;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import cn.org.beldavio.base.BaseApplication;

/**
 * Turns the device's networks on or off (the first-run network choice).
 */
public class NetworkUtils {
    public static void setWifiEnabled(boolean enabled) {
        WifiManager wifi = (WifiManager) BaseApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(enabled);
    }

    /** Mobile data needs a system app's permission; without it the request is refused and only logged. */
    public static void setDataEnabled(boolean enabled) {
        TelephonyManager tm = (TelephonyManager) BaseApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            tm.setDataEnabled(enabled);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
