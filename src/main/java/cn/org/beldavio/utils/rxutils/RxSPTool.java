/*
 * Reads and writes strings in the private preferences file FILE_NAME, fetching the preferences
 * from the given context on every call.
 */
package cn.org.beldavio.utils.rxutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings kept in the app's "config" preferences; a missing key reads as "".
 */
public class RxSPTool {
    public static final String FILE_NAME = "config";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes asynchronously: a read right after sees the new value in memory, but the
        // disk write may still be pending.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
