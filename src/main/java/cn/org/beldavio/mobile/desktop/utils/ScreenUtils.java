package cn.org.beldavio.mobile.desktop.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, which the filter popups take as their width.
 */
public class ScreenUtils {

    public static int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
