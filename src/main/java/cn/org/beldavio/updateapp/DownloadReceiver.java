/*
 * Listens for DownloadManager completion and notification-click broadcasts, and acts only on the
 * download whose ID UpdateAppActivity stored in DOWNLOAD_ID. For that download it reads the local
 * path and status through UpdateAppActivity.getRealFilePath. On success it starts installation. It
 * then rebroadcasts the outcome as ACTION_DOWN_COMPLETE so the activity's dialog can update.
 */
package cn.org.beldavio.updateapp;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class DownloadReceiver extends BroadcastReceiver {
    /**
     * ID of the current update download, written by UpdateAppActivity.download right after
     * enqueueing; it stays 0 until then.
     */
    public static long DOWNLOAD_ID=0;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("UpdateAppActivity", "广播监听："+intent.getAction());
        if (TextUtils.isEmpty(action)) return;
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // Both actions pass through the same ID check, so a click on the notification also
            // triggers the install once the file exists.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            loadDownInfo(context, downloadId);
            Log.i("UpdateAppActivity", "广播监听下载完成");
        }else if(DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)){
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            Log.i("UpdateAppActivity", "广播监听下载完成");
            loadDownInfo(context, downloadId);
        }

    }


    private void loadDownInfo(Context context, long downloadId) {
        if (DOWNLOAD_ID == downloadId) {
            DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            try{
                Uri uri = dManager.getUriForDownloadedFile(downloadId);
                DownLoadBean downLoadBean = UpdateAppActivity.getRealFilePath(dManager, downloadId);
                // A broadcast goes out only when the file has a URI or the download failed. Any
                // other state sends nothing. Status 0 in the extra tells the activity the download
                // succeeded.
                if (uri != null || downLoadBean.getStatus()==DownloadManager.STATUS_FAILED) {
                    Intent intent = new Intent(UpdateAppActivity.ACTION_DOWN_COMPLETE);
                    if(downLoadBean.getStatus()==DownloadManager.STATUS_FAILED){
                        intent.putExtra(UpdateAppActivity.EXTRA_STATUE, DownloadManager.STATUS_FAILED);
                    }else {
                        intent.putExtra(UpdateAppActivity.EXTRA_STATUE, 0);
                        InstallAppUtil.installApp(context.getApplicationContext(),new File(downLoadBean.getFilePath()));
                    }
                    context.sendBroadcast(intent);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
