package cn.org.beldavio.updateapp;

import android.content.Context;

import java.io.File;

import cn.org.beldavio.utils.rxutils.RxAppTool;

/**
 * Hands a downloaded apk to the system installer.
 */
public class InstallAppUtil {
    public static void installApp(Context context, File apk) {
        RxAppTool.installApp(context, apk.getPath());
    }
}
