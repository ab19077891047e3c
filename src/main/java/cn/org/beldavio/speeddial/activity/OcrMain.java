/*
 * Hosts a camera view for reading a number and hands the recognised text back to its caller. On
 * first launch, init copies the num.traineddata asset into the app's external files tree under
 * test/tessdata, and a preference flag skips the copy on later launches. A local broadcast with
 * the action "ijia.ocrreceiver" and an "ocrphone" extra becomes this activity's result with code 1
 * and closes the screen. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package cn.org.beldavio.speeddial.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.speeddial.R;
import cn.org.beldavio.speeddial.weight.CameraView;
import cn.org.beldavio.speeddial.weight.RecycledImageView;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OcrMain extends BaseActivity {

    /**
     * Despite its name, this is the action string the local broadcast must carry.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "ijia.ocrreceiver";
    private BroadcastReceiver mOcrReceiver;
    String sdPath,filename ;
    CameraView mCameraView;
    RecycledImageView mImageView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speeddial_ocrmain);
        mCameraView = (CameraView) findViewById(R.id.main_camera);
        mImageView = (RecycledImageView) findViewById(R.id.main_image);
        init();
        registerReceiver();
        // Hands the image view to the camera view through its tag.
        mCameraView.setTag(mImageView);
    }

    /**
     * Closes without setting a result, so the caller gets RESULT_CANCELED with null data.
     * SpeeddialMainActivity tolerates that by catching the failed read.
     */
    public void onClick(View v){
        finish();
    }

    private void init(){
        //获取内置SD卡路径
        sdPath = Environment.getExternalStorageDirectory().getPath()+ File.separator + "Android/data/" + getPackageName()+"/files";
        filename=sdPath+"/test/tessdata/num.traineddata";
        //根据首选项标记判断训练后的数字文件是否已复制
        SharedPreferences sp=getSharedPreferences("ocr_test", MODE_PRIVATE);
        // "run" stays 0 until a copy succeeds, and commit writes it synchronously. A failed copy
        // is retried on the next launch.
        if(sp.getInt("run", 0)==0){
            try {
                copyBigDataToSD(filename);
                sp.edit().putInt("run",1).commit();
                RxLogTool.d(" 载入完成");
            } catch (IOException e) {
                e.printStackTrace();
                RxLogTool.d(" 载入报错"+e);
            }
        }
    }

    private void copyBigDataToSD(String strOutFileName) throws IOException {
        getExternalFilesDir(null).getAbsolutePath();
        // mkdirs creates the whole tessdata path. The FileOutputStream below truncates any
        // existing file before the copy.
        File f = new File(sdPath+File.separator + "test/tessdata/");
        f.mkdirs();
        File f2 = new File(sdPath+File.separator + "test/tessdata/num.traineddata");
        f2.createNewFile();
        InputStream myInput = null;
        OutputStream myOutput = new FileOutputStream(strOutFileName);
        try {
        myInput = getAssets().open("num.traineddata");
        // Copies in 1024-byte chunks until read returns -1. Both streams close in finally even if
        // the asset cannot be opened.
        byte[] buffer = new byte[1024];
        int length = myInput.read(buffer);
        while (length > 0) {
            myOutput.write(buffer, 0, length);
            length = myInput.read(buffer);
        }
        myOutput.flush();
        } finally {
            if (myInput != null) {
                myInput.close();
            }
            myOutput.close();
        }
    }

    private void registerReceiver() {
        mOcrReceiver = new OcrReceiver();
        IntentFilter filter = new IntentFilter(SYSTEM_DIALOG_REASON_KEY);
        LocalBroadcastManager.getInstance(this).registerReceiver(mOcrReceiver, filter);
    }

    public class OcrReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An empty or missing "ocrphone" is ignored, and the screen stays open for another
            // try.
            if (action.equals(SYSTEM_DIALOG_REASON_KEY)) {
                Bundle bundle=intent.getExtras();
                String OCR=bundle.getString("ocrphone");
                RxLogTool.d(" 收到广播"+OCR);
                if(!TextUtils.isEmpty(OCR)) {
                    new Intent();
                    intent.putExtra("ocrphone", OCR);
                    // The received intent itself becomes the result data with code 1. The caller
                    // reads "ocrphone" under request code 1 without checking the result code.
                    OcrMain.this.setResult(1, intent);
                    finish();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the same LocalBroadcastManager used in registerReceiver.
        if (mOcrReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mOcrReceiver);
        }
    }


}
