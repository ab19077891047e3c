/*
 * Drives the address book under Robolectric through the screens a user would tap. Before each
 * test, contacts permissions are granted and three contacts are added to the in-memory
 * ContactsProvider. Tests then check the list, search, letter bar, add, edit and delete flows, and
 * the picker modes used by the phone-book page and new-message screens, against both the screen
 * and the provider. Rows are read by binding the RecyclerView adapter directly, and screens opened
 * through LauncherHome.next are ended after each test.
 */
package cn.org.beldavio.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.org.beldavio.LauncherHome.next;
import static cn.org.beldavio.LauncherHome.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.org.beldavio.LauncherHome;
import cn.org.beldavio.addressbook.activity.AddressBookHomeActivity;
import cn.org.beldavio.addressbook.activity.UpdatePhoneActivity;
import cn.org.beldavio.addressbook.activity.UsedAddressBook;
import cn.org.beldavio.message.SmsConversationTest;
import cn.org.beldavio.message.activity.MessageActivity;
import cn.org.beldavio.message.activity.NewMessageActivity;
import cn.org.beldavio.mobile.desktop.fragment.HomeFragment;
import cn.org.beldavio.mobile.desktop.fragment.PhoneBookFragment;
import cn.org.beldavio.speeddial.activity.CallRecordsDetails;
import cn.org.beldavio.speeddial.activity.SpeeddialMainActivity;
import cn.org.beldavio.utils.SqlIteDateBase.StuDBHelper;
import cn.org.beldavio.utils.bean.PhoneBookBean;

