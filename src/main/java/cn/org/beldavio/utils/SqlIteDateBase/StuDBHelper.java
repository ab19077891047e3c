package cn.org.beldavio.utils.SqlIteDateBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.org.beldavio.utils.bean.PhoneBookBean;

/**
 * The store of the home screen's speed-dial contacts (the phone book tiles): name, number, tile
 * index, contact id and the id of the number's row in the contacts provider.
 */
public class StuDBHelper extends SQLiteOpenHelper {
    private static final String TABLE = "phonebook";
    private SQLiteDatabase db;

    public StuDBHelper(Context context) {
        super(context, "phonebook.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, mobile TEXT,"
                + " idtext TEXT, contactId INTEGER, phoneDataId INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void open() {
        db = getWritableDatabase();
    }

    @Override
    public synchronized void close() {
        super.close();
        db = null;
    }

    /** Every stored contact in the order they were added. */
    public Cursor fetchAllData() {
        return db.query(TABLE, new String[]{"_id", "name", "mobile", "idtext", "contactId", "phoneDataId"},
                null, null, null, null, "_id");
    }

    public long insertData(PhoneBookBean bean) {
        ContentValues values = new ContentValues();
        values.put("name", bean.getName());
        values.put("mobile", bean.getPhone());
        values.put("idtext", bean.getIndex());
        values.put("contactId", bean.getContactId());
        values.put("phoneDataId", bean.getPhoneDataId());
        return db.insert(TABLE, null, values);
    }

    /** Deletes the rows stored after the row with the given id (0: all rows); returns how many. */
    public int deleteDataAll(long afterId) {
        return db.delete(TABLE, "_id > ?", new String[]{String.valueOf(afterId)});
    }

    public boolean isExist(long contactId, long phoneDataId) {
        Cursor cursor = db.query(TABLE, new String[]{"_id"}, "contactId = ? AND phoneDataId = ?",
                new String[]{String.valueOf(contactId), String.valueOf(phoneDataId)}, null, null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }
}
