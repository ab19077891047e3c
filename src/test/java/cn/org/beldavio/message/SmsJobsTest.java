package cn.org.beldavio.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephony;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.org.beldavio.message.activity.ChatMessageActivity;
import cn.org.beldavio.message.activity.MessageActivity;
import cn.org.beldavio.mobile.desktop.fragment.HomeFragment;
import cn.org.beldavio.utils.SmsUtil;

/**
 * The SMS jobs as a user reaches them: the launcher home (by the HOME intent), its "短信" tile, then the
 * screens each one starts. The SMS table is SmsConversationTest's provider, which here also gives a new row
 * the thread of its address and tells observers of changes, as the platform's provider does.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsJobsTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Context app;
    private ActivityController<Activity> launcher;

    /** The SMS provider's table with the platform's thread ids and change notes. */
    public static class ThreadedSmsProvider extends SmsConversationTest.SmsProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (!values.containsKey("thread_id")) {
                Cursor same = query(uri, new String[]{"thread_id"}, "address=?", new String[]{values.getAsString("address")}, null);
                Cursor last = query(uri, new String[]{"max(thread_id)"}, null, null, null);
                last.moveToFirst();
                values.put("thread_id", same.moveToFirst() ? same.getLong(0) : last.getLong(0) + 1);
            }
            Uri row = super.insert(uri, values);
            getContext().getContentResolver().notifyChange(uri, null);
            return row;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            int n = super.update(uri, values, selection, args);
            getContext().getContentResolver().notifyChange(uri, null);
            return n;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int n = super.delete(uri, selection, args);
            getContext().getContentResolver().notifyChange(uri, null);
            return n;
        }
    }

    /** The contacts provider as far as the SMS screens read it: phone rows (data/phones), their number filter, contacts. */
    public static class PhoneBook extends ContentProvider {
        private SQLiteDatabase db;

        static void add(long id, String name, String number) {
            ContentValues values = new ContentValues();
            values.put("contact_id", id);
            values.put("display_name", name);
            values.put("data1", number);
            ((PhoneBook) org.robolectric.shadows.ShadowContentResolver.getProvider(ContactsContract.Contacts.CONTENT_URI)).db.insert("phones", null, values);
        }

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE phones (contact_id INTEGER, display_name TEXT, data1 TEXT)");
            db.execSQL("CREATE VIEW contacts AS SELECT DISTINCT contact_id AS _id, display_name, 1 AS has_phone_number FROM phones");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<String> path = uri.getPathSegments();
            if (path.size() == 4 && path.get(2).equals("filter")) {
                return db.query("phones", projection, "replace(data1, ' ', '') = ?", new String[]{path.get(3).replace(" ", "")}, null, null, null);
            }
            if (path.size() == 1 || path.get(0).equals("data")) {
                return db.query(path.size() == 1 ? "contacts" : "phones", projection, selection, args, null, null, sortOrder);
            }
            return new MatrixCursor(projection);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ThreadedSmsProvider.class, "sms");
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        PhoneBook.add(1, "张三", "138 0000 0000");
        sms(1, "10086", "bill", 1000, 1, 1);
        sms(1, "10086", "paid", 3000, 1, 0);
        sms(2, "13800000000", "hi", 2000, 1, 0);
        sms(2, "13800000000", "there", 4000, 1, 0);
    }

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    private void sms(long thread, String address, String body, long date, int type, int read) {
        ContentValues values = new ContentValues();
        values.put("thread_id", thread);
        values.put("address", address);
        values.put("body", body);
        values.put("date", date);
        values.put("type", type);
        values.put("read", read);
        app.getContentResolver().insert(SmsUtil.SMS, values);
    }

    @SuppressWarnings("unchecked")
    private Activity launcher() throws Exception {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = app.getPackageManager().resolveActivity(home, 0);
        home.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        launcher = Robolectric.buildActivity((Class<Activity>) Class.forName(info.activityInfo.name), home).setup();
        opened.add(launcher);
        return launcher.get();
    }

    private ViewGroup homeTiles() {
        for (Fragment f : ((FragmentActivity) launcher.get()).getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) return f.getView().findViewById(cn.org.beldavio.mobile.desktop.R.id.afl_cotent);
        throw new AssertionError("no home page");
    }

    /** The launcher home's "短信" tile, tapped: the conversation list it opens, loaded. */
    private MessageActivity openSms() throws Exception {
        launcher();
        ViewGroup tiles = homeTiles();
        for (int i = 0; i < tiles.getChildCount(); i++)
            if ("短信".contentEquals(((TextView) tiles.getChildAt(i).findViewById(cn.org.beldavio.mobile.desktop.R.id.tile_title)).getText()))
                tiles.getChildAt(i).performClick();
        MessageActivity list = next(launcher.get(), MessageActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == rows.getAdapter().getItemCount() && rows.getChildCount() > 0);
        return list;
    }

    private <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertTrue(screen.getSimpleName() + " not started: " + started, started != null && screen.getName().equals(started.getComponent().getClassName()));
        ActivityController<T> controller = Robolectric.buildActivity(screen, started).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String smsBadge() {
        launcher.pause().resume();
        TextView badge = homeTiles().getChildAt(8).findViewById(cn.org.beldavio.mobile.desktop.R.id.tile_badge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void smsTileOpensTheConversationsWithTheirUnreadCountsAndTheHomeBadgeShowsTheTotal() throws Exception {
        MessageActivity list = openSms();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        View first = rows.getChildAt(0), second = rows.getChildAt(1);
        assertEquals("张三 there 2", text(first, R.id.tv_name) + " " + text(first, R.id.tv_msg_content) + " " + text(first, R.id.iv_read_status));
        assertEquals("10086 paid 1", text(second, R.id.tv_name) + " " + text(second, R.id.tv_msg_content) + " " + text(second, R.id.iv_read_status));
        assertEquals("3", smsBadge());
    }

    @Test
    public void openingAConversationShowsItsMessagesAndMarksItRead() throws Exception {
        MessageActivity list = openSms();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.getChildAt(0).performClick();
        ChatMessageActivity chat = next(list, ChatMessageActivity.class);
        RecyclerView messages = ((com.colorfuline.library_swipetoloadlayout.SwipeRecyclerView) chat.findViewById(R.id.recycle)).getRecyclerView();
        waitFor(() -> messages.getChildCount() == 2);
        assertEquals("hi", text(messages.getChildAt(0), R.id.tv_content_left));
        Cursor unread = app.getContentResolver().query(SmsUtil.SMS, null, "read=0 AND thread_id=2", null, null);
        assertEquals(0, unread.getCount());
        unread.close();
        opened.get(opened.size() - 2).pause().stop().restart().start().resume();
        waitFor(() -> rows.getChildCount() == 2 && View.INVISIBLE == rows.getChildAt(0).findViewById(R.id.iv_read_status).getVisibility());
        assertEquals("1", smsBadge());
    }
}
