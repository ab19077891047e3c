package cn.org.beldavio.speech;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * The device's contacts provider, which Robolectric has not got: raw contacts (each its own contact) with
 * their phone rows, queried through the views contacts, raw_contacts and data/phones by the columns the
 * app reads.
 */
public class FakeContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    /** Installs the provider and adds one contact with one number, as the contacts app would store it. */
    public static void addContact(String name, String sortKey, String label, String number) {
        FakeContactsProvider provider = (FakeContactsProvider) org.robolectric.shadows.ShadowContentResolver
                .getProvider(ContactsContract.Contacts.CONTENT_URI);
        if (provider == null) {
            provider = Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        }
        ContentValues raw = new ContentValues();
        raw.put("display_name", name);
        raw.put("sort_key", sortKey);
        raw.put("phonebook_label", label);
        long rawId = ContentUris.parseId(provider.insert(ContactsContract.RawContacts.CONTENT_URI, raw));
        ContentValues phone = new ContentValues();
        phone.put("raw_contact_id", rawId);
        phone.put("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        phone.put("data1", number);
        provider.insert(ContactsContract.Data.CONTENT_URI, phone);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw(_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, sort_key TEXT,"
                + " phonebook_label TEXT, deleted INTEGER DEFAULT 0, last_time_contacted INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE data(_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT)");
        db.execSQL("CREATE VIEW raw_contacts AS SELECT * FROM raw");
        db.execSQL("CREATE VIEW contacts AS SELECT contact_id AS _id, display_name,"
                + " EXISTS(SELECT 1 FROM data WHERE raw_contact_id = raw._id) AS has_phone_number FROM raw WHERE deleted = 0");
        db.execSQL("CREATE VIEW phones AS SELECT data._id, display_name, raw_contact_id, data1, mimetype"
                + " FROM data JOIN raw ON raw._id = raw_contact_id");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String table = uri.getPath().startsWith("/data") ? "phones" : uri.getPathSegments().get(0);
        return db.query(table, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        boolean raw = uri.getPath().startsWith("/raw_contacts");
        long id = db.insert(raw ? "raw" : "data", null, values);
        if (raw) {
            db.execSQL("UPDATE raw SET contact_id = _id WHERE _id = ?", new Object[]{id});
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public String getType(Uri uri) {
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
}
