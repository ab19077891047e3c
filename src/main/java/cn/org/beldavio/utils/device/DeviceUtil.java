package cn.org.beldavio.utils.device;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * Facts about the device that the launcher reports to the server.
 */
public class DeviceUtil {
    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen's diagonal in inches, from its pixels and densities. */
    public static double getScreenSizeOfDevice(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double x = dm.widthPixels / dm.xdpi, y = dm.heightPixels / dm.ydpi;
        return Math.round(Math.sqrt(x * x + y * y) * 10) / 10.0;
    }

    /** The language code of the default locale, such as "zh". */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** The hardware address of the first interface that has one (wlan0 on a phone), as aa:bb:…; "" if none. */
    public static String getLocalMacAddressFromIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder s = new StringBuilder();
                for (byte b : mac) {
                    s.append(s.length() == 0 ? "" : ":").append(String.format("%02x", b));
                }
                return s.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** 0 without a connection, 1 on Wi-Fi, 2 on mobile data, 3 on another network. */
    public static int getNetWorkFlag(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    /** True on a large or extra-large screen. */
    public static boolean isTabletDevice(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
