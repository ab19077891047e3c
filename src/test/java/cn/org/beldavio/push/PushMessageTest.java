/*
 * Robolectric tests that feed JPush custom-message broadcasts to the app and follow what they
 * cause: a posted notification whose tap opens a push screen, or a push screen started at once, in
 * text, gallery or video form. freshProcess resets PushManager's private registration flag on its
 * singleton before each test. receive broadcasts a message JSON that message() builds, and
 * notifications() reads what the shadow NotificationManager holds. Started activities are popped
 * from the application's shadow and built with their intents, so each screen sees exactly the
 * extras the push code put there.
 */
package cn.org.beldavio.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.JzvdStd;
import cn.org.beldavio.push.bean.ImageInfo;
import cn.org.beldavio.push.ui.FullScreenVideoActivity;
import cn.org.beldavio.push.ui.GalleryActivity;
import cn.org.beldavio.push.ui.TextActivity;
import cn.org.beldavio.push.ui.VideoActivity;
import cn.org.beldavio.speech.SpeechService;
import cn.org.beldavio.utils.rxutils.RxSPTool;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private Application app;

    /**
     * Push was started by the Application (PushHelper.initPush); the registration id it asked for arrives
     * now. The host keeps one process for all tests, so the id handed on in an earlier test is forgotten,
     * as a fresh process would not know it.
     */
    @Before
    public void freshProcess() throws Exception {
        // The flag is private, so it is reached by reflection. The set writes it on the instance
        // returned by the Kotlin companion's getInstance.
        java.lang.reflect.Field handedOn = PushManager.class.getDeclaredField("hasReceivedRegistrationId");
        handedOn.setAccessible(true);
        handedOn.set(PushManager.Companion.getInstance(), false);
        app = RuntimeEnvironment.getApplication();
        // Idling runs the work queued at app start, including the registration id arriving, before
        // the test body reads it.
        ShadowLooper.idleMainLooper();
    }

    /** A custom message as the push service broadcasts it to the app. */
    private void receive(String json) {
        // setPackage limits delivery to this app's receivers. Idling afterwards lets the
        // receiver's handling and anything it posts finish.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, json));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Title and content are inserted without escaping, so they must not contain quotes or
     * backslashes. jumpInfo is spliced in raw and must already be JSON. For example, message(1,
     * "a", "b", "{}") gives
     * {"type":1,"body":{"style":1,"notifyTitle":"a","notifyContent":"b","jumpInfo":{}}}.
     */
    private static String message(int style, String title, String content, String jumpInfo) {
        return "{\"type\":1,\"body\":{\"style\":" + style + ",\"notifyTitle\":\"" + title + "\",\"notifyContent\":\""
                + content + "\",\"jumpInfo\":" + jumpInfo + "}}";
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void messageNotifiesAndItsTapOpensTheTextScreenWhichSpeaks() throws Exception {
        String regId = JPushInterface.getRegistrationID(app);
        assertFalse(regId.isEmpty());
        // The id the push SDK reports must also have been stored in shared preferences under
        // regid_key.
        assertEquals(regId, RxSPTool.getString(app, "regid_key"));

        // The SpeechService start that the app queued is created and started here, so the service
        // is running before the message arrives.
        Robolectric.buildService(SpeechService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // In params, content is the text to display and speechContent is the text to speak. The
        // later asserts show that the two are kept apart.
        receive(message(1, "社区通知", "明天体检", "{\"routerPath\":\"/launcherPush/pushTextActivity\",\"params\":"
                + "{\"title\":\"体检\",\"content\":\"明天上午九点在社区医院体检\",\"speechContent\":\"明天上午九点体检\"}}"));

        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("社区通知", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("明天体检", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the notification's PendingIntent stands in for the user's tap. Robolectric
        // records the activity it starts.
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<TextActivity> screen = Robolectric.buildActivity(TextActivity.class, opened).setup();
        assertEquals("明天上午九点在社区医院体检", ((TextView) screen.get().findViewById(R.id.tvContent)).getText().toString());
        // Only the start of the title view is checked, so anything the screen appends after the
        // pushed title is allowed.
        assertTrue(((TextView) screen.get().findViewById(R.id.tvTitle)).getText().toString().startsWith("体检"));
        // Speaking happens after setup, so the looper is idled before the last TextToSpeech
        // instance is read.
        ShadowLooper.idleMainLooper();
        // The spoken text is speechContent, not the longer content that the screen displays.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("明天上午九点体检", tts.getLastSpokenText());
        screen.destroy();
        ShadowLooper.idleMainLooper();
        assertTrue("closing the screen stops the speech", tts.isStopped());
    }

    @Test
    public void autoOpenMessageShowsTheGalleryAtOnceAndAnEmptyOneNotifiesNothing() {
        // With an empty title and content, no notification is posted even though a route is given.
        receive(message(1, "", "", "{\"routerPath\":\"/launcherPush/pushTextActivity\"}"));
        assertTrue(notifications().isEmpty());

        // imgListJson is a JSON array carried as a string inside the JSON, which is why its quotes
        // are escaped twice. Style 3 starts the screen directly instead of notifying.
        receive(message(3, "", "", "{\"routerPath\":\"/launcherPush/galleryActivity\",\"params\":{\"content\":\"活动照片\","
                + "\"imgListJson\":\"[{\\\"id\\\":\\\"1\\\",\\\"imgUrl\\\":\\\"https://api.service.example/files/1.png\\\"},"
                + "{\\\"id\\\":\\\"2\\\",\\\"imgUrl\\\":\\\"https://api.service.example/files/2.png\\\"}]\"}}"));
        assertTrue(notifications().isEmpty());
        Intent opened = shadowOf(app).getNextStartedActivity();
        GalleryActivity screen = Robolectric.buildActivity(GalleryActivity.class, opened).setup().get();
        assertEquals("活动照片", ((TextView) screen.findViewById(R.id.tvContent)).getText().toString());
        // Two images give two pager pages and two indicator children.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.layoutIndicator)).getChildCount());
    }

    @Test
    public void galleryShowsImagesPassedAsParcelables() {
        ArrayList<ImageInfo> images = new ArrayList<>();
        images.add(new ImageInfo("7", "https://api.service.example/files/7.png", "门口"));
        Intent intent = new Intent(app, GalleryActivity.class).putParcelableArrayListExtra("imageInfoList", images);
        // Writing the intent to a Parcel and reading it back copies how extras cross a process
        // boundary, so ImageInfo really goes through its Parcelable code. setDataPosition(0)
        // rewinds the parcel before it is read.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // The extras are read with this class loader, so the custom ImageInfo class can be found
        // when unparcelling.
        delivered.setExtrasClassLoader(ImageInfo.class.getClassLoader());

        GalleryActivity screen = Robolectric.buildActivity(GalleryActivity.class, delivered).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());
        // The adapter is cast to ImageAdapter to reach its data list and check that the URL
        // survived the round trip.
        ImageInfo shown = ((cn.org.beldavio.push.adapter.ImageAdapter) pager.getAdapter()).getData().get(0);
        assertEquals("https://api.service.example/files/7.png", shown.getImgUrl());
    }

    @Test
    public void videoMessageOpensThePlayerWithItsVideo() {
        // A video route uses style 3 as well, so the player screen is started without a
        // notification.
        receive(message(3, "", "", "{\"routerPath\":\"/launcherPush/pushVideoActivity\",\"params\":{\"title\":\"太极拳\","
                + "\"content\":\"跟着练\",\"videoUrl\":\"https://api.service.example/files/taiji.mp4\"}}"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        VideoActivity screen = Robolectric.buildActivity(VideoActivity.class, opened).setup().get();
        JzvdStd player = screen.findViewById(R.id.jzvdStd);
        assertEquals("https://api.service.example/files/taiji.mp4", player.jzDataSource.getCurrentUrl().toString());
        assertEquals("跟着练", ((TextView) screen.findViewById(R.id.tvContent)).getText().toString());

        player.startButton.performClick(); // on API 26+ the video plays in its own full-screen screen
        ShadowLooper.idleMainLooper();
        // The full-screen start is read from the video screen's own shadow, not the application's,
        // because the player starts it from that activity.
        Intent fullScreen = shadowOf(screen).getNextStartedActivity();
        FullScreenVideoActivity full = Robolectric.buildActivity(FullScreenVideoActivity.class, fullScreen).setup().get();
        assertEquals("https://api.service.example/files/taiji.mp4",
                ((JzvdStd) full.findViewById(R.id.jzvdStd)).jzDataSource.getCurrentUrl().toString());
    }
}
