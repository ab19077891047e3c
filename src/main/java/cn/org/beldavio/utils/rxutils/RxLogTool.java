/*
 * Writes to Logcat, by default under the fixed tag RxLogTool. d logs String.valueOf of any object,
 * so null prints as "null". init only forwards to RxTool.init.
 */
package cn.org.beldavio.utils.rxutils;

import android.content.Context;
import android.util.Log;

/**
 * Debug and error logging under the app's tag.
 */
public class RxLogTool {
    private static final String TAG = "RxLogTool";

    public static void init(Context context) {
        RxTool.init(context);
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
