/*
 * Opens the camera when its surface appears and releases it when the surface goes, so the preview
 * lasts only as long as the surface. A tap raises busy and arms a single preview callback.
 * onPreviewFrame turns that frame into a bitmap and shows it, then starts a new thread that
 * recognises the digits and lowers busy when done, so taps during a capture are ignored. The
 * fields camera and busy are shared by the click handler, the surface callbacks and that thread.
 */
package cn.org.beldavio.speeddial.weight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.googlecode.tesseract.android.TessBaseAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;

import cn.org.beldavio.utils.rxutils.RxLogTool;

/**
 * The OCR screen's camera preview. A tap takes the current frame, shows it in the ImageView set as
 * this view's tag, reads the digits in it with Tesseract (trained data "num", copied by OcrMain to
 * files/test/tessdata) and sends them as an in-app broadcast "ijia.ocrreceiver" with extra "ocrphone".
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String ACTION_OCR = "ijia.ocrreceiver";
    private Camera camera;
    /**
     * Volatile because the recognition thread clears it while the UI thread reads it in the click
     * handler.
     */
    private volatile boolean busy;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (camera != null && !busy) {
                    busy = true;
                    // One-shot: the camera delivers only the next frame to onPreviewFrame and then
                    // stops calling back until the next tap.
                    camera.setOneShotPreviewCallback(CameraView.this);
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            RxLogTool.d(" camera " + e);
            // Releasing on failure leaves camera null, and the click handler and surfaceChanged
            // then do nothing.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            // Stops and restarts the preview so it resumes after the surface changes; no camera
            // parameters are changed here.
            camera.stopPreview();
            camera.startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            // Clears busy as well, so a capture cut off by the surface going away does not block
            // taps on the next camera.
            busy = false;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // The size comes from the camera's parameters because the NV21 buffer carries no
        // dimensions; compressing to JPEG at quality 90 and decoding it back is how the YUV bytes
        // become a Bitmap.
        Camera.Size size = cam.getParameters().getPreviewSize();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(data, ImageFormat.NV21, size.width, size.height, null)
                .compressToJpeg(new Rect(0, 0, size.width, size.height), 90, jpeg);
        final Bitmap frame = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        // Only an ImageView tag receives the frame; with any other tag, or none, the frame is
        // still recognised.
        if (getTag() instanceof ImageView) {
            ((ImageView) getTag()).setImageBitmap(frame);
        }
        // Tesseract runs on its own thread so the preview callback returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String digits = recognise(frame);
                // No digits, or missing trained data, means no broadcast.
                if (!digits.isEmpty()) {
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(ACTION_OCR).putExtra("ocrphone", digits));
                }
                // Lowered only after the broadcast is sent, so a new tap cannot start a capture
                // before this one is finished.
                busy = false;
            }
        }).start();
    }

    /** The digits Tesseract reads in the picture; "" when its trained data is missing. */
    private String recognise(Bitmap picture) {
        // A fresh engine for each picture, ended in finally even on the early return, so nothing
        // is held between taps.
        TessBaseAPI tess = new TessBaseAPI();
        try {
            File dataDir = new File(getContext().getExternalFilesDir(null), "test");
            // The data path must end in a separator, and Tesseract looks for the tessdata folder
            // inside it.
            if (!tess.init(dataDir.getPath() + File.separator, "num")) {
                return "";
            }
            tess.setVariable(TessBaseAPI.VAR_CHAR_WHITELIST, "0123456789");
            tess.setImage(picture);
            // The whitelist limits recognition to digits, but spaces and line breaks can still
            // appear, so every non-digit is stripped; for example "12 34\n" becomes "1234".
            return tess.getUTF8Text().replaceAll("\\D", "");
        } finally {
            tess.end();
        }
    }
}
