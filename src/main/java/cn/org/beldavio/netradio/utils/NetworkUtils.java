/*
 * Reports the device's connection type by querying ConnectivityManager. getNetType returns a
 * two-element array: slot 0 is "2" for connected Wi-Fi, "1" for connected mobile data, and
 * otherwise stays "Unknown". Slot 1 holds the mobile subtype name. The three boolean checks only
 * test slot 0.
 */
package cn.org.beldavio.netradio.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 检查WIFI
     */
    public static boolean isWifi(Context mContext) {
        String[] info = getNetType(mContext); //获取当前连接的网络类型 info[0]型号，info[1]子类型
        if ("2".equals(info[0])) {
            return true;
        }
        return false;
    }

    /**
     * 检查移动网络
     */
    public static boolean isMobile(Context mContext) {
        String[] info = getNetType(mContext); //获取当前连接的网络类型 info[0]型号，info[1]子类型
        if ("1".equals(info[0])) {
            return true;
        }
        return false;
    }

    /**
     * 检查网络是否可用,WIFI、2G、3G可用就返回true，否则返回false
     */
    public static boolean isNetAvailable(Context mContext) {
        String[] info = getNetType(mContext); //获取当前连接的网络类型 info[0]型号，info[1]子类型
        // True when Wi-Fi or mobile data is connected, and false for "Unknown", which includes a
        // missing ACCESS_NETWORK_STATE permission.
        if ("1".equals(info[0])
                || "2".equals(info[0])) {
            return true;
        }
        return false;
    }

    /**
     * 获取网络类型
     */
    public static String[] getNetType(Context mContext) {
        String[] info = {"Unknown", "Unknown"}; //获取当前连接的网络类型 info[0]型号，info[1]子类型

        // Without the permission, the method returns before querying connectivity and reports
        // "Unknown".
        if (mContext.getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, mContext
                .getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            info[0] = "Unknown";
            return info;
        }
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            info[0] = "Unknown";
            return info;
        } else {

            //wifi
            NetworkInfo wifiNetworkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetworkInfo != null) {
                NetworkInfo.State wifiState = wifiNetworkInfo.getState();
                if (NetworkInfo.State.CONNECTED == wifiState) {
                    info[0] = "2";
                    return info;
                }
            }
            //mobile
            NetworkInfo networkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null) {
                NetworkInfo.State state = networkInfo.getState();
                if (NetworkInfo.State.CONNECTED == state) {
                    // Example: connected mobile data on an LTE network yields {"1", "LTE"}.
                    String netType = networkInfo.getSubtypeName();
                    info[0] = "1";
                    info[1] = netType;
                    return info;
                }
            }
        }
        return info;
    }
}
