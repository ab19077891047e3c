/*
 * Tests SmsUtil's conversation list and thread delete against an in-memory sms table. SmsProvider
 * is registered for the "sms" authority, setUp inserts five messages over three threads through
 * SmsUtil.SMS, and each test reads the list back.
 */
package cn.org.beldavio.message;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.org.beldavio.utils.MsgConversationListBean;
import cn.org.beldavio.utils.SmsUtil;

/** The conversation list and its delete, over an SMS table held by a provider registered for "sms". */
@RunWith(RobolectricTestRunner.class)
public class SmsConversationTest {
    private Context context;

    /** The SMS provider's table, in memory. */
    public static class SmsProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) makes a database that lives only in memory, so each provider instance
            // starts empty.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, address TEXT,"
                    + " person TEXT, body TEXT, date INTEGER, type INTEGER, read INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("sms", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the uri with the new row's id appended; a failed insert puts -1 there.
            return ContentUris.withAppendedId(uri, db.insert("sms", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("sms", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("sms", values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Registers the provider so that SmsUtil.SMS resolves to it; this has to happen before the
        // inserts below.
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        // Thread 1 holds one unread message at 1000 and one read at 3000, thread 2 two unread at
        // 2000 and 4000, and thread 3 one read at 500.
        sms(1, "10086", "bill", 1000, 0);
        sms(1, "10086", "paid", 3000, 1);
        sms(2, "13800000000", "hi", 2000, 0);
        sms(2, "13800000000", "there", 4000, 0);
        sms(3, "95555", "code", 500, 1);
    }

    /**
     * Every row is stored with type 1, and the person column is never set.
     */
    private void sms(long thread, String address, String body, long date, int read) {
        ContentValues values = new ContentValues();
        values.put("thread_id", thread);
        values.put("address", address);
        values.put("body", body);
        values.put("date", date);
        values.put("type", 1);
        values.put("read", read);
        context.getContentResolver().insert(SmsUtil.SMS, values);
    }

    /** Newest thread first, each with its last message and unread count; every entry carries the unread total the home screen shows. */
    @Test
    public void conversationsCountUnreadPerThreadAndInAll() {
        List<MsgConversationListBean> list = SmsUtil.getContacts_LastMessageV2(context);
        // The list is ordered by each thread's newest date: thread 2 (4000), thread 1 (3000),
        // thread 3 (500).
        assertEquals(3, list.size());
        assertEquals(2, list.get(0).getId());
        assertEquals("there", list.get(0).getLast_mms());
        assertEquals(2, list.get(0).getUnreadCount());
        assertEquals(1, list.get(1).getUnreadCount());
        assertEquals(0, list.get(2).getUnreadCount());
        // The unread total is 2 + 1 + 0 = 3, carried as a String.
        assertEquals("3", list.get(0).getUnreadtotalcount());
        assertEquals("13800000000", list.get(0).getContact());
    }

    @Test
    public void deletesTheCheckedThreadsOnly() {
        List<MsgConversationListBean> list = SmsUtil.getContacts_LastMessageV2(context);
        // Indexes 1 and 2 are threads 1 and 3, which hold 2 + 1 = 3 rows; that is the count
        // deleteSmsByThreadId returns.
        list.get(1).setIfcheck(true);
        list.get(2).setIfcheck(true);
        assertEquals(3, SmsUtil.deleteSmsByThreadId(list, context));
        List<MsgConversationListBean> left = SmsUtil.getContacts_LastMessageV2(context);
        assertEquals(1, left.size());
        assertEquals(2, left.get(0).getId());
    }
}
