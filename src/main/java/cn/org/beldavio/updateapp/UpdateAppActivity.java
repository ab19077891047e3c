/*
 * Shows an update prompt for a VersionBean passed in the launching intent, then downloads the APK
 * with the system DownloadManager and tracks it in a progress dialog. Once storage permissions are
 * granted, the prompt's update button calls startDownload. That enqueues the file, records its ID
 * in DownloadReceiver.DOWNLOAD_ID and registers a content observer, whose change notification
 * starts a two-second poll of bytes and status. Poll results travel as Handler messages to the
 * main thread, where they move the progress bar or switch the dialog to a failed state. Completion
 * arrives as an ACTION_DOWN_COMPLETE broadcast from DownloadReceiver, and release() stops polling
 * and observing on failure, completion and destroy.
 */
package cn.org.beldavio.updateapp;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UpdateAppActivity extends AppCompatActivity {
    private ProgressDialog materialDialog;
    private DownloadManager downloadManager;
    /**
     * Update details from the launching intent; when null, showDialog finishes the activity.
     */
    private VersionResponse.VersionBean versionBean;
    public static final int HANDLE_DOWNLOAD = 0x1;
    private ScheduledExecutorService scheduledExecutorService;
    private DownloadChangeObserver downloadObserver;
    /**
     * ID returned by DownloadManager.enqueue for the current download. It is 0 before the first
     * enqueue and is replaced on each retry.
     */
    private long downloadId;
    /**
     * Set when progress reaches 100, either by polling or by the completion broadcast;
     * positiveClick installs only when it is true.
     */
    private boolean downloadComplete;
    public static final int REQUEST_LOCATION_PERMISSION_CODE = 6;
    public static final String ACTION_DOWN_COMPLETE = "cn.org.beldavio.updateapp.ACTION_DOWN_COMPLETE";
    /**
     * Extra key for the outcome in ACTION_DOWN_COMPLETE: DownloadManager.STATUS_FAILED for a
     * failure, 0 otherwise.
     */
    public static final String EXTRA_STATUE = "status";
    private BroadcastReceiver downloadCompleteReceiver;

    /**
     * Buttons of the progress dialog, available only after it is first shown; later code changes
     * their text and View listeners directly.
     */
    private Button btnPositive;
    private Button btnNegative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, the status bar is made translucent over this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getIntentData();
        // When permissions are missing, checkPermission starts the request and the prompt is shown
        // later from onRequestPermissionsResult.
        if (checkPermission()) {
            showDialog();
        }
        // Receives the outcome that DownloadReceiver broadcasts. Any status other than failed
        // counts as finished, so the bar is forced to 100 and the install button appears even if
        // polling had not caught up.
        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int status = intent.getIntExtra(EXTRA_STATUE, 0);
                if (status == DownloadManager.STATUS_FAILED) {
                    downloadFailed();
                } else {
                    updateProgressDialog(100);
                    downloadComplete();
                }
            }
        };
        IntentFilter downLoadFinishIntentFilter = new IntentFilter(ACTION_DOWN_COMPLETE);
        // Registered here and unregistered in onDestroy, so the result reaches the dialog only
        // while the activity exists.
        registerReceiver(downloadCompleteReceiver, downLoadFinishIntentFilter);
    }

    public void getIntentData() {
        if (getIntent() != null) {
            versionBean = getIntent().getParcelableExtra("versionBean");
        } else {
            finish();
        }

    }

    public void showDialog() {
        if (versionBean != null) {
            // The summary may contain literal backslash-n sequences, which are turned into real
            // line breaks.
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.hint_check_new_version))
                    .setMessage(versionBean.getAppSummary().replace("\\n", "\n"))
                    .setPositiveButton(getString(R.string.update_sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startDownload();
                        }
                    });
            // A forced update (isForce 1) gets no cancel button. With setCancelable(false) below,
            // back and outside touches cannot dismiss the prompt either, so the update button is
            // the only way out.
            if (versionBean.getIsForce() != 1) {
                builder.setNegativeButton(getString(R.string.update_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishWithIsForce();
                    }
                });
            }

            builder.setCancelable(false);
            builder.create().show();
        } else {
            finish();
        }
    }

    private void finishWithIsForce() {
        finish();
    }

    /**
     * Builds the dialog once and reuses it on retries. The DialogInterface listeners only forward
     * to the matching View listeners, and they are used until the buttons receive their own View
     * listeners after show.
     */
    private void showDownloadProgressDialog() {
        if (materialDialog == null) {
            materialDialog = new ProgressDialog(this);
            materialDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            materialDialog.setTitle(getString(R.string.update_str_downloading));
            materialDialog.setCanceledOnTouchOutside(false);
            materialDialog.setCancelable(false);
            materialDialog.setMax(100);
            materialDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.update_str_background_downloading), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    backgroundDownloadClick.onClick(btnPositive);
                }
            });
            materialDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.update_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelClick.onClick(btnNegative);
                }
            });
        }
        if (!materialDialog.isShowing()) {
            materialDialog.show();
            // getButton returns the buttons only after the dialog has been shown, which is why
            // they are captured here rather than at creation.
            btnPositive = materialDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            btnNegative = materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Log.i("UAA", "------>" + btnPositive);
        }
    }

    /**
     * Offers a retry in the same dialog and stops polling and observing. A retry builds a fresh
     * observer and executor in download().
     */
    private void downloadFailed() {
        if (materialDialog != null) {
            materialDialog.setMessage(getString(R.string.update_error_download_failed));
            btnPositive.setText(getString(R.string.update_str_re_download));
            btnPositive.setOnClickListener(downloadClick);
            btnNegative.setText(getString(R.string.update_cancel));
            btnNegative.setOnClickListener(cancelClick);
        }
        // Cleanup runs even when no dialog exists.
        release();
    }

    private void updateProgressDialog(int progress) {
        if (materialDialog != null) {
            materialDialog.setProgress(progress);
            // progress is a percentage against the dialog's max of 100. At 100 the positive button
            // becomes install, and the negative button is blanked and does nothing when clicked.
            if (progress >= 100) {
                downloadComplete = true;
                materialDialog.setMessage(getString(R.string.update_str_download_complete));
                btnPositive.setText(getString(R.string.update_str_click_to_install));
                // Setting a View listener on a dialog button replaces the dialog's own click
                // handling, so the dialog no longer dismisses itself on that click.
                btnPositive.setOnClickListener(positiveClick);
                btnNegative.setText("");
                btnNegative.setOnClickListener(null);
            }
        }
    }

    /**
     * On a retry, downloadManager is already set and the earlier download is removed before a new
     * one is enqueued. On the first call it is still null and nothing is removed.
     */
    private void startDownload() {
        if (downloadManager != null) {
            downloadManager.remove(downloadId);
        }
        // The update_launcher_ prefix is what UpdateAppManager.delOldApk looks for when it cleans
        // up old files.
        download(versionBean.getAppUrl(), "update_launcher_" + versionBean.getAppBuild() + ".apk");
        showDownloadProgressDialog();
        // materialDialog is set at this point because showDownloadProgressDialog creates it if
        // needed. The buttons are reset because a previous failure may have switched them to the
        // retry state.
        if (materialDialog != null) {
            materialDialog.setMessage(getString(R.string.update_str_downloading));
            btnPositive.setText(getString(R.string.update_str_background_downloading));
            btnPositive.setOnClickListener(backgroundDownloadClick);
            btnNegative.setText(getString(R.string.update_cancel));
            btnNegative.setOnClickListener(cancelClick);
            materialDialog.show();
        }
    }


    private View.OnClickListener downloadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startDownload();
        }
    };

    private View.OnClickListener positiveClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Installs only after the download finished; in either case the dialog closes and the
            // activity ends.
            if (downloadComplete) {
                installApk(downloadId);
            }
            materialDialog.dismiss();
            finishWithIsForce();
        }
    };

    /**
     * Leaves the download running in DownloadManager and closes the activity; the outcome is then
     * handled by DownloadReceiver alone.
     */
    private View.OnClickListener backgroundDownloadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
            finishWithIsForce();
        }
    };

    private View.OnClickListener cancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only a forced update removes the download on cancel. Otherwise the download keeps
            // going after the activity finishes.
            if (versionBean != null && versionBean.getIsForce() == 1) {
                cancelDownload();
            }
            materialDialog.dismiss();
            finishWithIsForce();
        }
    };

    /**
     * Each call creates a new observer, whose constructor also creates a new scheduled executor,
     * and registers it before enqueueing so the first change of the download is seen.
     */
    public void download(String apkUrl, String fileName) {
        downloadObserver = new DownloadChangeObserver();
        registerContentObserver();
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(apkUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The MIME type is looked up from the URL's file extension; an unknown extension yields
        // null.
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(apkUrl)));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        // Saved to the public Downloads folder, which needs the storage permissions checked in
        // checkPermission.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadId = downloadManager.enqueue(request);
        // Shared with DownloadReceiver so it reacts only to broadcasts for this download.
        DownloadReceiver.DOWNLOAD_ID = downloadId;
    }

    private void cancelDownload() {
        if (downloadManager != null) {
            downloadManager.remove(downloadId);
        }
    }

    /**
     * Consuming the back key press leaves the dialog buttons as the only way to leave the
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both storage permissions must already be granted. Otherwise a request is started and false
     * is returned, and the flow resumes in onRequestPermissionsResult.
     */
    public boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //拥有权限，执行操作
            return true;
        } else {
            //没有权限，向系统申请该权限。
            requestPermissions();
            return false;
        }
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(UpdateAppActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_LOCATION_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION_CODE) {
            // Results come in the order requested, write first and then read, and both must be
            // granted. A denial shows a toast and closes the activity.
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                //用户同意使用写SD卡
                showDialog();
            } else {
                //用户不同意
                Toast.makeText(getApplicationContext(), getString(R.string.update_str_no_permission_hint),
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            // Any other request code also closes the activity.
            finish();
        }
    }


    private void downloadComplete() {
        release();
    }

    /**
     * Runs on the executor thread. The query result is posted to downLoadHandler so the dialog is
     * touched only on the main thread. arg1 carries the bytes so far, arg2 the total and obj the
     * boxed status.
     */
    private void updateProgress() {
        int[] bytesAndStatus = getBytesAndStatus(downloadId);
        downLoadHandler.sendMessage(downLoadHandler.obtainMessage(HANDLE_DOWNLOAD, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
    }

    private void registerContentObserver() {
        //注册数据库监听器
        if (downloadObserver != null) {
            // Watches the downloads provider URI. Its change notification starts the progress
            // polling in DownloadChangeObserver.onChange.
            getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"),
                    false, downloadObserver);
        }
    }

    /**
     * Bound to the main thread's looper because the activity is constructed there. It is also
     * given to the observer, so onChange is delivered on this thread.
     */
    public Handler downLoadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLE_DOWNLOAD: {
                    // A failed status ends polling and puts the dialog in the retry state.
                    if (msg.obj != null && ((Integer) msg.obj).intValue() == DownloadManager.STATUS_FAILED) {
                        downloadFailed();
                    } else if (msg.arg1 >= 0 && msg.arg2 > 0) {
                        float cp = ((float) msg.arg1 / (float) msg.arg2);
                        updateProgressDialog((int) (cp * 100));
                    }
                    break;
                }
            }

        }
    };

    /**
     * 查询下载进度和状态,16表示下载失败
     */
    private int[] getBytesAndStatus(long downloadId) {
        // Defaults are -1 bytes, -1 total and status 0, and they are returned unchanged when the
        // download row is not found.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    private void unregisterContentObserver() {
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    /**
     * Stops the poll and drops any queued progress messages, so no late message moves the dialog
     * after a failure or completion.
     */
    private void close() {
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
        }
        if (downLoadHandler != null) {
            downLoadHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Created once per download attempt; onChange runs on downLoadHandler's thread.
     */
    private class DownloadChangeObserver extends ContentObserver {
        public DownloadChangeObserver() {
            super(downLoadHandler);
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }

        private Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                updateProgress();
            }
        };

        /**
         * Schedules progressRunnable to run at once and then every two seconds on the
         * single-thread executor, until close() shuts it down.
         */
        @Override
        public void onChange(boolean selfChange) {
            //定时更新进度
            scheduledExecutorService.scheduleAtFixedRate(progressRunnable, 0, 2, TimeUnit.SECONDS);
        }
    }


    /**
     * Shows the failure toast when the manager is unset, the download has no URI, or the lookup or
     * install start throws.
     */
    private void installApk(long reference) {
        try {
            if (downloadManager != null) {
                Uri uri = downloadManager.getUriForDownloadedFile(reference);
                if (uri != null) {
                    DownLoadBean downLoadBean = getRealFilePath(downloadManager, reference);
                    InstallAppUtil.installApp(this, new File(downLoadBean.getFilePath()));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(getApplicationContext(), getString(R.string.update_error_download_failed),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up a download's local path and status. It returns null only for a null manager.
     * Otherwise it returns a bean whose path and status stay unset when the row or column is
     * missing.
     */
    public static DownLoadBean getRealFilePath(DownloadManager downloadManager, long downloadId) {
        if ( null == downloadManager ) {
            return null;
        }
        DownLoadBean bean = new DownLoadBean();
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        try {
            if (c != null && c.moveToFirst()) {
                // Above API 23 the path comes from COLUMN_LOCAL_URI, since COLUMN_LOCAL_FILENAME
                // is deprecated from API 24; older versions read the file name column directly.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//7.0+
                    String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (uriString != null) {
                        bean.setFilePath(Uri.parse(uriString).getPath());
                    }
                } else {
                    int fileUriIdx = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                    if (fileUriIdx > -1) {
                        String fileUri = c.getString(fileUriIdx);
                        bean.setFilePath(fileUri);
                    }
                }
                int statue = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                if (statue > -1) {
                    bean.setStatus(c.getInt(statue));
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bean;
    }

    /**
     * Shared cleanup for failure, completion and destroy: it stops polling, then stops observing
     * the downloads provider.
     */
    private void release() {
        close();
        unregisterContentObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also unregisters the completion receiver registered in onCreate.
        release();
        if (downloadCompleteReceiver != null) {
            unregisterReceiver(downloadCompleteReceiver);
        }

    }
}
