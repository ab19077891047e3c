/*
 * Drives one apk download shown in notification 7 on the "lehe" channel: progress, pause and
 * resume from the notification's own button, then install. Download tasks run on an AsyncTask
 * executor replaced by a `PausedExecutorService`, so work runs only when the test calls `runAll`.
 * Each check applies the notification's current content views to a new parent, because the
 * notification is re-posted as its state changes. A second download in notification 8 shows that
 * installing closes only the first notification.
 */
package cn.org.beldavio.utils.notify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import cn.org.beldavio.utils.R;

/** An apk download in the "lehe" notification: progress, pause and resume, then the offer to install. */
@RunWith(RobolectricTestRunner.class)
public class LeheNotificationManagerTest {
    /**
     * Its file name, radio.apk, is also the download name. The second download replaces "radio"
     * with "tv".
     */
    private static final String APK_URL = "https://api.service.example/apk/download?name=radio.apk";

    @Test
    public void downloadShowsProgressPausesResumesAndOffersInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the storage roots of the first test that used it; a device has one, this test another.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Tasks queue here and run only on `runAll`.
        PausedExecutorService downloads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(downloads);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        new LeheNotificationManager().initNotificationChannel(app);
        // The last argument, 7, is the notification id checked below.
        LeheNotificationManager.showChannelNotification(app, "radio.apk", APK_URL, 7);
        assertNotNull(notifications.getNotificationChannel("lehe"));
        assertEquals("lehe", shadowOf(notifications).getNotification(7).getChannelId());
        View shown = shown(notifications, 7);
        assertEquals("正在下载radio", ((TextView) shown.findViewById(R.id.content)).getText().toString());

        // Paused before the download runs: it stops after its first piece and keeps it.
        click(shown, R.id.pause);
        downloads.runAll();
        ShadowLooper.idleMainLooper();
        File apk = new File(Environment.getExternalStorageDirectory(), "apkfile/radio.apk");
        // The partial file is non-empty and shorter than the bar's maximum of 100000.
        assertTrue(apk.length() > 0 && apk.length() < 100000);
        // The notification was re-posted, so its views are applied again before reading them.
        shown = shown(notifications, 7);
        ProgressBar bar = shown.findViewById(R.id.id_progressbar01);
        assertEquals(100000, bar.getMax());
        // While paused, the bar's progress equals the bytes on disk.
        assertEquals(apk.length(), bar.getProgress());
        assertEquals("开始", ((TextView) shown.findViewById(R.id.pause)).getText().toString());

        // Resumed: the rest comes and the notification offers the install.
        click(shown, R.id.pause);
        // The second `runAll` runs the resumed download to its end.
        downloads.runAll();
        ShadowLooper.idleMainLooper();
        // Compares the whole file with a fresh fetch of the same address, so no bytes are lost or
        // repeated at the pause point.
        try (InputStream in = new URL(APK_URL).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        shown = shown(notifications, 7);
        assertEquals("是否安装radio", ((TextView) shown.findViewById(R.id.content)).getText().toString());
        assertEquals(100000, ((ProgressBar) shown.findViewById(R.id.id_progressbar01)).getProgress());
        assertEquals(View.GONE, shown.findViewById(R.id.pause).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.control_bar).getVisibility());

        // Another download starts; "install" on the first notification installs the first apk and closes it.
        LeheNotificationManager.showChannelNotification(app, "tv.apk", APK_URL.replace("radio", "tv"), 8);
        // `shown` still holds the first notification's views from the last apply, so this presses
        // install on radio.apk.
        click(shown, R.id.yes);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/apkfile/radio.apk"));
        // Installing cancels notification 7 only and leaves 8 in place.
        assertNull(shadowOf(notifications).getNotification(7));
        assertNotNull(shadowOf(notifications).getNotification(8));
    }

    /**
     * Applies the posted notification's content views to a fresh `FrameLayout`. The returned view
     * is a snapshot, and clicks on it go through the handlers the views carry.
     */
    private static View shown(NotificationManager notifications, int id) {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(notifications).getNotification(id).contentView.apply(app, new FrameLayout(app));
    }

    /**
     * Idling after the click lets work posted by the click run before the next assertion.
     */
    private static void click(View shown, int id) {
        shown.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
