/*
 * Runs the SMS screens end to end under Robolectric. setUp installs ThreadedSmsProvider for "sms",
 * the contacts provider with two contacts, a phone SMS service registered through
 * ShadowServiceManager and the app as default SMS package, then stores four messages in two
 * threads. Each test starts from the launcher and moves between screens with next(), which records
 * every controller in opened so that tearDown can destroy them newest first. Sends are read from
 * the SmsManager shadow and completed by firing their sent PendingIntent, and the stored outcome
 * is read back with rows().
 */
package cn.org.beldavio.message;

import static cn.org.beldavio.LauncherHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.Telephony;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.colorfuline.library_swipetoloadlayout.SwipeRecyclerView;
import com.fingerth.supdialogutils.SYSDiaLogUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import cn.org.beldavio.LauncherHome;
import cn.org.beldavio.addressbook.ContactsProvider;
import cn.org.beldavio.message.activity.ChatMessageActivity;
import cn.org.beldavio.message.activity.MessageActivity;
import cn.org.beldavio.message.activity.NewMessageActivity;
import cn.org.beldavio.message.activity.RequestCodeForResult;
import cn.org.beldavio.message.activity.SearchMsgActivity;
import cn.org.beldavio.mobile.desktop.fragment.HomeFragment;
import cn.org.beldavio.speeddial.DialJobsTest;
import cn.org.beldavio.utils.SmsUtil;

