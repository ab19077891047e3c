/*
 * Robolectric tests of the call log, call details and dial pad screens, reached the way a user
 * reaches them. The launcher is started through LauncherHome.byHomeIntent, its tiles are tapped,
 * and each started intent is followed with next(), which checks the target class and builds that
 * activity. The call log is an in-memory SQLite table behind CallLogProvider, registered under the
 * call log authority in every setUp, and contacts live in ContactsProvider. Every activity
 * controller that gets built is kept in opened, and tearDown closes them newest first. Tests check
 * the rows and texts shown, the intents started, and the rows left in the providers.
 */
package cn.org.beldavio.speeddial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fingerth.supdialogutils.SYSDiaLogUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import cn.org.beldavio.LauncherHome;
import cn.org.beldavio.addressbook.ContactsProvider;
import cn.org.beldavio.mobile.desktop.fragment.HomeFragment;
import cn.org.beldavio.mobile.desktop.fragment.PhoneBookFragment;
import cn.org.beldavio.speeddial.activity.CallRecords;
import cn.org.beldavio.speeddial.activity.CallRecordsDetails;
import cn.org.beldavio.speeddial.activity.OcrMain;
import cn.org.beldavio.speeddial.activity.SpeeddialMainActivity;
import cn.org.beldavio.speeddial.bean.CallInfo;
import cn.org.beldavio.speeddial.util.CallInfoService;
import cn.org.beldavio.utils.Utils;
import cn.org.beldavio.utils.SqlIteDateBase.StuDBHelper;
import cn.org.beldavio.utils.bean.PhoneBookBean;

