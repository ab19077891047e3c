package cn.org.beldavio.mobile.desktop.utils;

import android.os.Build;

/**
 * Which system the device runs.
 */
public class OSUtils {
    /** True on Huawei's EMUI, whose settings app has its own page for the default launcher. */
    public static boolean isEmui() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.BRAND);
    }
}