/**
 * The address book's jobs, reached as a user reaches them: from the launcher home's "联系人" tile or its
 * phone-book page, over the contacts provider held in memory (ContactsProvider).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookJobsTest {
    /**
     * Contact ids returned by ContactsProvider.add, compared against the contactId extras the
     * screens pass on.
     */
    private long zhang, li, amy;

    @Before
    public void setUp() {
        // Permissions are granted first so the address book can query the provider; one test
        // revokes them again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Installed before adding, so the contacts land in the provider the screens query.
        ContactsProvider.install();
        zhang = ContactsProvider.add("张三", "13800000001");
        // The only contact with two numbers, used by the tests of multi-number display, editing
        // and number choice.
        li = ContactsProvider.add("李四", "13800000002", "13800000003");
        amy = ContactsProvider.add("Amy", "13800000004");
    }

    @After
    public void tearDown() {
        LauncherHome.close();
    }

    /**
     * Finds the launcher page fragment of the given type among the activity's support fragments
     * and returns its view; a missing page fails the test with the type's name.
     */
    private static View page(Activity launcher, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) launcher).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getName());
    }

    /** The launcher home's "联系人" tile opens the address book. */
    private static AddressBookHomeActivity openFromHome() throws Exception {
        Activity launcher = LauncherHome.byHomeIntent().get();
        ViewGroup tiles = page(launcher, HomeFragment.class).findViewById(R.id.afl_cotent);
        // Child 2 of the home grid is expected to be the contacts tile; reordering the tiles
        // breaks every test that opens the book through this method.
        tiles.getChildAt(2).performClick();
        return next(launcher, AddressBookHomeActivity.class);
    }

    /** Row i of the contact list as the list's adapter shows it. */
    private static View row(Activity book, int i) {
        RecyclerView list = book.findViewById(R.id.addressbook_country_lvcountry);
        // Creates and binds a fresh holder instead of reading laid-out children, so rows outside
        // the visible area can be checked; view type 0 is assumed for every row.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static String shown(Activity book) {
        // Idles the main looper first, so filtering and loading posted there reach the adapter
        // before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = book.findViewById(R.id.addressbook_country_lvcountry);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) row(book, i).findViewById(R.id.tv_user_item_name)).getText().toString());
        }
        return rows.toString();
    }

    private static void click(Activity book, int i) {
        // The tests expect the row's click listener on R.id.rootview of the holder bound just for
        // this call.
        row(book, i).findViewById(R.id.rootview).performClick();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static Dialog latestDialog() {
        // The most recently created dialog, used for the details edit menu and for the number
        // choice.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void contactListIsReadFromTheProviderSortedByPinyinAndTheSideBarJumps() throws Exception {
        // A name that starts with a digit, to check that it sorts after all letters under "#".
        ContactsProvider.add("110", "110");
        AddressBookHomeActivity book = openFromHome();
        // The expected order follows pinyin: A, then li, then zhang, then the digit name last.
        assertEquals("[Amy, 李四, 张三, 110]", shown(book));
        assertEquals("L", ((TextView) row(book, 1).findViewById(R.id.catalog)).getText().toString());
        // Several numbers of one contact are shown in one text, separated by spaces.
        assertEquals("13800000002 13800000003", ((TextView) row(book, 1).findViewById(R.id.itemtv)).getText().toString());
        assertEquals("#", ((TextView) row(book, 3).findViewById(R.id.catalog)).getText().toString());

        View bar = book.findViewById(R.id.addressbook_sidrbar);
        // Touches the bar at 25.5/27 of its height. That is the middle of cell 25, counting from
        // 0, out of 27 equal letter cells, which the test expects to be Z.
        float y = bar.getHeight() * 25.5f / 27; // "Z"
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Z", ((TextView) book.findViewById(R.id.addressbook_dialog)).getText().toString());
        RecyclerView list = book.findViewById(R.id.addressbook_country_lvcountry);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // The jump must scroll so that position 2, the first Z row, is on screen.
        assertTrue(layout.findFirstVisibleItemPosition() <= 2 && layout.findLastVisibleItemPosition() >= 2);
    }

    @Test
    public void withoutTheContactsPermissionTheSideBarStillShowsItsLetter() throws Exception {
        // Revokes what setUp granted, so the letter bar is checked while the contact list cannot
        // be read.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        AddressBookHomeActivity book = openFromHome();
        View bar = book.findViewById(R.id.addressbook_sidrbar);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 25.5f / 27, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Z", ((TextView) book.findViewById(R.id.addressbook_dialog)).getText().toString());
    }

    @Test
    public void searchMatchesNamePinyinInitialsAndNumber() throws Exception {
        AddressBookHomeActivity book = openFromHome();
        // Each call replaces the query text; shown idles the looper so the filter result is in the
        // adapter.
        type(book, R.id.addressbook_query, "李");
        assertEquals("[李四]", shown(book));
        type(book, R.id.addressbook_query, "zhang");
        assertEquals("[张三]", shown(book));
        // Initials separated by a space match the pinyin initials of a two-character name.
        type(book, R.id.addressbook_query, "l s");
        assertEquals("[李四]", shown(book));
        // A digit fragment matches anywhere in a number; here it is the tail of one contact's
        // number.
        type(book, R.id.addressbook_query, "0004");
        assertEquals("[Amy]", shown(book));
        // Clearing the query restores the full sorted list.
        type(book, R.id.addressbook_query, "");
        assertEquals("[Amy, 李四, 张三]", shown(book));
    }

    @Test
    public void firstCharacterRowFiltersOnceEachAndASecondTapShowsAll() throws Exception {
        AddressBookHomeActivity book = openFromHome();
        RecyclerView row = book.findViewById(R.id.horrecycleview);
        // One entry per contact, in the same order as the list.
        assertEquals(3, row.getAdapter().getItemCount());
        // Idling lays out the horizontal row, so findViewHolderForAdapterPosition can return a
        // holder.
        shadowOf(Looper.getMainLooper()).idle();
        TextView li = (TextView) row.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("李", li.getText().toString());
        li.performClick();
        assertEquals("[李四]", shown(book));
        li.performClick();
        assertEquals("[Amy, 李四, 张三]", shown(book));
    }

    @Test
    public void openingAContactShowsItsDetails() throws Exception {
        AddressBookHomeActivity book = openFromHome();
        click(book, 1);
        // The details screen is only checked through the Intent it would be started with; it is
        // never built.
        Intent details = shadowOf(book).getNextStartedActivity();
        assertEquals(CallRecordsDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("李四", details.getStringExtra("name"));
        // Several numbers travel in one extra joined by the separator shown, not by spaces as in
        // the row text.
        assertEquals("13800000002&iktp13800000003", details.getStringExtra("phone"));
        assertEquals(li, details.getLongExtra("contactId", 0));
    }

    @Test
    public void addingAContactStoresItAndTheListShowsIt() throws Exception {
        AddressBookHomeActivity book = openFromHome();
        book.findViewById(R.id.addcontact).performClick();
        UpdatePhoneActivity form = next(book, UpdatePhoneActivity.class);
        // The form sets up its fields asynchronously; waitFor idles the main looper until the
        // first number field is shown before typing.
        waitFor(() -> form.findViewById(R.id.phone1).getVisibility() == View.VISIBLE);
        type(form, R.id.name, "王五");
        type(form, R.id.phone1, "13900000005");
        form.findViewById(R.id.iv_save).performClick();
        // Saving finishes the form once the write is done, which waitFor polls for.
        waitFor(form::isFinishing);
        // describe gives the name, a colon, then the numbers joined by commas.
        assertEquals("王五:13900000005", ContactsProvider.describe("王五"));
        // The new contact appears in pinyin order without the book being reopened.
        assertEquals("[Amy, 李四, 王五, 张三]", shown(book));
    }

    /** The details screen's "编辑" → "编辑联系人" opens the form on the contact. */
    private UpdatePhoneActivity editForm(AddressBookHomeActivity book, int position) throws Exception {
        click(book, position);
        CallRecordsDetails details = next(book, CallRecordsDetails.class);
        ViewGroup bar = details.findViewById(cn.org.beldavio.speeddial.R.id.customTitleBar);
        // Child 2 of the details title bar is taken to be the edit button; the menu's insert entry
        // then opens the form.
        bar.getChildAt(2).performClick();
        latestDialog().findViewById(R.id.insert).performClick();
        UpdatePhoneActivity form = next(details, UpdatePhoneActivity.class);
        // The edit form loads the contact after it opens; a non-empty name field means loading is
        // done.
        waitFor(() -> ((EditText) form.findViewById(R.id.name)).getText().length() > 0);
        return form;
    }

    @Test
    public void editingAContactChangesItsNameAndNumbers() throws Exception {
        AddressBookHomeActivity book = openFromHome();
        UpdatePhoneActivity form = editForm(book, 1);
        // The form shows numbers grouped as 3-4-4.
        assertEquals("138 0000 0003", ((EditText) form.findViewById(R.id.phone2)).getText().toString());
        type(form, R.id.name, "李小四");
        type(form, R.id.phone2, "13900000009");
        form.findViewById(R.id.iv_save).performClick();
        waitFor(form::isFinishing);
        // The first number stays and the second is replaced.
        assertEquals("李小四:13800000002,13900000009", ContactsProvider.describe("李小四"));
        // Saving an edit also starts AddressBookHomeActivity.
        assertEquals(AddressBookHomeActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("[Amy, 李小四, 张三]", shown(book));
    }

    @Test
    public void editingDropsARemovedNumberAndFormChecksNumbersAndName() throws Exception {
        AddressBookHomeActivity book = openFromHome();
        UpdatePhoneActivity form = editForm(book, 1);
        // The first tap reveals the third number row; the second tap hits the three-number limit
        // and only shows a toast.
        form.findViewById(R.id.imgadd).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.linphone3).getVisibility());
        form.findViewById(R.id.imgadd).performClick();
        assertEquals("最多添加三个号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.phone3, "12345");
        form.findViewById(R.id.iv_save).performClick();
        // A five-digit number is refused, and the form stays open.
        assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());
        // A landline with an area code is accepted, so only the empty name is left to refuse.
        type(form, R.id.phone3, "01088886666");
        type(form, R.id.name, "");
        form.findViewById(R.id.iv_save).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        type(form, R.id.name, "李四");
        // img1 removes the first number, so the saved contact keeps only the second and third.
        form.findViewById(R.id.img1).performClick();
        form.findViewById(R.id.iv_save).performClick();
        waitFor(form::isFinishing);
        assertEquals("李四:13800000003,01088886666", ContactsProvider.describe("李四"));
    }

    @Test
    public void aFormWithoutNumbersIsRefused() throws Exception {
        AddressBookHomeActivity book = openFromHome();
        book.findViewById(R.id.addcontact).performClick();
        UpdatePhoneActivity form = next(book, UpdatePhoneActivity.class);
        waitFor(() -> form.findViewById(R.id.phone1).getVisibility() == View.VISIBLE);
        type(form, R.id.name, "王五");
        // Saving with a name but every number field empty is refused with a toast, and the form
        // stays open.
        form.findViewById(R.id.iv_save).performClick();
        assertEquals("请至少填写一个号码", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void deletingAContactRemovesItFromTheProviderAndTheList() throws Exception {
        AddressBookHomeActivity book = openFromHome();
        UpdatePhoneActivity form = editForm(book, 2);
        // The delete control finishes the form at once, so no waitFor is needed.
        form.findViewById(R.id.y).performClick();
        assertTrue(form.isFinishing());
        // describe returns an empty string for a name the provider no longer holds.
        assertEquals("", ContactsProvider.describe("张三"));
        assertEquals("[Amy, 李四]", shown(book));
    }

    @Test
    public void phoneBookPageAddsAPickedContactAndDialsItsTile() throws Exception {
        ActivityController<Activity> controller = LauncherHome.byHomeIntent();
        Activity launcher = controller.get();
        ((ViewPager) launcher.findViewById(R.id.tab_pager)).setCurrentItem(1);
        // The pager was turned to page 1 just above; the phone-book fragment's tile grid is read
        // from it.
        ViewGroup tiles = page(launcher, PhoneBookFragment.class).findViewById(R.id.afl_cotent);
        // Tapping tile 1 asks the address book for a contact, with request code 2.
        tiles.getChildAt(1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);
        // Built from the captured intent, the picker runs in pick mode: the add button is hidden,
        // and a tap returns the contact instead of opening its details.
        AddressBookHomeActivity picker = Robolectric.buildActivity(AddressBookHomeActivity.class, pick.intent).setup().get();
        assertEquals(View.GONE, picker.findViewById(R.id.addcontact).getVisibility());
        click(picker, 2);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Name, number and id come back as extras; a contact with a single number needs no choice
        // dialog.
        assertEquals("张三 13800000001 " + zhang, result.getStringExtra("name") + " " + result.getStringExtra("phone") + " " + result.getLongExtra("contactId", 0));

        // Delivers the result to the launcher directly, as onActivityResult would receive it.
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, result);
        // The page's view is looked up again after the result, since the tile grid may have been
        // rebuilt.
        tiles = page(launcher, PhoneBookFragment.class).findViewById(R.id.afl_cotent);
        assertEquals("张三", ((TextView) tiles.getChildAt(1).findViewById(R.id.tile_title)).getText().toString());
        // Tapping a filled tile starts the speed-dial screen with the stored number.
        tiles.getChildAt(1).performClick();
        Intent dial = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SpeeddialMainActivity.class.getName(), dial.getComponent().getClassName());
        assertEquals("13800000001", dial.getStringExtra("phonenumber"));

        // a change in the contacts reaches the page through its observer: the tile shows the new name
        ContentValues name = new ContentValues();
        name.put(StructuredName.GIVEN_NAME, "张小三");
        // Updates the given name in the data table by raw contact id and mimetype, as an edit made
        // in another app would.
        launcher.getContentResolver().update(ContactsContract.Data.CONTENT_URI, name, "raw_contact_id = ? AND mimetype = ?",
                new String[]{String.valueOf(zhang), StructuredName.CONTENT_ITEM_TYPE});
        // Idling lets the content observer's callback run on the main looper and refresh the
        // tiles.
        shadowOf(Looper.getMainLooper()).idle();
        tiles = page(launcher, PhoneBookFragment.class).findViewById(R.id.afl_cotent);
        assertEquals("张小三", ((TextView) tiles.getChildAt(1).findViewById(R.id.tile_title)).getText().toString());

        // After tile 0 is tapped, the test expects tile 1's title to be empty, meaning the picked
        // contact is cleared.
        tiles.getChildAt(0).performClick();
        tiles = page(launcher, PhoneBookFragment.class).findViewById(R.id.afl_cotent);
        assertEquals("", ((TextView) tiles.getChildAt(1).findViewById(R.id.tile_title)).getText().toString());
    }

    @Test
    public void newMessagePicksANumberOfAContactWithSeveral() throws Exception {
        // A contact with three numbers whose pinyin sorts third, so it sits at row 2 of the
        // picker.
        ContactsProvider.add("王五", "13900000001", "13900000002", "13900000003");
        // The message screens read SMS from a provider registered here under the authority "sms".
        Robolectric.setupContentProvider(SmsConversationTest.SmsProvider.class, "sms");
        Activity launcher = LauncherHome.byHomeIntent().get();
        ViewGroup tiles = page(launcher, HomeFragment.class).findViewById(R.id.afl_cotent);
        // Child 8 of the home grid is expected to be the messages tile.
        tiles.getChildAt(8).performClick();
        MessageActivity messages = next(launcher, MessageActivity.class);
        messages.findViewById(R.id.sendlin).performClick();
        NewMessageActivity compose = next(messages, NewMessageActivity.class);
        compose.findViewById(R.id.iv_contact).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(compose).getNextStartedActivityForResult();
        AddressBookHomeActivity picker = Robolectric.buildActivity(AddressBookHomeActivity.class, pick.intent).setup().get();
        click(picker, 2);
        // With three numbers, the choice dialog shows the third one in its extra row.
        Dialog choice = latestDialog();
        assertEquals(View.VISIBLE, choice.findViewById(R.id.other).getVisibility());
        assertEquals("13900000003", ((TextView) choice.findViewById(R.id.other)).getText().toString());
        // Cancelling keeps the picker open, so another contact can still be picked.
        choice.findViewById(R.id.cancle).performClick();
        assertFalse(picker.isFinishing());

        click(picker, 1);
        choice = latestDialog();
        // A contact with two numbers hides the extra row; the delete-id button returns the second
        // number.
        assertEquals(View.GONE, choice.findViewById(R.id.other).getVisibility());
        choice.findViewById(R.id.delete).performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("李四 13800000003 " + li, result.getStringExtra("name") + " " + result.getStringExtra("phone") + " " + result.getLongExtra("contactId", 0));
        shadowOf(compose).receiveResult(pick.intent, Activity.RESULT_OK, result);
        // The picked number fills the recipient field.
        assertEquals("13800000003", ((EditText) compose.findViewById(R.id.et_phone_number)).getText().toString());
    }

    @Test
    public void frequentlyUsedContactsListThePhoneBookTilesAndOpenTheirDetails() throws Exception {
        // Seeds the local SQLite table of phone-book tiles with one entry for a contact id from
        // setUp, before the book opens.
        StuDBHelper store = new StuDBHelper(RuntimeEnvironment.getApplication());
        store.open();
        store.insertData(new PhoneBookBean("Amy", "13800000004", "1", amy, 0, false));
        store.close();
        AddressBookHomeActivity book = openFromHome();
        book.findViewById(R.id.usedphone).performClick();
        UsedAddressBook used = next(book, UsedAddressBook.class);
        RecyclerView list = used.findViewById(R.id.used_recyclerview);
        // Only the seeded entry is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        holder.itemView.performClick();
        Intent details = shadowOf(used).getNextStartedActivity();
        assertEquals(CallRecordsDetails.class.getName(), details.getComponent().getClassName());
        // The frequent list passes the same name, number and id extras to the details screen as
        // the main list does.
        assertEquals("Amy 13800000004 " + amy, details.getStringExtra("name") + " " + details.getStringExtra("phone") + " " + details.getLongExtra("contactId", 0));
    }
}