/**
 * The SMS jobs as a user reaches them: the launcher home (by the HOME intent), its "短信" tile, then the
 * screens each one starts. The SMS table is SmsConversationTest's provider, which here also gives a new row
 * the thread of its address and tells observers of changes, as the platform's provider does.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsJobsTest {
    /**
     * Holds the controllers in the order their activities were built; tearDown walks the list
     * backwards, and a test that destroys a screen itself removes it from the list first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Context app;
    /**
     * The launcher home's controller, kept so smsBadge can pause and resume it and homeTiles can
     * reach its fragments.
     */
    private ActivityController<Activity> launcher;

    /** The SMS provider's table with the platform's thread ids and change notes. */
    public static class ThreadedSmsProvider extends SmsConversationTest.SmsProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A row inserted without thread_id joins the thread of an earlier row with exactly the
            // same address, or else opens thread max(thread_id) + 1; with setUp's threads 1 and 2,
            // a new number gets thread 3.
            if (!values.containsKey("thread_id")) {
                Cursor same = query(uri, new String[]{"thread_id"}, "address=?", new String[]{values.getAsString("address")}, null);
                Cursor last = query(uri, new String[]{"max(thread_id)"}, null, null, null);
                last.moveToFirst();
                values.put("thread_id", same.moveToFirst() ? same.getLong(0) : last.getLong(0) + 1);
            }
            Uri row = super.insert(uri, values);
            // Observers registered on the uri are told after each insert, which is how open
            // screens learn of arriving messages.
            getContext().getContentResolver().notifyChange(uri, null);
            return row;
        }

        /** As on a phone: the app's writes are ignored unless it is the default SMS app, and only changed rows are told of. */
        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // A write from any package other than the default SMS app returns 0 and tells no
            // observer; the tests that make another app the default rely on this.
            if (!getContext().getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(getContext()))) return 0;
            int n = super.update(uri, values, selection, args);
            if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
            return n;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Observers are told after every delete, even one that removed no row.
            int n = super.delete(uri, selection, args);
            getContext().getContentResolver().notifyChange(uri, null);
            return n;
        }
    }

    /**
     * SmsManager as the radio sees it: every part sent, with the sent report each one asked for. It is put
     * in place of the shadow of the shared SmsManager.getDefault(), which outlives a test's @Config.
     */
    public static class EveryPart extends ShadowSmsManager {
        /**
         * The sent intents of every part, in send order; the list is static, shared across tests
         * and emptied only by radioReportsEveryPart.
         */
        static final List<PendingIntent> reports = new ArrayList<>();

        @Override
        protected void sendTextMessage(String to, String center, String text, PendingIntent sent, PendingIntent delivered) {
            super.sendTextMessage(to, center, text, sent, delivered);
            // Parts sent without a sent intent are not recorded.
            if (sent != null) reports.add(sent);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ThreadedSmsProvider.class, "sms");
        ContactsProvider.install();
        // a phone, whose user has made the app the default SMS app as it asks
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        // Making this package the default lets ThreadedSmsProvider.update take effect, so screens
        // can mark messages read.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        phoneHasSmsService();
        // Forgets the sends of earlier tests, so lastSent() returns null until this test sends.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        ContactsProvider.add("张三", "138 0000 0000"); // contact 1
        ContactsProvider.add("李四", "13911112222"); // contact 2
        // Thread 1 gets one read and one unread message, newest at 3000, and thread 2 two unread,
        // newest at 4000, all of type 1; that makes three unread in all.
        sms(1, "10086", "bill", 1000, 1, 1);
        sms(1, "10086", "paid", 3000, 1, 0);
        sms(2, "13800000000", "hi", 2000, 1, 0);
        sms(2, "13800000000", "there", 4000, 1, 0);
    }

    /** The phone's SMS service, which SmsManager asks for its SIM before it splits a text: one SIM, no IMS. */
    private static void phoneHasSmsService() throws Exception {
        // The interface is loaded by name at runtime because it is internal to the platform.
        Class<? extends IInterface> isms = Class.forName("com.android.internal.telephony.ISms").asSubclass(IInterface.class);
        // The handler answers by return type: every int method gives 1, every boolean method gives
        // false, asBinder gives a new Binder, and any other method gives null.
        Object service = Proxy.newProxyInstance(isms.getClassLoader(), new Class<?>[]{isms},
                (proxy, method, args) -> method.getReturnType() == int.class ? (Object) 1
                        : method.getReturnType() == boolean.class ? (Object) false : method.getName().equals("asBinder") ? new Binder() : null);
        // Registers the proxy under the service name isms, so lookups of that name get it.
        ShadowServiceManager.addBinderService("isms", isms, (IInterface) service);
    }

    @After
    public void tearDown() {
        // Dismisses any progress dialog a screen left showing before the activities are torn down.
        SYSDiaLogUtils.dismissProgress();
        // Destroys in reverse build order, so a screen started from another goes before the one
        // behind it.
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

    /**
     * Starts the launcher home through LauncherHome.byHomeIntent and keeps its controller for
     * teardown and for smsBadge.
     */
    private Activity launcher() throws Exception {
        launcher = LauncherHome.byHomeIntent();
        opened.add(launcher);
        return launcher.get();
    }

    private ViewGroup homeTiles() {
        // Looks through the support fragments for the HomeFragment and returns its tile container;
        // if there is none, the test fails.
        for (Fragment f : ((FragmentActivity) launcher.get()).getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) return f.getView().findViewById(cn.org.beldavio.mobile.desktop.R.id.afl_cotent);
        throw new AssertionError("no home page");
    }

    /** The launcher home's "短信" tile, tapped: the conversation list it opens, loaded. */
    private MessageActivity openSms() throws Exception {
        launcher();
        ViewGroup tiles = homeTiles();
        // Clicks every tile whose title text equals the SMS label; the launcher must then have
        // started MessageActivity.
        for (int i = 0; i < tiles.getChildCount(); i++)
            if ("短信".contentEquals(((TextView) tiles.getChildAt(i).findViewById(cn.org.beldavio.mobile.desktop.R.id.tile_title)).getText()))
                tiles.getChildAt(i).performClick();
        MessageActivity list = next(launcher.get(), MessageActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits until the adapter is set, the list is not empty and every item has a laid-out
        // child, so rows can be taken by position with getChildAt.
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == rows.getAdapter().getItemCount() && rows.getChildCount() > 0);
        return list;
    }

    private <T extends Activity> T next(Activity from, Class<T> screen) {
        // Each started intent is consumed once; a different screen, or none at all, fails the
        // assertion with the intent in the message.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertTrue(screen.getSimpleName() + " not started: " + started, started != null && screen.getName().equals(started.getComponent().getClassName()));
        // setup() takes the new activity through create, start and resume before the test touches
        // its views.
        ActivityController<T> controller = Robolectric.buildActivity(screen, started).setup();
        opened.add(controller);
        return controller.get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static RecyclerView messages(ChatMessageActivity chat) {
        // The message list sits inside a SwipeRecyclerView, so its inner RecyclerView is the one
        // that holds the rows.
        return ((SwipeRecyclerView) chat.findViewById(R.id.recycle)).getRecyclerView();
    }

    /** The text last handed to SmsManager, "number text". */
    private static String lastSent() {
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        // Returns null when nothing has been sent since setUp cleared the last parameters.
        return sent == null ? null : sent.getDestinationAddress() + " " + sent.getText();
    }

    /** The radio reports the last send with this result, as it does through the sent PendingIntent. */
    private static void radioReports(int result) throws Exception {
        // A send must already have been made; the result code given is what the app's receiver for
        // the sent intent sees, e.g. RESULT_OK or RESULT_ERROR_GENERIC_FAILURE.
        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent()
                .send(RuntimeEnvironment.getApplication(), result, null, (pending, intent, code, data, extras) -> { }, null);
        // Runs the main looper so the receiver of that result has acted before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SMS rows matching this selection, "address body type read thread" each, in _id order. */
    private List<String> rows(String selection) {
        List<String> out = new ArrayList<>();
        // The selection is raw SQL over the sms table, e.g. "type=2", or "1=1" for all rows;
        // try-with-resources closes the cursor.
        try (Cursor c = app.getContentResolver().query(SmsUtil.SMS, new String[]{"address", "body", "type", "read", "thread_id"}, selection, null, "_id")) {
            while (c.moveToNext()) out.add(c.getString(0) + " " + c.getString(1) + " " + c.getInt(2) + " " + c.getInt(3) + " " + c.getLong(4));
        }
        return out;
    }

    private static String title(Activity screen) {
        // The custom title bar's second child holds the screen title.
        return ((TextView) ((ViewGroup) screen.findViewById(R.id.customtitle)).getChildAt(1)).getText().toString();
    }

    /** Taps the title bar's right-hand button (编辑 / 取消). */
    private static void edit(Activity screen) {
        ((ViewGroup) screen.findViewById(R.id.customtitle)).getChildAt(2).performClick();
    }

    private static String label(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        // A confirmation dialog must be showing; its positive button is clicked and the main
        // looper run so the confirmed action completes.
        SYSDiaLogUtils.confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the address book picker from the write screen and hands its answer back. */
    private static void pick(Activity write, int result, Intent answer) {
        write.findViewById(R.id.iv_contact).performClick();
        // The result is delivered to the intent the icon started for result, so the screen handles
        // it as it would a real picker answer.
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivityForResult().intent, result, answer);
    }

    private String smsBadge() {
        // The launcher is paused and resumed before each read so the badge reflects the table as
        // it is now; tile 8 is read as the SMS tile, as in the home-count test.
        launcher.pause().resume();
        TextView badge = homeTiles().getChildAt(8).findViewById(cn.org.beldavio.mobile.desktop.R.id.tile_badge);
        // A hidden badge reads as "", e.g. after every conversation is deleted.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void smsTileOpensTheConversationsWithTheirUnreadCountsAndTheHomeBadgeShowsTheTotal() throws Exception {
        MessageActivity list = openSms();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        View first = rows.getChildAt(0), second = rows.getChildAt(1);
        // Thread 2 comes first and is named by contact 1, although that contact's number is stored
        // with spaces; it shows 2 unread, and thread 1 follows with 1.
        assertEquals("张三 there 2", text(first, R.id.tv_name) + " " + text(first, R.id.tv_msg_content) + " " + text(first, R.id.iv_read_status));
        assertEquals("10086 paid 1", text(second, R.id.tv_name) + " " + text(second, R.id.tv_msg_content) + " " + text(second, R.id.iv_read_status));
        // The badge total is 2 + 1 = 3.
        assertEquals("3", smsBadge());
    }

    @Test
    public void homeCountsTheUnreadSmsAndMissedCallsWhenItFirstShows() throws Exception {
        // The call log provider with one missed call and both read permissions are in place before
        // the launcher first starts, so its first counts include them.
        Robolectric.setupContentProvider(DialJobsTest.CallLogProvider.class, CallLog.AUTHORITY);
        DialJobsTest.call("13900001111", System.currentTimeMillis(), CallLog.Calls.MISSED_TYPE, 0, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_CALL_LOG);
        launcher();
        TextView sms = homeTiles().getChildAt(8).findViewById(cn.org.beldavio.mobile.desktop.R.id.tile_badge);
        // Tile 6 carries the missed-call badge and tile 8 the SMS badge.
        TextView calls = homeTiles().getChildAt(6).findViewById(cn.org.beldavio.mobile.desktop.R.id.tile_badge);
        assertEquals("3 1", sms.getText() + " " + calls.getText());
        assertEquals(View.VISIBLE, calls.getVisibility());
    }

    @Test
    public void openingAConversationShowsItsMessagesAndMarksItRead() throws Exception {
        MessageActivity list = openSms();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Row 0 is thread 2, whose two messages are both unread.
        rows.getChildAt(0).performClick();
        ChatMessageActivity chat = next(list, ChatMessageActivity.class);
        RecyclerView messages = ((com.colorfuline.library_swipetoloadlayout.SwipeRecyclerView) chat.findViewById(R.id.recycle)).getRecyclerView();
        waitFor(() -> messages.getChildCount() == 2);
        // Messages are listed oldest first: hi (2000) comes before there (4000).
        assertEquals("hi", text(messages.getChildAt(0), R.id.tv_content_left));
        Cursor unread = app.getContentResolver().query(SmsUtil.SMS, null, "read=0 AND thread_id=2", null, null);
        assertEquals(0, unread.getCount());
        unread.close();
        // Takes the list, which was built just before the chat, through restart so it shows the
        // thread as read; the badge then counts only thread 1's unread message.
        opened.get(opened.size() - 2).pause().stop().restart().start().resume();
        waitFor(() -> rows.getChildCount() == 2 && View.INVISIBLE == rows.getChildAt(0).findViewById(R.id.iv_read_status).getVisibility());
        assertEquals("1", smsBadge());
    }

    @Test
    public void replyFromTheChatGoesThroughSmsManagerAndIsKeptAsSentInTheThread() throws Exception {
        MessageActivity list = openSms();
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // Row 1 is thread 1, so the reply goes to that thread's number.
        ChatMessageActivity chat = next(list, ChatMessageActivity.class);
        type(chat, R.id.et_send, "thanks");
        chat.findViewById(R.id.iv_send).performClick();
        assertEquals("10086 thanks", lastSent());
        // The toast, the stored row and the extra chat bubble are expected only after the radio
        // reports success.
        radioReports(Activity.RESULT_OK);
        assertEquals("短信发送成功", ShadowToast.getTextOfLatestToast());
        // The sent row is stored as type 2, read, in thread 1, the conversation it answers.
        assertEquals(List.of("10086 thanks 2 1 1"), rows("type=2"));
        RecyclerView messages = messages(chat);
        waitFor(() -> messages.getChildCount() == 3);
        assertEquals("thanks", text(messages.getChildAt(2), R.id.tv_content_right));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_send)).getText().toString());
    }

    @Test
    public void newMessageGoesToATypedNumberAndIsKeptOnceAsANewThreadWithAChatOpenBehind() throws Exception {
        // The permission to send is granted in advance, so the tap sends at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        MessageActivity list = openSms();
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        next(list, ChatMessageActivity.class); // the chat with 10086 stays open behind
        list.findViewById(R.id.sendlin).performClick();
        NewMessageActivity write = next(list, NewMessageActivity.class);
        type(write, R.id.et_phone_number, "13700000000");
        type(write, R.id.et_send, "see you");
        write.findViewById(R.id.iv_send).performClick();
        assertEquals("13700000000 see you", lastSent());
        radioReports(Activity.RESULT_OK);
        assertTrue(write.isFinishing());
        // Exactly one sent row: the new number gets thread 3 from the provider, and the chat open
        // behind does not store the message again.
        assertEquals(List.of("13700000000 see you 2 1 3"), rows("type=2"));
    }

    @Test
    public void newMessageGoesToTheContactPickedInTheAddressBook() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        MessageActivity list = openSms();
        list.findViewById(R.id.sendlin).performClick();
        NewMessageActivity write = next(list, NewMessageActivity.class);
        write.findViewById(R.id.iv_contact).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(write).getNextStartedActivityForResult();
        assertEquals("cn.org.beldavio.addressbook.activity.AddressBookHomeActivity", pick.intent.getComponent().getClassName());
        assertEquals("1", pick.intent.getStringExtra("code"));
        assertEquals(RequestCodeForResult.REQUESTCODE_ADD_MEMBERS, pick.requestCode);
        // what the address book's picker returns for a contact with one number
        shadowOf(write).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("name", "李四")
                .putExtra("phone", "13911112222").putExtra("phoneDataId", 7L).putExtra("contactId", 2L));
        assertEquals("李四", title(write));
        type(write, R.id.et_send, "call me");
        write.findViewById(R.id.iv_send).performClick();
        assertEquals("13911112222 call me", lastSent());
    }

    @Test
    public void searchByAContactsNameFindsTheirConversationAndOpensIt() throws Exception {
        MessageActivity list = openSms();
        list.findViewById(R.id.ll_search).performClick();
        SearchMsgActivity search = next(list, SearchMsgActivity.class);
        // Searching by the first character of contact 1's name finds thread 2 through that
        // contact's number.
        type(search, R.id.et_search, "张");
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView found = search.findViewById(R.id.recycle);
        waitFor(() -> found.getChildCount() == 1);
        assertEquals("张三 2 条信息", text(found.getChildAt(0), R.id.tv_name) + " " + text(found.getChildAt(0), R.id.tv_msg_content));
        found.getChildAt(0).performClick();
        ChatMessageActivity chat = next(search, ChatMessageActivity.class);
        // thread_id and phone_number are read as String extras and unreadCount as an int.
        assertEquals("2 13800000000 1", chat.getIntent().getStringExtra("thread_id") + " " + chat.getIntent().getStringExtra("phone_number")
                + " " + chat.getIntent().getIntExtra("unreadCount", 0));
        waitFor(() -> messages(chat).getChildCount() == 2);
    }

    @Test
    public void checkedConversationIsDeletedAfterTheConfirmation() throws Exception {
        MessageActivity list = openSms();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        edit(list);
        // In edit mode, clicking row 1 (thread 1) checks it, and the delete label counts it.
        rows.getChildAt(1).performClick();
        assertEquals("删除(1)", label(list, R.id.deletenum));
        list.findViewById(R.id.btn_delete).performClick();
        confirm();
        // Once the dialog is confirmed, thread 1's rows are gone from the table and the list holds
        // only thread 2.
        assertEquals(List.of(), rows("thread_id=1"));
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("张三", text(rows.getChildAt(0), R.id.tv_name));
        // Deleting leaves edit mode, which brings the new-message button back.
        assertEquals(View.VISIBLE, list.findViewById(R.id.sendlin).getVisibility());
    }

    // The rules the jobs rest on.

    @Test
    public void listEditModeCountsTheCheckedConversationsAndLeavingItClearsThem() throws Exception {
        MessageActivity list = openSms();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Outside edit mode the delete button shows no confirmation, so confirmDialog stays null.
        list.findViewById(R.id.btn_delete).performClick();
        assertEquals(null, SYSDiaLogUtils.confirmDialog);
        edit(list);
        // Select all checks both conversations and changes its own label; a second tap unchecks
        // them and changes the label back.
        list.findViewById(R.id.selectall).performClick();
        assertEquals("删除(2) 取消全选", label(list, R.id.deletenum) + " " + label(list, R.id.selectall));
        list.findViewById(R.id.selectall).performClick();
        assertEquals("删除(0) 全选", label(list, R.id.deletenum) + " " + label(list, R.id.selectall));
        rows.getChildAt(0).performClick();
        assertEquals("删除(1)", label(list, R.id.deletenum));
        // Leaving edit mode drops the checks: the label loses its count and the new-message button
        // shows again.
        edit(list);
        assertEquals("删除 " + View.VISIBLE, label(list, R.id.deletenum) + " " + list.findViewById(R.id.sendlin).getVisibility());
        // Back in edit mode nothing is checked, so delete asks nothing and all four rows stay.
        edit(list);
        list.findViewById(R.id.btn_delete).performClick();
        assertEquals(null, SYSDiaLogUtils.confirmDialog);
        assertEquals(4, rows("1=1").size());
    }

    @Test
    public void deletingEveryConversationEmptiesTheListAndClearsTheHomeBadge() throws Exception {
        MessageActivity list = openSms();
        // Thread 1 has 1 unread and thread 2 has 2, so the badge starts at 3.
        assertEquals("3", smsBadge());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        edit(list);
        list.findViewById(R.id.selectall).performClick();
        list.findViewById(R.id.btn_delete).performClick();
        confirm();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(List.of(), rows("1=1"));
        // With no rows left the badge is hidden, which smsBadge reads as an empty string.
        assertEquals("", smsBadge());
    }

    @Test
    public void chatOfAnAppThatIsNotTheDefaultSmsAppShowsEveryMessageThatArrives() throws Exception {
        // With another package as default, ThreadedSmsProvider.update returns 0 without telling
        // observers, so no message can be marked read.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging");
        MessageActivity list = openSms();
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ChatMessageActivity chat = next(list, ChatMessageActivity.class);
        RecyclerView messages = messages(chat);
        waitFor(() -> messages.getChildCount() == 2);
        // Each insert still notifies, and the open chat must add every arriving message to its
        // adapter.
        sms(2, "13800000000", "one", 5000, 1, 0);
        waitFor(() -> messages.getAdapter().getItemCount() == 3);
        sms(2, "13800000000", "two", 6000, 1, 0);
        waitFor(() -> messages.getAdapter().getItemCount() == 4);
    }

    @Test
    public void chatDeletesOnlyTheCheckedMessage() throws Exception {
        MessageActivity list = openSms();
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ChatMessageActivity chat = next(list, ChatMessageActivity.class);
        RecyclerView messages = messages(chat);
        waitFor(() -> messages.getChildCount() == 2);
        edit(chat);
        // Checks the first, left-side message, which is hi at 2000.
        messages.getChildAt(0).findViewById(R.id.leftrel).performClick();
        assertEquals("删除(1)", label(chat, R.id.deletenum));
        chat.findViewById(R.id.btn_delete).performClick();
        confirm();
        // Only there remains, and it is read, because opening the chat marked the thread read.
        assertEquals(List.of("13800000000 there 1 1 2"), rows("thread_id=2"));
        waitFor(() -> messages.getChildCount() == 1);
        // After the delete the label loses its count and the bottom delete bar is gone.
        assertEquals("删除 " + View.GONE, label(chat, R.id.deletenum) + " " + chat.findViewById(R.id.ll_bottomdelete).getVisibility());
    }

    @Test
    public void chatSendRefusesAnEmptyTextWaitsForTheRadioAndKeepsAFailedText() throws Exception {
        MessageActivity list = openSms();
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        ChatMessageActivity chat = next(list, ChatMessageActivity.class);
        chat.findViewById(R.id.iv_send).performClick();
        // An empty text shows a toast and never reaches SmsManager.
        assertEquals("请输入短信内容 null", ShadowToast.getTextOfLatestToast() + " " + lastSent());
        type(chat, R.id.et_send, "again?");
        chat.findViewById(R.id.iv_send).performClick();
        type(chat, R.id.et_send, "twice");
        // This second tap comes before the radio has reported the first send and sends nothing, so
        // the last text handed over is still the first.
        chat.findViewById(R.id.iv_send).performClick();
        assertEquals("10086 again?", lastSent());
        radioReports(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        // A failure report shows the failure toast, stores no sent row and leaves the typed text
        // in place, so the next tap sends it.
        assertEquals("短信发送失败 twice", ShadowToast.getTextOfLatestToast() + " " + label(chat, R.id.et_send));
        assertEquals(List.of(), rows("type=2"));
        chat.findViewById(R.id.iv_send).performClick();
        assertEquals("10086 twice", lastSent());
    }

    @Test
    public void newMessageNeedsANumberATextAndThePermissionToSend() throws Exception {
        MessageActivity list = openSms();
        list.findViewById(R.id.sendlin).performClick();
        NewMessageActivity write = next(list, NewMessageActivity.class);
        // The checks come in order: a number first, then a text, then the SEND_SMS permission,
        // which is requested instead of sending.
        write.findViewById(R.id.iv_send).performClick();
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
        type(write, R.id.et_phone_number, "13700000000");
        write.findViewById(R.id.iv_send).performClick();
        assertEquals("请输入短信内容", ShadowToast.getTextOfLatestToast());
        type(write, R.id.et_send, "hello");
        write.findViewById(R.id.iv_send).performClick();
        assertEquals(null, lastSent());
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(write).getLastRequestedPermission().requestedPermissions[0]);
        // once the permission is given, the next tap sends
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        write.findViewById(R.id.iv_send).performClick();
        assertEquals("13700000000 hello", lastSent());
    }

    @Test
    public void recipientComesFromTheRouteOrThePickerAndStaysWhenThePickIsCancelledOrEmpty() throws Exception {
        Activity home = launcher();
        // The route's phone and name extras fill the number field and the title.
        ARouter.getInstance().build("/mes/send").withString("phone", "13911112222").withString("name", "李四").navigation(home);
        NewMessageActivity write = next(home, NewMessageActivity.class);
        assertEquals("李四 13911112222", title(write) + " " + label(write, R.id.et_phone_number));
        // A cancelled pick, and an answer with a name but no phone, both leave the recipient
        // unchanged.
        pick(write, Activity.RESULT_CANCELED, new Intent().putExtra("name", "张三").putExtra("phone", "13800000000"));
        pick(write, Activity.RESULT_OK, new Intent().putExtra("name", "王五"));
        assertEquals("李四 13911112222", title(write) + " " + label(write, R.id.et_phone_number));
        // A phone without a name is used as both the title and the number.
        pick(write, Activity.RESULT_OK, new Intent().putExtra("phone", "13600000000"));
        assertEquals("13600000000 13600000000", title(write) + " " + label(write, R.id.et_phone_number));
        ARouter.getInstance().build("/mes/send").navigation(home);
        NewMessageActivity blank = next(home, NewMessageActivity.class);
        // Without extras the title is the default one and the number field is empty, hence the
        // trailing space.
        assertEquals("写短信 ", title(blank) + " " + label(blank, R.id.et_phone_number));
    }

    @Test
    public void whenAnotherAppIsTheDefaultSmsAppTheListAsksToBeItAndLeavesTheSentMessageToThatApp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging");
        MessageActivity list = openSms();
        // Opening the list asks the system to make this package the default SMS app.
        Intent ask = shadowOf(list).getNextStartedActivity();
        assertEquals(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT, ask.getAction());
        assertEquals(app.getPackageName(), ask.getStringExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME));
        list.findViewById(R.id.sendlin).performClick();
        NewMessageActivity write = next(list, NewMessageActivity.class);
        type(write, R.id.et_phone_number, "13700000000");
        type(write, R.id.et_send, "see you");
        write.findViewById(R.id.iv_send).performClick();
        radioReports(Activity.RESULT_OK);
        assertTrue(write.isFinishing());
        // The write screen still closes after the report, but this app stores no sent row.
        assertEquals(List.of(), rows("type=2"));
    }

    @Test
    public void messagesArrivingWhileAScreenIsOpenShowThereUnderTheContactsName() throws Exception {
        MessageActivity list = openSms();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The sender's number carries the +86 prefix, yet the row is shown at the top under
        // contact 2's name, with 1 unread and the badge at 2 + 1 + 1 = 4.
        sms(3, "+8613911112222", "on my way", 5000, 1, 0);
        waitFor(() -> rows.getChildCount() == 3 && "李四".equals(text(rows.getChildAt(0), R.id.tv_name)));
        assertEquals("on my way 1", text(rows.getChildAt(0), R.id.tv_msg_content) + " " + text(rows.getChildAt(0), R.id.iv_read_status));
        assertEquals("4", smsBadge());
        // The new thread pushes thread 2 down to row 1.
        rows.getChildAt(1).performClick();
        ChatMessageActivity chat = next(list, ChatMessageActivity.class);
        sms(2, "13800000000", "are you there", 6000, 1, 0);
        waitFor(() -> messages(chat).getChildCount() == 3);
        // A message that arrives while its chat is open is shown, and no unread row is left in the
        // thread.
        assertEquals(List.of(), rows("thread_id=2 AND read=0"));
    }

    @Test
    public void aReadConversationShowsEveryMessageThatArrivesWhileItIsOpen() throws Exception {
        // Gives thread 3 a read message first, so the chat opens on one message that is already
        // read.
        sms(3, "95555", "code 1", 500, 1, 1);
        MessageActivity list = openSms();
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        ChatMessageActivity chat = next(list, ChatMessageActivity.class);
        RecyclerView messages = messages(chat);
        // Two unread messages arrive one after the other; the chat must grow to 2 and then to 3.
        for (int n = 2; n <= 3; n++) {
            sms(3, "95555", "code " + n, 500 + n, 1, 0);
            int count = n;
            waitFor(() -> messages.getChildCount() == count);
        }
    }

    private void radioReportsEveryPart() throws Exception {
        // Reports success for every recorded part in send order, running the main looper after
        // each, then forgets them before the next send.
        for (PendingIntent report : EveryPart.reports) {
            report.send(app, Activity.RESULT_OK, null, (pending, intent, code, data, extras) -> { }, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        EveryPart.reports.clear();
    }

    @Test
    public void aTextLongerThanOneSmsGoesOutInPartsAndIsKeptOnce() throws Exception {
        // Writes an EveryPart into the field that holds the shadow of SmsManager.getDefault().
        ReflectionHelpers.setField(SmsManager.getDefault(), "__robo_data__", new EveryPart());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        String text = "今天下午三点在社区活动中心开会，请大家准时参加，带上身份证和医保卡，会后有体检和健康讲座，结束后一起吃晚饭，地点在老地方，有事请提前打电话告诉我，谢谢大家配合";
        // The text divides into 2 parts, so each send below yields two sent reports.
        assertEquals(2, SmsManager.getDefault().divideMessage(text).size());
        MessageActivity list = openSms();
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        ChatMessageActivity chat = next(list, ChatMessageActivity.class);
        type(chat, R.id.et_send, text);
        chat.findViewById(R.id.iv_send).performClick();
        radioReportsEveryPart();
        // Destroys the chat and drops it from opened, so tearDown does not destroy it again.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        list.findViewById(R.id.sendlin).performClick();
        NewMessageActivity write = next(list, NewMessageActivity.class);
        type(write, R.id.et_phone_number, "13700000000");
        type(write, R.id.et_send, text);
        write.findViewById(R.id.iv_send).performClick();
        radioReportsEveryPart();
        // Each long text is stored once, whole, despite its two part reports: one row in thread 1
        // and one in the new thread 3.
        assertEquals(List.of("10086 " + text + " 2 1 1", "13700000000 " + text + " 2 1 3"), rows("type=2"));
    }

    @Test
    public void searchListsMatchingMessagesUnderTheSendersNameAndDropsContactsWithoutMessages() throws Exception {
        MessageActivity list = openSms();
        list.findViewById(R.id.ll_search).performClick();
        SearchMsgActivity search = next(list, SearchMsgActivity.class);
        RecyclerView found = search.findViewById(R.id.recycle);
        type(search, R.id.et_search, "th");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> found.getChildCount() == 1);
        // Only there contains th, and the row shows the sender as the contact's name with the
        // number in brackets.
        assertEquals("张三(13800000000) there", text(found.getChildAt(0), R.id.tv_name) + " " + text(found.getChildAt(0), R.id.tv_msg_content));
        type(search, R.id.et_search, "");
        search.findViewById(R.id.btn_search).performClick();
        // An empty search leaves the previous result in place.
        assertEquals(1, found.getAdapter().getItemCount());
        type(search, R.id.et_search, "李");
        search.findViewById(R.id.btn_search).performClick();
        // Contact 2 matches by name but has no messages, so nothing is listed.
        assertEquals(0, found.getAdapter().getItemCount());
        type(search, R.id.et_search, "bill");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> found.getChildCount() == 1 && "bill".equals(text(found.getChildAt(0), R.id.tv_msg_content)));
        found.getChildAt(0).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        // A result found by message text opens thread 1's chat with its number but no unreadCount
        // extra.
        assertEquals("1 10086 false", open.getStringExtra("thread_id") + " " + open.getStringExtra("phone_number") + " " + open.hasExtra("unreadCount"));
    }
}
