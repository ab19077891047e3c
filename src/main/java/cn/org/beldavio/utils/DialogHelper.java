package cn.org.beldavio.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one "loading" dialog the list screens show while they wait for the server.
 */
public class DialogHelper {
    private static final DialogHelper INSTANCE = new DialogHelper();
    private ProgressDialog dialog;

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    public void show(Context context, String message) {
        close();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.show();
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
