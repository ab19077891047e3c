/*
 * Stand-in for the QR scan screen (com.google.zxing.activity.CaptureActivity of the zxing Android
 * libraries), which no registry serves. The camera is a device and is not rebuilt: the screen says so and
 * returns without a result. A scan would come back as the extra "qr_scan_result".
 */
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    public static final String RESULT = "qr_scan_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("扫一扫：没有可用的相机");
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
