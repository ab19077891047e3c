/*
 * Reads this app's versionName from the package manager; if its own package is not found, an empty
 * string comes back instead of an exception.
 */
package cn.org.beldavio.utils.rxutils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about this device and app.
 */
public class RxDeviceTool {

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
