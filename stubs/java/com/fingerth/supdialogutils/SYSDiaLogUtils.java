/*
 * Stand-in for the SupDialogUtils library (com.fingerth.supdialogutils), which no registry serves. Only the
 * members the app calls: a progress dialog (one at a time) and a confirm dialog, built on the platform's
 * ProgressDialog and AlertDialog.
 */
package com.fingerth.supdialogutils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SYSDiaLogUtils {
    private static ProgressDialog progressDialog;
    /** The confirm dialog shown last; callers drop it when they close. */
    public static AlertDialog confirmDialog;

    public enum SYSDiaLogType {
        IosType
    }

    public enum SYSConfirmType {
        Tip
    }

    public interface ConfirmDialogListener {
        void onClickButton(boolean fromHeader, boolean positive);
    }

    public static void showIOSProgressDialog(Context context, String message) {
        showProgressDialog(context, SYSDiaLogType.IosType, message, true, null);
    }

    public static void showProgressDialog(Context context, SYSDiaLogType type, String message, boolean cancelable,
                                          DialogInterface.OnCancelListener cancelListener) {
        dismissProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setOnCancelListener(cancelListener);
        progressDialog.show();
    }

    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static void showConfirmDialog(Context context, boolean cancelable, SYSConfirmType type, String title,
                                         String message, ConfirmDialogListener listener) {
        confirmDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("确定", (d, w) -> listener.onClickButton(false, true))
                .setNegativeButton("取消", (d, w) -> listener.onClickButton(false, false))
                .show();
    }
}
