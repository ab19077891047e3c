package cn.org.beldavio.utils;

import android.content.Context;

import cn.org.beldavio.utils.rxutils.RxSPTool;

/**
 * Reads the same settings file as RxSPTool, with a caller-given default.
 */
public class SPUtil {

    public static boolean contains(Context context, String key) {
        return context.getSharedPreferences(RxSPTool.FILE_NAME, Context.MODE_PRIVATE).contains(key);
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(RxSPTool.FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
