/*
 * Runs the app's update check against a live update server reached over HTTP, from the launcher
 * activity through to the install prompt. `publish` posts a build to the server and `check` runs
 * `UpdateAppManager.checkVersion` and waits for its callback. Each check answers with whatever
 * build was published last, so every `publish` must come before its check. With the installed
 * build published, no update screen starts and an older downloaded apk is deleted. With a newer
 * forced build, `UpdateAppActivity` opens a dialog with no cancel button, and its confirm button
 * queues a `DownloadManager` request. The test then acts as the download service and expects an
 * install intent and an install button.
 */
package cn.org.beldavio.updateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import cn.org.beldavio.launcher.MobileMainActivity;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * Base address of the update server; `publish` appends its endpoint path to it.
     */
    private static final String SERVER = "https://api.update-service.example/";

    /** The update server publishes a build of the app (the app identifies itself as com.example.shop). */
    private static void publish(int build, int isForce) throws Exception {
        // Publishes one build by a JSON POST and asserts a 200 reply, so a rejected publish fails
        // here rather than at a later check.
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + "app/publish").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            // The body is built by concatenation; `build` and `isForce` are ints, so nothing in it
            // needs escaping.
            o.write(("{\"appIdentifier\":\"com.example.shop\",\"appBuild\":" + build + ",\"appSummary\":\"修复问题\",\"isForce\":"
                    + isForce + "}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    private static VersionResponse check(MobileMainActivity screen) throws Exception {
        // Holds either the `VersionResponse` or the text "failed". The callback may write it from
        // another thread, and the reference makes that write visible to the polling loop.
        AtomicReference<Object> answer = new AtomicReference<>();
        new UpdateAppManager().checkVersion(screen, true, "app/checkVersion", new UpdateAppManager.Callback() {
            @Override
            public void onSuccess(VersionResponse versionResponse) {
                answer.set(versionResponse);
            }

            @Override
            public void onFailed() {
                answer.set("failed");
            }
        });
        // Polls for at most 200 × 50 ms = 10 s and idles the main looper each time, so callbacks
        // posted to the main thread can run.
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // A failed check leaves a String here, and the cast throws. A timeout returns null, and
        // the caller's `getContent()` throws.
        return (VersionResponse) answer.get();
    }

    @Test
    public void newerBuildIsOfferedDownloadedAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One external storage tree, as on a device (Robolectric gives its root and public folders apart).
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Sets the storage root to the parent of the public Downloads folder, so that folder lies
        // inside the root.
        ShadowEnvironment.setExternalStorageDirectory(downloadsDir.getParentFile().toPath());
        MobileMainActivity screen = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        // An apk from build 999, older than the installed 1000, which the check is expected to
        // remove.
        File oldApk = new File(downloadsDir, "update_launcher_999.apk");
        oldApk.getParentFile().mkdirs();
        Files.write(oldApk.toPath(), new byte[]{1});

        publish(1000, 0); // the installed build: no update
        assertEquals(1000, check(screen).getContent().getAppBuild());
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());
        // No update screen starts when the published build equals the installed one.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The old apk may be deleted asynchronously, so this waits up to 100 × 50 ms = 5 s for it
        // to go.
        for (int i = 0; i < 100 && oldApk.exists(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(oldApk.exists());

        publish(1001, 1);
        assertEquals(1001, check(screen).getContent().getAppBuild());
        // The offer is started from the application context, so it is read from the application's
        // shadow.
        Intent offer = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateAppActivity.class.getName(), offer.getComponent().getClassName());

        // Storage permissions are granted before the activity is built, so its setup finds them
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(UpdateAppActivity.class, offer).setup();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, ask.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility()); // forced: no cancel
        // Idling after the click lets work posted by the click run, which queues the download.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The download service fetches the apk from its address into the destination, then says it is done.
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        ShadowDownloadManager shadowDownloads = shadowOf(downloads);
        // The app's download request is looked up under `DownloadReceiver.DOWNLOAD_ID`.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowDownloads.getRequest(DownloadReceiver.DOWNLOAD_ID));
        File apk = new File(request.getDestination().getPath());
        // The destination file name carries the build number, here 1001.
        assertEquals("update_launcher_1001.apk", apk.getName());
        // Fetches the real bytes from the request's address, in place of the download service.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.write(apk.toPath(), in.readAllBytes());
        }
        // Total size and bytes so far both equal the file length, so the download reads as
        // complete.
        request.setTotalSize(apk.length());
        request.setBytesSoFar(apk.length());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast carries the same download id the receiver looks for.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, DownloadReceiver.DOWNLOAD_ID));
        ShadowLooper.idleMainLooper();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The served apk's text ends with its build, which shows the file on disk is build 1001.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).endsWith("build 1001"));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.update_str_click_to_install),
                progress.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
