/*
 * Robolectric tests of the voice features, from the assistant's speech output to what a spoken
 * command makes the app do. Before each test, the service start that the Application queued is run
 * and a main screen is built as home. Speech input is faked by triggering results or errors on the
 * latest shadow SpeechRecognizer, and output is read from the latest shadow TextToSpeech. Work
 * that runs on other threads is drained by idle(), which runs every looper. await() repeats that
 * with short real sleeps until a condition holds. The launcher home is built only when a wake-up
 * test needs it, and stopService tears down the launcher, the service and the main looper's
 * remaining work in that order.
 */
package cn.org.beldavio.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.tts.client.SpeechError;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import cn.org.beldavio.addressbook.ContactsProvider;
import cn.org.beldavio.calculator.CSpeechHelper;
import cn.org.beldavio.launcher.AppHelper;
import cn.org.beldavio.launcher.MobileMainActivity;
import cn.org.beldavio.launcher.bean.BaseSpeechEntity;
import cn.org.beldavio.launcher.speech.DisposableMSpeechListener;
import cn.org.beldavio.mobile.desktop.activity.DesktopMainActivity;
import cn.org.beldavio.weather.activity.Weather_HomeActivity;

/**
 * The voice jobs from the app's start: the Application's SpeechHelper.init asks for SpeechService, which the
 * test runs as the system would; what is said reaches the app through Robolectric's SpeechRecognizer, and
 * what it speaks is read from its TextToSpeech.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechJobsTest {
    private Application app;
    private ServiceController<SpeechService> service;
    private Activity home;
    /**
     * The launcher stays null unless wakeUp builds it, which is why the teardown checks it before
     * destroying.
     */
    private ActivityController<DesktopMainActivity> launcher;

    @Before
    public void startService() {
        app = RuntimeEnvironment.getApplication();
        // This assumes that the first service start Robolectric recorded for this test's
        // application is SpeechService. The assert fails if the app queued something else first.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SpeechService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1, as the first start of a service would.
        service = Robolectric.buildService(SpeechService.class, started).create().startCommand(0, 1);
        // home is the activity that opens the assistant, and openAssistant reads the intent it
        // starts from home's shadow.
        home = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        idle();
    }

    @After
    public void stopService() {
        if (launcher != null) launcher.destroy();
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle(); // the synthesizer's thread quits on release
    }

    @Test
    public void aPostedTextIsSpoken() {
        // The text is spoken asynchronously, so the loopers are idled before reading the last
        // spoken text.
        CSpeechHelper.speak("今天是晴天");
        idle();
        assertEquals("今天是晴天", lastSpoken());
    }

    @Test
    public void aNewListenerIsNotToldOfTheSpeechItInterrupts() {
        // A one-element array lets the anonymous listener set a flag, since the local variable
        // itself must be effectively final.
        boolean[] told = new boolean[1];
        service.get().speak("一段很长的朗读", new DisposableMSpeechListener() {
            @Override
            public void onError(String utteranceId, SpeechError speechError) {
            }

            @Override
            public void onSpeechFinish(String utteranceId) {
            }
        });
        for (int i = 0; i < 3; i++) {
            ShadowLooper.runMainLooperOneTask(); // the engine starts it: synthesis, then playback
        }
        // The second speak starts while the first is still playing. The flag is checked right
        // after the call: the interrupted speech's error or finish must not reach the new
        // listener.
        service.get().speak("请说话", new DisposableMSpeechListener() {
            @Override
            public void onError(String utteranceId, SpeechError speechError) {
                told[0] = true;
            }

            @Override
            public void onSpeechFinish(String utteranceId) {
                told[0] = true;
            }
        });
        assertFalse(told[0]);
    }

    @Test
    public void theWakeWordOpensTheAssistant() {
        // The wake word, heard by the background recogniser, starts the speech activity with auto
        // start set.
        Intent opened = wakeUp(() -> shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard("你好桌面")));
        assertEquals(SpeechActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra(SpeechActivity.EXTRA_AUTO_START, false));
    }

    @Test
    public void homePressedTwiceQuicklyWakesButOnceDoesNot() {
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        // A single home press starts nothing. A second press on the same launcher does start the
        // assistant. Nothing between the two broadcasts advances Robolectric's clock, so the
        // presses count as quick.
        assertNull(wakeUp(() -> app.sendBroadcast(home)));
        assertNotNull(wakeUp(() -> app.sendBroadcast(home)));
    }

    @Test
    public void callingAContactDialsTheirNumber() {
        ContactsProvider.install();
        ContactsProvider.addSorted("张三", "ZHANG SAN", "Z", "13800138000");
        SpeechActivity assistant = openAssistant();
        say("打电话给张三");
        // The call answer is produced off the main thread, so the test polls until the assistant
        // starts an activity instead of reading once.
        Intent call = awaitStartedActivity(assistant);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial intent's data carries the contact's stored number with the tel scheme.
        assertEquals("tel:13800138000", call.getDataString());
    }

    @Test
    public void openingAnInstalledAppStartsIt() {
        installRadioApp(app);
        SpeechActivity assistant = openAssistant();
        say("打开收音机");
        assertEquals("com.example.radio.MainActivity", awaitStartedActivity(assistant).getComponent().getClassName());
    }

    @Test
    public void openingABuiltInModuleOpensItsScreen() {
        SpeechActivity assistant = openAssistant();
        say("打开天气");
        assertEquals(Weather_HomeActivity.class.getName(), awaitStartedActivity(assistant).getComponent().getClassName());
    }

    @Test
    public void aQuestionIsAnsweredByTheChatbotShownAndSpoken() {
        SpeechActivity assistant = openAssistant();
        say("12加30等于几");
        // The spoken answer is awaited first. By then the same answer has been added as the first
        // entry of the conversation list.
        await(() -> "12加30等于42".equals(lastSpoken()));
        BaseSpeechEntity answer = shownEntries(assistant).get(0);
        assertEquals("12加30等于42", answer.getDisplayText());
    }

    @Test
    public void noAnswerOrARecognitionErrorShowsTheGuide() {
        SpeechActivity assistant = openAssistant();
        // Advancing the clock by one second lets delayed steps run, and the guide must still be
        // hidden before anything has been heard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View guide = assistant.findViewById(R.id.layoutGuide);
        assertEquals(View.GONE, guide.getVisibility());
        // An empty text gives an empty result list, which counts as hearing nothing. The guide
        // then shows, the button offers to start again, and no entry is added.
        say("");
        await(() -> guide.getVisibility() == View.VISIBLE);
        assertEquals(assistant.getString(R.string.str_start), ((TextView) assistant.findViewById(R.id.btn)).getText().toString());
        assertTrue(shownEntries(assistant).isEmpty());

        // Pressing the button listens again, and the guide hides once a second of clock time has
        // passed.
        assistant.findViewById(R.id.btn).performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, guide.getVisibility());
        // A network error from the recogniser shows the guide again, this time with the
        // try-saying-this text.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NETWORK);
        idle();
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(assistant.getString(R.string.str_try_speech_like_this),
                ((TextView) assistant.findViewById(R.id.tvGuideWord)).getText().toString());
    }

    /** An installed app "收音机" (radio) with a launcher activity com.example.radio.MainActivity. */
    static void installRadioApp(Application app) {
        ResolveInfo radio = new ResolveInfo();
        radio.activityInfo = new ActivityInfo();
        radio.activityInfo.applicationInfo = new ApplicationInfo();
        // The chained assignment gives the activity and its application the same package name.
        radio.activityInfo.packageName = radio.activityInfo.applicationInfo.packageName = "com.example.radio";
        radio.activityInfo.name = "com.example.radio.MainActivity";
        radio.activityInfo.nonLocalizedLabel = "收音机";
        // The entry is registered for the MAIN/LAUNCHER query, which is how installed launchable
        // apps are listed.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), radio);
        // the apps were listed at the start, with the launcher's own entry; a later install is listed again
        AppHelper.Companion.getInstance(app).loadAllApp();
    }

    /** The launcher home's answer to a wake-up; the screen it opens, or null. */
    private Intent wakeUp(Runnable cause) {
        // The launcher is built once per test, so both home presses in a test reach the same
        // activity.
        if (launcher == null) {
            launcher = Robolectric.buildActivity(DesktopMainActivity.class).setup();
            idle();
        }
        cause.run();
        idle();
        // Each call pops at most one started intent, so a null result means this cause started
        // nothing.
        return shadowOf(launcher.get()).getNextStartedActivity();
    }

    /** Opens the assistant as a wake-up does, with the permissions it asks for granted; it speaks its prompt, then listens. */
    private SpeechActivity openAssistant() {
        // The permissions are granted before the assistant opens, so it can listen straight away.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE);
        SpeechHelper.getInstance().openVoiceAssistant(home);
        SpeechActivity assistant = Robolectric.buildActivity(SpeechActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        idle();
        // The assistant's first spoken output is the please-speak prompt.
        assertEquals(assistant.getString(R.string.str_please_speak), lastSpoken());
        // Telling the recogniser that it is ready for speech switches the button text to the
        // prompt. This proves the assistant is listening before the test speaks.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnReadyForSpeech(new Bundle());
        assertEquals(assistant.getString(R.string.str_please_speak), ((TextView) assistant.findViewById(R.id.btn)).getText().toString());
        return assistant;
    }

    private static void say(String text) {
        // The latest recogniser is the one that the currently open screen created, so results go
        // to that screen's listener.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard(text));
    }

    private static Bundle heard(String text) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                text.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text)));
        return results;
    }

    private static String lastSpoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The result is null when no TextToSpeech has been created yet.
        return tts == null ? null : shadowOf(tts).getLastSpokenText();
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<BaseSpeechEntity> shownEntries(SpeechActivity assistant) {
        RecyclerView list = assistant.findViewById(R.id.recyclerViewSpeech);
        return ((BaseQuickAdapter<BaseSpeechEntity, ?>) list.getAdapter()).getData();
    }

    private static Intent awaitStartedActivity(Activity activity) {
        Intent[] started = new Intent[1];
        // The assignment inside the condition pops the next started intent on each try and keeps
        // it in the array once it is not null.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the loopers until the condition holds: the answer is found on a background thread (network). */
    private static void await(java.util.function.BooleanSupplier condition) {
        // The loop sleeps at most 500 times for 10 ms each, so a condition still false after about
        // five seconds of real time fails with timed out. The sleep gives background threads time
        // to work, and idle then delivers what they posted.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    private static void idle() {
        // Every looper is drained, not just the main one, because answers and synthesis pass
        // through other threads' loopers before they reach the UI.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }
}
