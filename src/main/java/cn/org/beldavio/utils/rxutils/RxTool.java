package cn.org.beldavio.utils.rxutils;

import android.content.Context;

/**
 * Holds the application context that the other Rx tools fall back on.
 */
public class RxTool {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("RxTool.init was not called");
        }
        return context;
    }
}
