/*
 * The one-argument forms use the context stored by RxTool.init and throw IllegalStateException if
 * init has not run. The three-argument form uses the caller's context and picks long or short from
 * isLong.
 */
package cn.org.beldavio.utils.rxutils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts on the application context.
 */
public class RxToast {

    public static void showToast(String msg) {
        Toast.makeText(RxTool.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String msg, boolean isLong) {
        Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToastShort(String msg) {
        Toast.makeText(RxTool.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
