/*
 * Reads, adds, updates and deletes device contacts through the Android contacts provider, which
 * spans three tables: an aggregated Contacts row groups RawContacts rows, and names and numbers
 * are typed rows in the Data table keyed by raw contact id. Lookups return PhoneBean objects whose
 * PhoneData lists carry each phone row's data id, number, mimetype and type. update(Context,
 * PhoneBean) uses those data ids to decide whether to update an existing row or insert a new one.
 * Inserts create the raw contact first so its id can be attached to the name and number rows that
 * follow. All methods are static, and the only shared state is the projection arrays, which
 * nothing here reassigns.
 */
package cn.org.beldavio.utils;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import cn.org.beldavio.utils.bean.PhoneBean;
import cn.org.beldavio.utils.bean.PhoneData;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {
    /**
     * 联系人主表
     */
    private static String[] CONTACT_PROPERTIES = new String[]{
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.HAS_PHONE_NUMBER,
            ContactsContract.Contacts.PHOTO_ID,
            ContactsContract.Contacts.PHOTO_URI
    };
    /**
     * 原始联系人表
     */
    private static String[] RAW_CONTACT_PROPERTIES = new String[]{
            ContactsContract.RawContacts._ID,
            ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY
    };
    /**
     * Data表：联系人的号码、姓名、邮箱，都是在Data表中保存着
     */
    private static String[] DATA_PROPERTIES = new String[]{
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            //原始联系人
            ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            //区分邮箱、电话、姓名
            ContactsContract.CommonDataKinds.Phone.MIMETYPE,
            ContactsContract.CommonDataKinds.Phone.TYPE
    };
    /**
     * 读取联系人
     */
    public static List<PhoneBean> printContacts(Context mContext) throws Exception {
        // Builds one PhoneBean per row of the contacts table, in the order the provider returns
        // them, and pairs each contact's id and display name with the phone rows from a second
        // query for that contact; an empty contacts table gives an empty list.
        List<PhoneBean> list = new ArrayList<>();
        ContentResolver resolver = mContext.getContentResolver();
        // A null projection returns every column, which is why DISPLAY_NAME and HAS_PHONE_NUMBER
        // can be read below even though they are not listed anywhere.
        Cursor contactsCursor = resolver.query(Uri.parse("content://com.android.contacts/contacts"), null, null, null, null);
        // Collects the current contact's non-empty numbers, each followed by the "&iktp"
        // separator; it is reset at the end of every contact so numbers never carry over into the
        // next bean.
        StringBuffer sb = new StringBuffer();
        if (contactsCursor.moveToFirst()) {
            int _idIndex = contactsCursor.getColumnIndex(ContactsContract.Contacts._ID);
            int name_Index = contactsCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            do {
                // The id is read as a string because it is concatenated straight into the phone
                // query's selection.
                String _id = contactsCursor.getString(_idIndex);
                String name = contactsCursor.getString(name_Index);
                // This stays empty when the contact has no phone or the phone query returns no
                // rows.
                ArrayList<PhoneData> phoneDataList = new ArrayList<>();
                //phoneCount是否有对应的电话存在
                int phoneCount = contactsCursor.getInt(contactsCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // HAS_PHONE_NUMBER is 0 for contacts without numbers, which skips the per-contact
                // phone query entirely.
                if (phoneCount > 0) {
                    // Selecting by contact id rather than raw contact id returns the phone rows of
                    // every raw contact merged into this contact.
                    Cursor phonesCursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + _id, null, null);
                    if (phonesCursor.moveToFirst()) {
                        phoneDataList = new ArrayList<>();
                        do {
                            String phoneNumber = phonesCursor.getString(phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            long phoneId = phonesCursor.getLong(phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                            String mimetype = phonesCursor.getString(phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.MIMETYPE));
                            int phoneType = phonesCursor.getInt(phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                            // Every row goes into the list, even one with an empty number; only
                            // the joined string skips empty numbers.
                            phoneDataList.add(new PhoneData(phoneId, phoneNumber, mimetype, phoneType));
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                sb.append(phoneNumber + "&iktp");
                            }
                        } while (phonesCursor.moveToNext());
                    }
                    phonesCursor.close();
                }
                PhoneBean phoneBean;
                // 多个号码时去掉末尾的分隔符
                phoneBean = new PhoneBean(name, sb.toString().split("&iktp").length == 1 ? sb.toString().split("&iktp")[0] : sb.toString().substring(0, sb.length() - "&iktp".length()), _id);
                phoneBean.setPhoneDataList(phoneDataList);
                list.add(phoneBean);
                sb.setLength(0);
            } while (contactsCursor.moveToNext());
        }
        contactsCursor.close();
        return list;
    }

    /**
     * Finds a contact whose display name equals contactName exactly and that owns a phone row
     * equal to contactPhone, then loads it through getContactDetail(Context, long); returns null
     * when no such pair exists.
     */
    public static PhoneBean getContactDetail(Context context, String contactName, String contactPhone) {
        Log.i("CRD", "------->" + contactName + "------>" + contactPhone);
        // 在给定用户名称中查找id
        long searchIndex = 0;
        String[] contactNumberProjection = new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        Cursor numberSearchCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contactNumberProjection, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " = ?", new String[]{contactName}, null);
        while (numberSearchCursor.moveToNext()) {
            String currentNumber = numberSearchCursor.getString(numberSearchCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            // Spaces are stripped only from the stored number, e.g. "138 0000 1111" becomes
            // "13800001111"; contactPhone is compared exactly as passed, so it has to be
            // space-free and non-null.
            if (currentNumber != null)
                currentNumber = currentNumber.replace(" ", "");
            if (contactPhone.equals(currentNumber)) {
                searchIndex = numberSearchCursor.getLong(numberSearchCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                // The first matching row wins, and later rows with the same name and number are
                // not examined.
                break;
            }
        }
        numberSearchCursor.close();
        Log.i("CRD", "------->" + searchIndex);
        // 0 serves as the not-found marker, since searchIndex is only assigned on a match.
        if (searchIndex == 0)
            return null;
        else {
            return getContactDetail(context, searchIndex);
        }
    }

    /**
     * 获取联系人详情
     */
    public static PhoneBean getContactDetail(Context context, long contactId) {
        // The id is concatenated into the selection, so at most one Contacts row matches; the
        // cursor is handed on, and readContactDetail closes it.
        Cursor contact = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, CONTACT_PROPERTIES, ContactsContract.Contacts._ID + " = " + contactId, null, null);
        return readContactDetail(context, contact);
    }

    // 初始化联系人的数据信息
    private static PhoneBean readContactDetail(Context context, Cursor contact) {
        // Returns null when the contact cursor is empty; otherwise returns a bean whose phone
        // string is empty and whose numbers are held only in its PhoneData list.
        PhoneBean vCardBean = null;
        if (contact.moveToFirst()) {
            // These defaults stay in place for a contact without a phone, so its bean has an empty
            // name and raw contact id 0.
            String display_name = "";
            // The indexes depend on CONTACT_PROPERTIES order: 0 is _ID, 1 is HAS_PHONE_NUMBER and
            // 2 is PHOTO_ID, so reordering that array changes what is read here.
            long contact_id = contact.getLong(contact.getColumnIndex(CONTACT_PROPERTIES[0]));
            boolean hasPhone = contact.getInt(contact.getColumnIndex(CONTACT_PROPERTIES[1])) != 0;
            long photo_id = contact.getLong(contact.getColumnIndex(CONTACT_PROPERTIES[2]));
            ArrayList<PhoneData> phoneDataList = new ArrayList<>();
            long rawContactId = 0;
            if (hasPhone) {
                Cursor rawContact = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, RAW_CONTACT_PROPERTIES, ContactsContract.RawContacts.CONTACT_ID + " = " + contact_id, null, null);
                // 只取第一个RawContact
                if (rawContact.moveToFirst()) {
                    // When a contact merges several raw contacts, only the first one the provider
                    // returns supplies the name and numbers; numbers held by the others do not
                    // appear in the bean.
                    rawContactId = rawContact.getLong(rawContact.getColumnIndex(RAW_CONTACT_PROPERTIES[0]));
                    //  显示在联系人界面的名字，来自原始联系人表
                    display_name = rawContact.getString(rawContact.getColumnIndex(RAW_CONTACT_PROPERTIES[1]));
                    if (rawContactId > 0) {
                        // Limiting the query to this raw contact ties every PhoneData id to a row
                        // that update(Context, PhoneBean) can later write back to.
                        Cursor data = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, DATA_PROPERTIES, ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + " = " + rawContactId, null, null);
                        while (data.moveToNext()) {
                            String mimetype;
                            // Indexes 0, 3, 4 and 5 follow DATA_PROPERTIES order: _ID, NUMBER,
                            // MIMETYPE and TYPE.
                            long id = data.getLong(data.getColumnIndex(DATA_PROPERTIES[0]));
                            String number = data.getString(data.getColumnIndex(DATA_PROPERTIES[3]));
                            mimetype = data.getString(data.getColumnIndex(DATA_PROPERTIES[4]));
                            int phoneType = data.getInt(data.getColumnIndex(DATA_PROPERTIES[5]));//获取号码类型
                            phoneDataList.add(new PhoneData(id, number, mimetype, phoneType));
                        }
                        data.close();
                    }
                }
                rawContact.close();
            }
            vCardBean = new PhoneBean(display_name, "", String.valueOf(contact_id));
            // update(Context, PhoneBean) relies on this raw id to find the name row and to attach
            // newly added numbers.
            vCardBean.setRawContactId(rawContactId);
            vCardBean.setPhoneDataList(phoneDataList);
        }
        contact.close();
        return vCardBean;
    }

    /**
     * 根据RAWContacts 表中的联系人ID,拿到Contacts中的联系人ID
     */
    public static long getContactId(Context mContext, long rawContactId) {
        // Maps a raw contact id to the aggregated contact that owns it; 0 means no raw contact has
        // that id. The cursor is closed on both return paths.
        ContentResolver resolver = mContext.getContentResolver();
        Cursor contactsCursor = resolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{ContactsContract.RawContacts.CONTACT_ID}, ContactsContract.RawContacts._ID + "=?", new String[]{String.valueOf(rawContactId)}, null);
        if (contactsCursor.moveToFirst()) {
            int _idIndex = contactsCursor.getColumnIndex(ContactsContract.RawContacts.CONTACT_ID);
            long _id = contactsCursor.getLong(_idIndex);
            contactsCursor.close();
            return _id;
        }
        contactsCursor.close();
        return 0L;
    }

    /**
     * 根据姓名删除联系人
     */
    public static void DeletePhone(Context context, String name) {
        try {
            // Only the first raw contact with this display name supplies the id whose data rows
            // are removed, but the raw contacts delete removes every raw contact with that name;
            // any exception is logged and swallowed.
            RxLogTool.d("删除name=" + name);
            Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
            ContentResolver mResolver = context.getContentResolver();
            Cursor cursor = mResolver.query(uri, new String[]{"_id"}, "display_name=?",
                    new String[]{name}, null);
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(0);
                int de = mResolver.delete(uri, "display_name=?", new String[]{name});
                //根据id删除data中的相应数据
                uri = Uri.parse("content://com.android.contacts/data");
                // The data rows are deleted after their raw contact, using the id that was read
                // before the first delete.
                int deData = mResolver.delete(uri, "raw_contact_id=?",
                        new String[]{id + ""});
                RxLogTool.d("删除" + de + "  de" + deData);
            }
            cursor.close();
        } catch (Exception e) {
            RxLogTool.d("删除" + e);
        }
    }

    /**
     * 根据联系人ID,返回到联系人在raw_contacts表的ID
     */
    private static long getRawId(Context context, long contactId) {
        // Returns the first raw contact id the provider lists for the contact, or 0 when the
        // contact has none.
        Cursor cursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[]{ContactsContract.RawContacts._ID}, ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{String.valueOf(contactId)}, null);
        if (cursor.moveToFirst()) {
            int rawId = cursor.getInt(0);
            cursor.close();
            return rawId;
        }
        cursor.close();
        return 0;
    }

    /**
     * Deletes every row of the aggregated contacts table and then of the raw contacts table, with
     * no selection, and logs each affected-row count.
     */
    public static void delAll(Context context) {
        int re = context.getContentResolver().delete(ContactsContract.Contacts.CONTENT_URI, null, null);
        Log.i("PU", "-------影响行数numC：" + re);
        re = context.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI, null, null);
        Log.i("PU", "-------影响行数numR：" + re);
    }

    public static void DeletePhoneNumber(Context context, long contactId) {
        // Removes all phone-number data rows of the contact's first raw contact and leaves its
        // name and other data kinds in place; other raw contacts of the same contact keep their
        // numbers, and exceptions are only logged.
        try {
            RxLogTool.d("contactId= " + contactId);
            Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
            ContentResolver mResolver = context.getContentResolver();
            Cursor cursor = mResolver.query(ContactsContract.RawContacts.CONTENT_URI,
                    new String[]{ContactsContract.RawContacts._ID}, ContactsContract.RawContacts.CONTACT_ID + "=?",
                    new String[]{String.valueOf(contactId)}, null);
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(0);
                Log.i("PU", "-------rawId: " + id);
                int pn = mResolver.delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{String.valueOf(id), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE});
                Log.i("PU", "-------影响行数：" + pn);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            RxLogTool.d("删除" + e);
        }
    }

    /**
     * Deletes Data rows by id in one provider call and returns the count the provider reports; an
     * empty list returns 0 without contacting the provider.
     */
    public static int deleteContactDataById(Context context, List<Long> contactDataIdList) {
        int deleteNum = 0;
        if (contactDataIdList.isEmpty())
            return deleteNum;
        else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < contactDataIdList.size(); i++) {
                if (i != 0)
                    sb.append(",");
                // For ids [5, 9] the loop writes "5,9", which gives the selection "_id IN (5,9) ".
                sb.append(contactDataIdList.get(i));
            }
            deleteNum = context.getContentResolver().delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data._ID
                    + " IN (" + sb.toString() + ") ", null);
        }
        return deleteNum;
    }

    /**
     * Writes a PhoneBean back to its raw contact in the shape readContactDetail produces: first
     * the given name, then each PhoneData is updated by data id, or inserted when its id is 0;
     * numbers missing from the list are not deleted.
     */
    public static void update(Context context, PhoneBean bean) {
        long rawId = bean.getRawContactId();//rawId
        ContentValues values = new ContentValues();
        //根据rawID更新对应的姓名  使用RawContacts和Data的交集  更新联系人名字
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, bean.getName());
        // Data rows share generic columns across kinds, so matching the structured-name mimetype
        // keeps the name from landing in this raw contact's phone or other rows.
        context.getContentResolver().update(ContactsContract.Data.CONTENT_URI, values, ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{String.valueOf(rawId), ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE});
        if (bean.getPhoneDataList() == null || bean.getPhoneDataList().isEmpty())
            return;
        for (int i = 0; i < bean.getPhoneDataList().size(); i++) {
            PhoneData data = bean.getPhoneDataList().get(i);
            // The same ContentValues object is reused, so clearing it stops the previous row's
            // fields from being written again.
            values.clear();
            if (data.getId() != 0) {
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, data.getNumber());
                context.getContentResolver().update(ContactsContract.Data.CONTENT_URI, values, ContactsContract.Data._ID + " = ?",
                        new String[]{String.valueOf(data.getId())});
            } else {
                //如果是原来没有电话的联系人，重新添加
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, data.getNumber());//电话号码的内容;
                // The type depends on list position: a new number at index 0 becomes mobile and
                // any later one becomes other, e.g. [id 12 "555", id 0 "777"] updates row 12 and
                // inserts "777" as other.
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, i == 0 ? ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE : ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);//电话类型
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
        }
    }

    /**
     * 根据联系人ID修改指定电话人员的数据
     */
    public static void update(Context context, long contactId, String name, String phone1, String phone2, String phone3) {
        //修改联系人比较特殊，需要通过联系人ID去获取对应的rawId，再通过rawId(需要修改的内容ID)和mimetype_id两个联合条件去修改，达到修改不同的数据对应不同的内容
        try {
            // Resolves the contact's first raw contact. Numbers are added next to the existing
            // ones rather than replacing them: phone1 is inserted as mobile even when empty, and
            // phone2 and phone3 are inserted only when non-empty. Any exception is printed, and
            // writes made before it stay in place.
            long rawId = getRawId(context, contactId);
            Log.i("PU", "-------rawId: " + rawId);

            ContentValues values = new ContentValues();
            //根据rawID更新对应的姓名  使用RawContacts和Data的交集  更新联系人名字
            values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
            context.getContentResolver().update(ContactsContract.Data.CONTENT_URI, values, ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{String.valueOf(rawId), ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE});
            // Without this clear, the name column would be carried into the phone rows built with
            // the same object.
            values.clear();
            //根据raw_contacts表中的id添加号码
            values.put(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawId);//设置内容
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);//((设置内容类型))mimetype_id
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone1);//电话号码的内容;
            values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);//电话类型
            context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            if (!TextUtils.isEmpty(phone2)) {
                values.clear();
                values.put(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawId);//设置内容
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);//((设置内容类型))mimetype_id
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone2);//电话号码的内容;
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);//电话类型
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            if (!TextUtils.isEmpty(phone3)) {
                values.clear();
                values.put(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawId);//设置内容
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);//((设置内容类型))mimetype_id
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone3);//电话号码的内容;
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);//电话类型
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给指定的原始联系人添加一个工作号码
     */
    public static void UpdatePhone(Context context, String Name, String pNum) {
        try {
            // Inserts one work-type phone row as a single batch. Name is written into
            // RAW_CONTACT_ID, so it must hold the target raw contact's id as text. Failures are
            // logged and swallowed.
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValue(ContactsContract.Data.RAW_CONTACT_ID, Name)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)// 类型
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, pNum)// 号码
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)// 类型为工作号码
                    .build());
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
        } catch (Exception e) {
            e.printStackTrace();
            RxLogTool.d("修改异常" + e);
        }
    }

    public static void AddPhone(Context context, String name, String phone1, String phone2, String phone3) {
        Uri rawContactUri = null;
        try {
            // Creates a new contact. The empty raw contact insert must come first, because its id
            // is what the name row and up to three phone rows reference.
            ContentValues values = new ContentValues();
            //首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
            rawContactUri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
            // parseId takes the trailing id segment of the returned Uri, e.g. a Uri ending in
            // /raw_contacts/42 gives 42.
            long rawContactId = ContentUris.parseId(rawContactUri);
            Log.i("PhoneUtils", "------raw contact id:" + rawContactId);
            values.clear();

            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);//添加名称
            //内容类型
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            //名称内容
            values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
            Uri newContactUri = context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            // The id logged here belongs to the new name data row, not to a contact.
            Log.i("PhoneUtils", "contactId:" + ContentUris.parseId(newContactUri));
            values.clear();

            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);//添加号码
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);//内容类型
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone1);//号码内容
            // phone1 is inserted as mobile even when empty, while phone2 and phone3 are added as
            // other only when non-empty.
            values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);//电话类型
            context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            if (!TextUtils.isEmpty(phone2)) {
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);//添加号码
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);//内容类型
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone2);//号码内容
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);//电话类型
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            if (!TextUtils.isEmpty(phone3)) {
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);//添加号码
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);//内容类型
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone3);//号码内容
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);//电话类型
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
        } catch (Exception e) {
            // The raw contact created before an exception is deleted again, and the caller
            // gets no signal.
            if (rawContactUri != null) {
                try {
                    context.getContentResolver().delete(rawContactUri, null, null);
                } catch (Exception ignored) {
                }
            }
            RxLogTool.d("添加" + e);
        }
    }

    //添加成功并且返回rawContactId
    public static long AddPhoneReturnId(Context context, String name, String phone1, String phone2, String phone3) {
        // Runs the same steps as AddPhone but returns the new raw contact id; 0 means some step
        // threw.
        long rawContactId = 0L;
        try {
            ContentValues values = new ContentValues();
            //首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
            Uri rawContactUri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
            //得到新插入的一条空值记录的id和返回的Uri一致 这样可以通过这个获取该联系人的索引
            rawContactId = ContentUris.parseId(rawContactUri);
            Log.i("PhoneUtils", "rawContactId:" + rawContactId);
            values.clear();

            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);//添加名称
            //内容类型
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            //名称内容
            values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
            Uri newContactUri = context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            Log.i("PhoneUtils", "contactId:" + ContentUris.parseId(newContactUri));
            values.clear();

            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);//添加号码
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);//内容类型
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone1);//号码内容
            values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);//电话类型
            context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            if (!TextUtils.isEmpty(phone2)) {
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);//添加号码
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);//内容类型
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone2);//号码内容
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);//电话类型
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            if (!TextUtils.isEmpty(phone3)) {
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);//添加号码
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);//内容类型
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone3);//号码内容
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);//电话类型
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
        } catch (Exception e) {
            // Any exception yields 0, and a raw contact row created before the failure is deleted
            // again.
            if (rawContactId != 0L) {
                try {
                    context.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI, ContactsContract.RawContacts._ID + "=?", new String[]{String.valueOf(rawContactId)});
                } catch (Exception ignored) {
                }
            }
            rawContactId = 0L;
            RxLogTool.d("添加" + e);
        }
        return rawContactId;
    }

    /**
     * 正则表达式去掉所有非数字字符
     */
    public static String Pattern(String val) {
        // Strips every character outside 0-9, e.g. "+86 138-0000" becomes "861380000"; the regex
        // is compiled again on each call.
        Matcher m = Pattern.compile("[^0-9]").matcher(val);
        return m.replaceAll("");
    }

    /*
     * 获取联系人姓名和号码 @Return 姓名&号码
     * */
    public static String getContactPhone(Context context, Cursor cursor) {
        // The cursor must already be positioned on a contacts row that includes the
        // HAS_PHONE_NUMBER and _ID columns; this method does not move it.
        int phoneNum = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        String result = "";
        String phoneName = "";
        if (phoneNum > 0) {
            // 获得联系人的ID号
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // 获得联系人电话的cursor
            Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
            if (phones.moveToFirst()) {
                // Each pass overwrites the name and number, so only the last phone row is kept:
                // numbers "111" then "222" for Ann give "Ann&222".
                for (; !phones.isAfterLast(); phones.moveToNext()) {
                    int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phone_name_index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    int typeId = phones.getInt(typeindex);
                    String phoneNumber = phones.getString(index);
                    phoneName = phones.getString(phone_name_index);
                    result = phoneNumber;
                }
            }
            if (!phones.isClosed()) {
                phones.close();
            }
        }
        // A contact without numbers, or one whose phone query returns no rows, yields just "&".
        return phoneName + "&" + result;
    }
}
