package cn.org.beldavio.addressbook;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The device's contacts provider, which Robolectric has not got, in memory: raw contacts (each its own
 * contact, with its sort key and phone-book label) and their data rows (a structured name, phone numbers),
 * read through the tables contacts, raw_contacts, data, data/phones and its number filter by the columns the
 * app uses; no contact has a photo. As on a device, a contact's display name follows its structured name's
 * given name, and every change is told to the contacts' observers.
 */
public class ContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers the provider for the contacts authority. */
    public static ContactsProvider install() {
        return Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /** Adds a contact as the contacts app stores it: a raw contact, its name row and one row per number; answers the contact id. */
    public static long add(String name, String... numbers) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        long id = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
        ContentValues row = new ContentValues();
        row.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        row.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        row.put(StructuredName.GIVEN_NAME, name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, row);
        for (String number : numbers) {
            row.clear();
            row.put(ContactsContract.Data.RAW_CONTACT_ID, id);
            row.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
            row.put(Phone.NUMBER, number);
            row.put(Phone.TYPE, Phone.TYPE_MOBILE);
            resolver.insert(ContactsContract.Data.CONTENT_URI, row);
        }
        return id;
    }

    /** As add, for one number, and files the contact under a sort key and a phone-book label as the contacts app does. */
    public static long addSorted(String name, String sortKey, String label, String number) {
        long id = add(name, number);
        ContentValues sort = new ContentValues();
        sort.put(ContactsContract.RawContacts.SORT_KEY_PRIMARY, sortKey);
        sort.put("phonebook_label", label);
        RuntimeEnvironment.getApplication().getContentResolver().update(ContactsContract.RawContacts.CONTENT_URI, sort,
                ContactsContract.RawContacts._ID + " = ?", new String[]{String.valueOf(id)});
        return id;
    }

    /** "name:number,number" for the contact of that display name (numbers without spaces), or "" when there is none. */
    public static String describe(String name) {
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(Phone.CONTENT_URI, null,
                Phone.DISPLAY_NAME + " = ?", new String[]{name}, Phone._ID);
        StringBuilder text = new StringBuilder();
        while (cursor.moveToNext()) {
            text.append(text.length() == 0 ? name + ":" : ",").append(cursor.getString(cursor.getColumnIndex(Phone.NUMBER)).replace(" ", ""));
        }
        cursor.close();
        return text.toString();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw(_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, sort_key TEXT,"
                + " phonebook_label TEXT, deleted INTEGER DEFAULT 0, last_time_contacted INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE data(_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT,"
                + " data2 TEXT, data3 TEXT)");
        db.execSQL("CREATE VIEW raw_contacts AS SELECT * FROM raw");
        db.execSQL("CREATE VIEW contacts AS SELECT contact_id AS _id, display_name, 0 AS photo_id, NULL AS photo_uri,"
                + " EXISTS(SELECT 1 FROM data WHERE raw_contact_id = raw._id AND mimetype = '" + Phone.CONTENT_ITEM_TYPE
                + "') AS has_phone_number FROM raw WHERE deleted = 0");
        db.execSQL("CREATE VIEW data_view AS SELECT data.*, display_name, contact_id FROM data JOIN raw ON raw._id = raw_contact_id");
        db.execSQL("CREATE VIEW phones AS SELECT * FROM data_view WHERE mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'");
        return true;
    }

    private static String table(Uri uri) {
        String path = uri.getPath();
        return path.startsWith("/data/phones") ? "phones" : path.startsWith("/data") ? "data" : path.substring(1).split("/")[0];
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() == 4 && path.get(2).equals("filter")) {
            return db.query("phones", projection, "replace(data1, ' ', '') = ?", new String[]{path.get(3).replace(" ", "")}, null, null, sortOrder);
        }
        if (path.size() > 2 && path.get(0).equals("contacts")) {
            return new MatrixCursor(projection);
        }
        String table = table(uri);
        return db.query(table.equals("data") ? "data_view" : table, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        boolean raw = table(uri).equals("raw_contacts");
        long id = db.insert(raw ? "raw" : "data", raw ? "contact_id" : "raw_contact_id", values);
        if (raw) {
            db.execSQL("UPDATE raw SET contact_id = _id WHERE _id = ?", new Object[]{id});
        }
        changed();
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int count = db.update(table(uri).equals("raw_contacts") ? "raw" : "data", values, selection, args);
        changed();
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        String table = table(uri);
        int count;
        if (table.equals("raw_contacts")) {
            count = db.delete("raw", selection, args);
        } else if (table.equals("contacts")) {
            count = db.delete("raw", selection == null ? null : "contact_id IN (SELECT _id FROM contacts WHERE " + selection + ")", args);
        } else {
            count = db.delete("data", selection, args);
        }
        db.execSQL("DELETE FROM data WHERE raw_contact_id NOT IN (SELECT _id FROM raw)");
        changed();
        return count;
    }

    /** The name rows' display name is their given name, and the raw contact shows its name row's. */
    private void changed() {
        db.execSQL("UPDATE data SET data1 = data2 WHERE mimetype = ? AND data2 IS NOT NULL", new Object[]{StructuredName.CONTENT_ITEM_TYPE});
        db.execSQL("UPDATE raw SET display_name = (SELECT data1 FROM data WHERE raw_contact_id = raw._id AND mimetype = ?)"
                + " WHERE EXISTS (SELECT 1 FROM data WHERE raw_contact_id = raw._id AND mimetype = ?)",
                new Object[]{StructuredName.CONTENT_ITEM_TYPE, StructuredName.CONTENT_ITEM_TYPE});
        getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