/**
 * The dial pad and the call log, reached from the launcher home's "电话" tile (and the phone-book page), over a
 * call log held by a provider registered here and the contacts held by ContactsProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class DialJobsTest {
    /**
     * This is the child index of the phone tile among the home page tiles. openCallLog taps it,
     * and the badge check reads it.
     */
    private static final int TILE_PHONE = 6;
    /**
     * One minute in milliseconds (60 × 1000). Call dates are spaced by it so the newest-first
     * order is known.
     */
    private static final long MINUTE = 60_000L;
    /**
     * Each controller built is added in opening order, so tearDown can close screens in reverse.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Context app;
    private ActivityController<Activity> home;
    /**
     * This is set by detailsFromTheCallLog, so a test can go back to the same call log and open
     * its row again.
     */
    private CallRecords log;

    /** The system call log's calls table, in memory: the columns the app reads and writes. */
    public static class CallLogProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database. Each setUp registers a new provider, so
            // every test starts with an empty calls table.
            db = SQLiteDatabase.create(null);
            // AUTOINCREMENT makes each insert return a new _id, which call() hands back to the
            // test.
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, number TEXT, date INTEGER,"
                    + " type INTEGER, duration INTEGER, new INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored, so a per-id URI still queries the whole table. Only the
            // selection narrows the rows, which is why the read check also passes _id=?.
            return db.query("calls", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the given uri. SQLiteDatabase.insert returns -1 on
            // failure, so that id would end up in the uri.
            return ContentUris.withAppendedId(uri, db.insert("calls", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The uri is ignored here as well. A null selection deletes every call.
            return db.delete("calls", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("calls", values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Everything the screens ask for is granted up front. Some tests deny a single permission
        // afterwards to reach the refusal branches.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
                Manifest.permission.SEND_SMS);
        // Registering the provider under CallLog.AUTHORITY makes CallLog.Calls.CONTENT_URI resolve
        // to it for the app's own queries.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        ContactsProvider.install();
    }

    @After
    public void tearDown() {
        // Screens are paused, stopped and destroyed newest first, so a screen is closed before the
        // one that opened it.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    /** A call in the call log (registered with CallLogProvider); its id. */
    public static long call(String number, long date, int type, int duration, int unread) {
        // The name column is never set, so any name the log shows has to come from matching the
        // number against the contacts.
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("date", date);
        values.put("type", type);
        values.put("duration", duration);
        // The new column holds unread: 1 for unread and 0 for read. The badge and the unread count
        // read this flag.
        values.put("new", unread);
        return ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, values));
    }

    private int count(Uri uri) {
        // try-with-resources closes the cursor. A null projection counts rows with all columns.
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** The launcher, as the system starts it by the HOME intent. */
    private Activity launcher() throws Exception {
        home = LauncherHome.byHomeIntent();
        opened.add(home);
        return home.get();
    }

    private <T> T page(Class<T> type) {
        for (Fragment f : ((FragmentActivity) home.get()).getSupportFragmentManager().getFragments()) {
            // This returns the first attached fragment of that type. If the page is not attached,
            // the test fails with an AssertionError instead of a null.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private ViewGroup tiles(Class<? extends Fragment> page) {
        // The tile container belongs to the desktop module, so its id comes from that module's R
        // class.
        return ((Fragment) page(page)).getView().findViewById(cn.org.beldavio.mobile.desktop.R.id.afl_cotent);
    }

    private int phoneBookTilesNamed(String name) {
        ViewGroup tiles = tiles(PhoneBookFragment.class);
        int n = 0;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            // contentEquals compares the CharSequence title with the text. Counting every match,
            // rather than stopping at the first, lets a test catch duplicate tiles.
            if (name.contentEquals(((TextView) tiles.getChildAt(i).findViewById(cn.org.beldavio.mobile.desktop.R.id.tile_title)).getText())) n++;
        }
        return n;
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // The started intent is popped, so each call consumes one start. The assert names the
        // class and what was actually started.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertTrue(type.getSimpleName() + " not started: " + started,
                started != null && type.getName().equals(started.getComponent().getClassName()));
        ActivityController<T> screen = Robolectric.buildActivity(type, started).setup();
        opened.add(screen);
        return screen.get();
    }

    /** The home page's "电话" tile, as a user taps it. */
    private CallRecords openCallLog() throws Exception {
        Activity launcher = launcher();
        tiles(HomeFragment.class).getChildAt(TILE_PHONE).performClick();
        return next(launcher, CallRecords.class);
    }

    /** The title bar's right-hand text button ("编辑"). */
    private static View rightButton(Activity screen) {
        // This relies on the title bar's child order: the right-hand text button is its third
        // child.
        return ((ViewGroup) screen.findViewById(R.id.customTitleBar)).getChildAt(2);
    }

    private static RecyclerView rows(CallRecords log) throws InterruptedException {
        RecyclerView list = log.findViewById(R.id.recyclerView);
        // The wait ends when every adapter item has a laid-out row view, so it suits lists whose
        // rows all fit on the screen.
        LauncherHome.waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void press(Activity pad, String keys) {
        int[] digits = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};
        for (char k : keys.toCharArray()) {
            // '*' maps to the xin key and '#' to the jin key, and digits index the array by k -
            // '0'. For example, "*21#" presses xin, two, one, jin. Any other character would index
            // outside the array.
            pad.findViewById(k == '*' ? R.id.xin : k == '#' ? R.id.jin : digits[k - '0']).performClick();
        }
    }

    /** The details of a call with this number, opened from the call log's only row. */
    private CallRecordsDetails detailsFromTheCallLog(String number) throws Exception {
        // The call is inserted as incoming, read and dated now, so it is the newest and the only
        // row. log keeps the screen for later reopening.
        call(number, System.currentTimeMillis(), CallLog.Calls.INCOMING_TYPE, 20, 0);
        log = openCallLog();
        rows(log).getChildAt(0).performClick();
        return next(log, CallRecordsDetails.class);
    }

    private static Intent nextStarted(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", started != null);
        return started;
    }

    // ---- jobs ----

    @Test
    public void phoneTileOpensTheCallLogNewestFirstWithContactNamesAndMissedMarks() throws Exception {
        long now = System.currentTimeMillis();
        // The contact's number is stored with spaces. The log still shows the name for the
        // plain-digit call, so matching ignores the spacing.
        ContactsProvider.add("张三", "138 0013 8000");
        call("13800138000", now - 30 * MINUTE, CallLog.Calls.INCOMING_TYPE, 65, 0);
        call("18612345678", now - 10 * MINUTE, CallLog.Calls.MISSED_TYPE, 0, 1);
        call("13312345678", now - 20 * MINUTE, CallLog.Calls.OUTGOING_TYPE, 45, 0);
        // The calls were inserted out of order. The log sorts newest first: missed at 10 minutes
        // ago, outgoing at 20, incoming at 30.
        RecyclerView list = rows(openCallLog());
        assertEquals(3, list.getChildCount());
        View missed = list.getChildAt(0), outgoing = list.getChildAt(1), incoming = list.getChildAt(2);
        // A missed call shows its type label in the time slot instead of a duration, and that
        // label is colored.
        assertEquals("18612345678 未接 未接通", text(missed, R.id.tv_number).getText() + " " + text(missed, R.id.tv_type).getText()
                + " " + text(missed, R.id.tv_time).getText());
        assertEquals(Color.parseColor("#f75029"), text(missed, R.id.tv_type).getCurrentTextColor());
        assertEquals("13312345678 去电 45秒", text(outgoing, R.id.tv_number).getText() + " "
                + text(outgoing, R.id.tv_type).getText() + " " + text(outgoing, R.id.tv_time).getText());
        // Durations are shown in minutes and seconds: 65 s reads as 1分5秒, and 45 s, under a
        // minute, reads as 45秒.
        assertEquals("张三 来电 1分5秒", text(incoming, R.id.tv_number).getText() + " "
                + text(incoming, R.id.tv_type).getText() + " " + text(incoming, R.id.tv_time).getText());
    }

    @Test
    public void openingAnUnreadMissedCallShowsItsDetailsMarksItReadAndLowersTheHomeBadge() throws Exception {
        // There are two unread missed calls and one unread incoming call, so the badge counts the
        // missed ones only.
        long now = System.currentTimeMillis();
        long first = call("18612345678", now - MINUTE, CallLog.Calls.MISSED_TYPE, 0, 1);
        call("13900001111", now - 2 * MINUTE, CallLog.Calls.MISSED_TYPE, 0, 1);
        call("13900002222", now - 3 * MINUTE, CallLog.Calls.INCOMING_TYPE, 30, 1);
        CallRecords log = openCallLog();
        rows(log).getChildAt(0).performClick();
        CallRecordsDetails details = next(log, CallRecordsDetails.class);
        assertEquals("18612345678", shown(details, R.id.speeddial_phone));
        // A number with no contact is labelled as a stranger.
        assertEquals("陌生号码", shown(details, R.id.speeddial_gx));
        // The per-id URI alone does not narrow the provider's query, so the _id selection picks
        // the row. Its new flag must have been cleared to 0 by opening the details.
        try (Cursor c = app.getContentResolver().query(ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, first),
                new String[]{"new"}, "_id=?", new String[]{String.valueOf(first)}, null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
        // Pausing and resuming home makes it read the count again: two unread missed calls, minus
        // the one just opened, leaves 1.
        home.pause().resume();
        TextView badge = tiles(HomeFragment.class).getChildAt(TILE_PHONE).findViewById(cn.org.beldavio.mobile.desktop.R.id.tile_badge);
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void dialPadFromTheCallLogTypesDeletesAndCallsTheNumber() throws Exception {
        CallRecords log = openCallLog();
        log.findViewById(R.id.speeddialbohao).performClick();
        SpeeddialMainActivity pad = next(log, SpeeddialMainActivity.class);
        // Twelve digits are typed, and one delete removes the last, leaving the eleven-digit
        // number.
        press(pad, "138001380009");
        pad.findViewById(R.id.delete).performClick();
        assertEquals("13800138000", shown(pad, R.id.edtext));
        pad.findViewById(R.id.call).performClick();
        Intent call = nextStarted(pad);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800138000", call.getDataString());
        // addcall passes the typed number to the contact editor in the phone extra.
        pad.findViewById(R.id.addcall).performClick();
        Intent save = nextStarted(pad);
        assertEquals("cn.org.beldavio.addressbook.activity.UpdatePhoneActivity", save.getComponent().getClassName());
        assertEquals("13800138000", save.getStringExtra("phone"));
    }

    @Test
    public void phoneBookTileOpensTheDialPadWithItsNumberWhoseLastDigitDeletes() throws Exception {
        // The phone-book entry is stored before the launcher starts, so the phone-book page shows
        // it as the tile that is tapped.
        StuDBHelper store = new StuDBHelper(app);
        store.open();
        store.insertData(new PhoneBookBean("李四", "13912345678", "1", false));
        Activity launcher = launcher();
        tiles(PhoneBookFragment.class).getChildAt(1).performClick();
        SpeeddialMainActivity pad = next(launcher, SpeeddialMainActivity.class);
        assertEquals("13912345678", shown(pad, R.id.edtext));
        pad.findViewById(R.id.delete).performClick();
        // After a delete the pad keeps the rest of the prefilled number, and the new digit is
        // appended: 1391234567 plus 0.
        press(pad, "0");
        assertEquals("13912345670", shown(pad, R.id.edtext));
    }

    @Test
    public void callDetailsLookUpTheCarrierAndCallBackOrTextTheNumber() throws Exception {
        ContactsProvider.add("张三", "13800138000");
        CallRecordsDetails details = detailsFromTheCallLog("13800138000");
        assertEquals("张三", shown(details, R.id.speeddial_gx));
        // The carrier lookup finishes asynchronously, so the test waits for non-blank text before
        // checking the carrier name.
        LauncherHome.waitFor(() -> shown(details, R.id.speeddial_gsd).trim().length() > 0);
        assertEquals("中国移动", shown(details, R.id.speeddial_gsd).trim());
        details.findViewById(R.id.speeddial_callphonebtn).performClick();
        Intent call = nextStarted(details);
        assertEquals(Intent.ACTION_CALL + " tel:13800138000", call.getAction() + " " + call.getDataString());
        details.findViewById(R.id.speeddial_sendsmsbtn).performClick();
        Intent sms = nextStarted(details);
        assertEquals("cn.org.beldavio.message.activity.NewMessageActivity", sms.getComponent().getClassName());
        // The SMS screen receives both the number and the contact's name.
        assertEquals("13800138000 张三", sms.getStringExtra("phone") + " " + sms.getStringExtra("name"));
    }

    @Test
    public void strangersNumberIsSavedAsANewContact() throws Exception {
        CallRecordsDetails details = detailsFromTheCallLog("18612345678");
        // For a stranger, add-contact is offered and the favourite button is hidden (INVISIBLE,
        // not GONE).
        assertEquals(View.VISIBLE, details.findViewById(R.id.speeddial_addphone).getVisibility());
        assertEquals(View.INVISIBLE, details.findViewById(R.id.collection).getVisibility());
        LauncherHome.waitFor(() -> shown(details, R.id.speeddial_gsd).trim().equals("中国联通"));
        details.findViewById(R.id.speeddial_addphone).performClick();
        Intent save = nextStarted(details);
        assertEquals("cn.org.beldavio.addressbook.activity.UpdatePhoneActivity", save.getComponent().getClassName());
        // The editor is opened with the callrecordedit flag and only the number, since a stranger
        // has no name.
        assertEquals("18612345678 callrecordedit", save.getStringExtra("phone") + " " + save.getStringExtra("flag"));
    }

    @Test
    public void contactsDetailsEditOrDeleteTheContact() throws Exception {
        ContactsProvider.add("张三", "13800138000");
        // A second contact is added, so after the delete exactly one raw contact and one phone row
        // must remain.
        ContactsProvider.add("王五", "13700137000");
        CallRecordsDetails details = detailsFromTheCallLog("13800138000");
        rightButton(details).performClick();
        // The right-hand button opens a sheet. Its insert entry opens the editor with the
        // contact's name and number.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.insert).performClick();
        Intent edit = nextStarted(details);
        assertEquals("cn.org.beldavio.addressbook.activity.UpdatePhoneActivity", edit.getComponent().getClassName());
        assertEquals("张三 13800138000 callrecordedit", edit.getStringExtra("name") + " " + edit.getStringExtra("phone")
                + " " + edit.getStringExtra("flag"));

        rightButton(details).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // The confirm dialog is reached through the library's static field. Pressing the positive
        // button and then idling lets the delete, the finish and the broadcast run.
        SYSDiaLogUtils.confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(details.isFinishing());
        assertEquals(1, count(ContactsContract.RawContacts.CONTENT_URI));
        assertEquals(1, count(ContactsContract.CommonDataKinds.Phone.CONTENT_URI));
        // The last broadcast sent, read from the application's shadow, must be changeState.
        assertEquals("changeState", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .get(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1).getAction());
    }

    @Test
    public void favouriteContactJoinsTheHomePhoneBookOnce() throws Exception {
        ContactsProvider.add("张三", "13800138000");
        CallRecordsDetails details = detailsFromTheCallLog("13800138000");
        details.findViewById(R.id.collection).performClick();
        // The home page re-reads the phone book only when it comes back through restart, so the
        // cycle is needed before counting tiles.
        home.pause().stop().restart().resume();
        assertEquals(1, phoneBookTilesNamed("张三"));
        rows(log).getChildAt(0).performClick();
        // The second favourite press comes from a fresh details screen on the same row. The count
        // staying at 1 shows a contact is added once.
        CallRecordsDetails again = next(log, CallRecordsDetails.class);
        again.findViewById(R.id.collection).performClick();
        home.pause().stop().restart().resume();
        assertEquals(1, phoneBookTilesNamed("张三"));
    }

    @Test
    public void recognisedNumberBroadcastFillsTheDialPad() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CallRecords log = openCallLog();
        log.findViewById(R.id.speeddialbohao).performClick();
        SpeeddialMainActivity pad = next(log, SpeeddialMainActivity.class);
        pad.findViewById(R.id.ocr).performClick();
        // Peeking leaves the for-result start queued, so next() can still pop it, and this request
        // intent is kept to match the result.
        Intent forResult = shadowOf(pad).peekNextStartedActivityForResult().intent;
        OcrMain ocr = next(pad, OcrMain.class);
        // The recognised number arrives as a local broadcast with the ocrphone extra, after which
        // the OCR screen finishes.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ijia.ocrreceiver").putExtra("ocrphone", "13512345678"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ocr.isFinishing());
        // Robolectric does not hand back activity results by itself. The OCR screen's result code
        // and intent are given to the pad together with the original request.
        shadowOf(pad).receiveResult(forResult, shadowOf(ocr).getResultCode(), shadowOf(ocr).getResultIntent());
        assertEquals("13512345678", shown(pad, R.id.edtext));
        pad.findViewById(R.id.delete).performClick();
        assertEquals("1351234567", shown(pad, R.id.edtext));
    }

    // ---- rules and branches ----

    @Test
    public void callLogEditModeChecksRowsAndDeletesOnlyTheCheckedCalls() throws Exception {
        long now = System.currentTimeMillis();
        ContactsProvider.add("赵六", "13800000001");
        call("13800000001", now - MINUTE, CallLog.Calls.INCOMING_TYPE, 10, 0);
        call("13800000002", now - 2 * MINUTE, CallLog.Calls.OUTGOING_TYPE, 10, 0);
        call("13800000003", now - 3 * MINUTE, CallLog.Calls.MISSED_TYPE, 0, 0);
        CallRecords log = openCallLog();
        // The right-hand button switches to edit mode and shows the select bar. Confirming a
        // delete with nothing checked removes nothing, so the count stays 3.
        rightButton(log).performClick();
        assertEquals(View.VISIBLE, log.findViewById(R.id.selectlin).getVisibility());
        log.findViewById(R.id.delete).performClick();
        SYSDiaLogUtils.confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, count(CallLog.Calls.CONTENT_URI));

        rows(log).getChildAt(0).performClick();
        // In edit mode a row tap checks the row and opens no details. The counter then reads 1.
        assertNull(shadowOf(log).getNextStartedActivity());
        assertEquals("删除(1)", shown(log, R.id.deletenum));
        // The select bar toggles between all three checked and none checked. After it, only the
        // second row, the outgoing call, gets checked.
        log.findViewById(R.id.selectlin).performClick();
        assertEquals("取消全选 删除(3)", shown(log, R.id.selectall) + " " + shown(log, R.id.deletenum));
        log.findViewById(R.id.selectlin).performClick();
        assertEquals("全选 删除(0)", shown(log, R.id.selectall) + " " + shown(log, R.id.deletenum));
        rows(log).getChildAt(1).performClick();
        log.findViewById(R.id.delete).performClick();
        SYSDiaLogUtils.confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the checked call is deleted. The remaining rows are the contact shown by name and
        // the stranger shown by number, and edit mode ends with the button text reset.
        assertEquals(2, count(CallLog.Calls.CONTENT_URI));
        RecyclerView list = rows(log);
        assertEquals("赵六 13800000003", text(list.getChildAt(0), R.id.tv_number).getText() + " "
                + text(list.getChildAt(1), R.id.tv_number).getText());
        assertEquals(View.GONE, log.findViewById(R.id.selectlin).getVisibility());
        assertEquals("编辑", ((TextView) rightButton(log)).getText().toString());
    }

    @Test
    public void callLogCountsUnreadMissedCallsAndLabelsDatesAndDurations() {
        LocalDate today = LocalDate.now();
        LocalDate yesterday = today.minusDays(1), lastMonth = today.minusMonths(1).withDayOfMonth(15);
        // Calls fall on today, yesterday, the 15th of last month and 31 December of last year.
        // Only the first two are unread missed calls: call 3 is read and call 4 is incoming, so
        // the count prints as [2].
        call("1", at(today) + MINUTE, CallLog.Calls.MISSED_TYPE, 0, 1);
        call("2", at(yesterday) + 12 * 60 * MINUTE, CallLog.Calls.MISSED_TYPE, 0, 1);
        call("3", at(lastMonth) + 12 * 60 * MINUTE, CallLog.Calls.MISSED_TYPE, 0, 0);
        call("4", at(LocalDate.of(today.getYear() - 1, 12, 31)) + 12 * 60 * MINUTE, CallLog.Calls.INCOMING_TYPE, 120, 1);
        call("5", at(today) + 2 * MINUTE, CallLog.Calls.OUTGOING_TYPE, 45, 0);
        call("6", at(today) + 3 * MINUTE, CallLog.Calls.INCOMING_TYPE, 65, 0);
        List<CallInfo> calls = CallInfoService.getCallInfos(app);
        assertEquals("[2]", Utils.UnReadCallrecords.toString());
        StringBuilder labels = new StringBuilder();
        for (CallInfo c : calls) labels.append(c.number).append(' ').append(c.date).append(' ').append(c.time).append(';');
        // Dates are labelled by age. Today shows HH:mm. Yesterday shows 昨天 if it is in the same
        // month, otherwise MM-dd. The same year shows MM-dd, and an earlier year shows yyyy-MM-dd.
        // For example, in January, last month's 15th falls in the previous year and takes the full
        // form.
        DateTimeFormatter monthDay = DateTimeFormatter.ofPattern("MM-dd");
        String yesterdayLabel = yesterday.getMonth() == today.getMonth() ? "昨天" : yesterday.format(monthDay);
        String lastMonthLabel = lastMonth.getYear() == today.getYear() ? lastMonth.format(monthDay) : lastMonth.toString();
        // The order is newest first: today's 00:03, 00:02 and 00:01 calls, then yesterday, last
        // month and last year. Missed calls have duration 0 and show an empty time, while 120 s
        // shows as 2分0秒.
        assertEquals("6 00:03 1分5秒;5 00:02 45秒;1 00:01 ;2 " + yesterdayLabel + " ;3 " + lastMonthLabel + " ;4 "
                + (today.getYear() - 1) + "-12-31 2分0秒;", labels.toString());
    }

    private static long at(LocalDate day) {
        // This gives local midnight in the system zone, in epoch milliseconds, so offsets from it
        // are local times of day.
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void dialPadCallKeyOpensTheCallLogWhenEmptyAndCallsNobodyWithoutThePermission() throws Exception {
        CallRecords log = openCallLog();
        log.findViewById(R.id.speeddialbohao).performClick();
        SpeeddialMainActivity pad = next(log, SpeeddialMainActivity.class);
        // A delete on an empty pad leaves it empty, and the call key on an empty pad opens the
        // call log instead of dialling.
        pad.findViewById(R.id.delete).performClick();
        pad.findViewById(R.id.call).performClick();
        next(pad, CallRecords.class);

        press(pad, "*21#");
        assertEquals("*21#", shown(pad, R.id.edtext));
        // With CALL_PHONE denied, the call key only starts the permission request, which
        // Robolectric records as a started activity, and no call intent follows.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        pad.findViewById(R.id.call).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(pad).getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(pad).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(pad).getNextStartedActivity());
        // A long press on delete clears the whole number.
        pad.findViewById(R.id.delete).performLongClick();
        assertEquals("", shown(pad, R.id.edtext));
    }

    @Test
    public void contactWithSeveralNumbersIsAskedWhichOneToCallOrText() {
        Intent intent = new Intent(app, CallRecordsDetails.class).putExtra("name", "张三")
                .putExtra("phone", "13800138000&iktp139 0013 9000&iktp137-0013-7000");
        ActivityController<CallRecordsDetails> screen = Robolectric.buildActivity(CallRecordsDetails.class, intent).setup();
        opened.add(screen);
        CallRecordsDetails details = screen.get();
        assertEquals("13800138000\n13900139000\n13700137000", shown(details, R.id.speeddial_phone));
        details.findViewById(R.id.speeddial_callphonebtn).performClick();
        // With several numbers, the call button asks which one to use. In this dialog, other dials
        // the third number and then closes the dialog.
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, choice.findViewById(R.id.other).getVisibility());
        choice.findViewById(R.id.other).performClick();
        Intent call = nextStarted(details);
        assertEquals(Intent.ACTION_CALL + " tel:13700137000", call.getAction() + " " + call.getDataString());
        assertFalse(choice.isShowing());
        details.findViewById(R.id.speeddial_sendsmsbtn).performClick();
        // The SMS choice uses the same dialog layout, and its delete button picks the second
        // number.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertEquals("13900139000", nextStarted(details).getStringExtra("phone"));
    }

    @Test
    public void callLogWithoutItsPermissionsListsNothingAndSaysSo() throws Exception {
        call("13800138000", System.currentTimeMillis(), CallLog.Calls.INCOMING_TYPE, 20, 0);
        // READ_CALL_LOG is denied after setUp granted it. The log then shows a toast and never
        // gets an adapter.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CALL_LOG);
        CallRecords log = openCallLog();
        assertEquals("您没有授权该权限，请在设置中打开联系人授权", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) log.findViewById(R.id.recyclerView)).getAdapter());
    }

    @Test
    public void callLogShowsTenCallsAndTheRestWhenScrolledToItsEnd() throws Exception {
        long now = System.currentTimeMillis();
        // Twelve calls, one minute apart. i % 10 reuses two numbers, but all twelve rows stay
        // separate.
        for (int i = 0; i < 12; i++) call("1380000000" + (i % 10), now - i * MINUTE, CallLog.Calls.INCOMING_TYPE, 20, 0);
        RecyclerView list = openCallLog().findViewById(R.id.recyclerView);
        // Only the first ten calls are loaded at first. Scrolling to the tenth row loads the
        // remaining two.
        assertEquals(10, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(9);
        // This advances simulated time in 100 ms steps, up to 50 steps, until all twelve rows have
        // loaded.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void strangersDetailsStayAStrangersAfterACallBack() throws Exception {
        CallRecordsDetails details = detailsFromTheCallLog("18612345678");
        details.findViewById(R.id.speeddial_callphonebtn).performClick();
        // The call back starts a dial intent but builds no new controller, so the last controller
        // in the list is still the details screen. Cycling it acts as a return from the call.
        ActivityController<?> screen = opened.get(opened.size() - 1);
        screen.pause().stop().restart().resume();
        assertEquals("陌生号码", shown(details, R.id.speeddial_gx));
        assertEquals(View.VISIBLE, details.findViewById(R.id.speeddial_addphone).getVisibility());
    }
}
