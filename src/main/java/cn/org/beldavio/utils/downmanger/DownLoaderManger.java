/*
 * Callers go through getInstance, then addTask for each file, then start, stop or restart by url;
 * start does nothing for a url never added. tasks and running are plain HashMaps used by these
 * calls and by onPostExecute on the main thread, and AsyncTask.execute must be called from the
 * main thread too. A finished download deletes its row, so adding and starting the same url again
 * fetches it from byte 0.
 */
package cn.org.beldavio.utils.downmanger;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import cn.org.beldavio.utils.SqlIteDateBase.StuDBHelper;
import cn.org.beldavio.utils.apiface.OnProgressListener;
import cn.org.beldavio.utils.bean.FileInfo;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads files over HTTP into one folder, one task per url, one at a time, and reports the progress to a
 * listener on the main thread. How far each unfinished url got is kept in the given helper's database (table
 * download_info), so a stopped download goes on where it stopped: the rest is asked for with a Range header.
 */
public class DownLoaderManger {
    private static final String TABLE = "download_info";
    private static DownLoaderManger instance;
    private final StuDBHelper helper;
    private volatile OnProgressListener listener;
    private final String dir;
    private final Map<String, FileInfo> tasks = new HashMap<>();
    private final Map<String, DownloadTask> running = new HashMap<>();

    private DownLoaderManger(StuDBHelper helper, OnProgressListener listener, String dir) {
        this.helper = helper;
        this.listener = listener;
        this.dir = dir;
        helper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (url TEXT PRIMARY KEY, name TEXT, finished INTEGER)");
    }

    public static synchronized DownLoaderManger getInstance(StuDBHelper helper, OnProgressListener listener, String dir) {
        // The same helper keeps the first instance and its dir; only the listener is swapped. A
        // different helper builds a new instance with empty task maps.
        if (instance == null || instance.helper != helper) {
            instance = new DownLoaderManger(helper, listener, dir);
        }
        instance.listener = listener;
        return instance;
    }

    /** Registers a file to download; an unfinished download of the same url is kept and goes on. */
    public void addTask(FileInfo info) {
        tasks.put(info.getUrl(), info);
        ContentValues values = new ContentValues();
        values.put("url", info.getUrl());
        values.put("name", info.getName());
        values.put("finished", 0);
        // CONFLICT_IGNORE keeps an existing row with its finished count, so a re-added url
        // resumes. The stored name is not updated, but the task writes under the name held in
        // tasks.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void start(String url) {
        FileInfo info = tasks.get(url);
        if (info == null || running.containsKey(url)) {
            return;
        }
        DownloadTask task = new DownloadTask(info);
        // Registered before execute, so a second start for the url is ignored until this task
        // ends.
        running.put(url, task);
        task.execute();
    }

    /** Stops the download after the piece it is writing; what it has stays for restart. */
    public void stop(String url) {
        // Removed at once, so start can queue a new task for the url. With AsyncTask's default
        // serial executor, that task runs after this one returns and resumes from the stored
        // count.
        DownloadTask task = running.remove(url);
        if (task != null) {
            task.stopped = true;
        }
    }

    public void restart(String url) {
        start(url);
    }

    private class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
        private final FileInfo info;
        private volatile boolean stopped;

        DownloadTask(FileInfo info) {
            this.info = info;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            SQLiteDatabase db = helper.getWritableDatabase();
            String[] key = {info.getUrl()};
            long finished = 0;
            Cursor cursor = db.query(TABLE, new String[]{"finished"}, "url = ?", key, null, null, null);
            // No row, for example after a finished download's row was deleted, means a start from
            // byte 0.
            if (cursor.moveToFirst()) {
                finished = cursor.getLong(0);
            }
            cursor.close();
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
                if (finished > 0) {
                    conn.setRequestProperty("Range", "bytes=" + finished + "-");
                }
                int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    finished = 0;//服务器给的是整个文件
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code + " for " + info.getUrl());
                }
                // For example, 5000 bytes stored and 3000 left gives 8000. With no Content-Length
                // the call returns -1, so length falls one below the start and no progress is
                // posted until the end.
                long length = finished + conn.getContentLengthLong();
                new File(dir).mkdirs();
                try (InputStream in = conn.getInputStream();
                     RandomAccessFile file = new RandomAccessFile(new File(dir, info.getName()), "rw")) {
                    // Cuts the file to the recorded count: bytes written after the last update are
                    // dropped, and a 200 reply truncates it to 0 before rewriting.
                    file.setLength(finished);
                    file.seek(finished);
                    ContentValues values = new ContentValues();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        file.write(buffer, 0, n);
                        finished += n;
                        values.put("finished", finished);
                        // The row is updated after each buffer is written, so the stored count
                        // never runs ahead of the file.
                        db.update(TABLE, values, "url = ?", key);
                        if (finished < length) {
                            // Cast to int, so sizes past 2147483647 bytes wrap.
                            publishProgress((int) length, (int) finished);
                        }
                        // A stop that arrives while the last buffer completes the file is ignored,
                        // and the download finishes.
                        if (stopped && finished != length) {
                            return false;
                        }
                    }
                }
                db.delete(TABLE, "url = ?", key);
                // Progress equal to max tells the listener the file is complete.
                publishProgress((int) finished, (int) finished);
                return true;
            } catch (IOException e) {
                RxLogTool.e("download " + info.getUrl() + ": " + e);
                return false;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            listener.updateProgress(values[0], values[1]);
        }

        @Override
        protected void onPostExecute(Boolean done) {
            // After stop and start, running may hold a newer task for this url; only this task's
            // own entry is removed.
            if (running.get(info.getUrl()) == this) {
                running.remove(info.getUrl());
            }
        }
    }
}
