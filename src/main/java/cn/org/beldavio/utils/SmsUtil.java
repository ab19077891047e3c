/*
 * Reads, searches, inserts, updates and deletes text messages through the platform SMS content
 * provider, and resolves phone numbers to contact names and photos through ContactsContract. Most
 * queries follow one pattern: query with a projection, walk the cursor from moveToFirst, turn each
 * row into a MessageBean whose date is formatted by DateUtil.dayTrans, then close the cursor.
 * Keyword search joins a body/address match with a contact-name match built by queryNumberByName,
 * querySmsByNumber, querySMSByPhone and dealData. The conversation list is built per thread by
 * getContacts_LastMessage, which shares the static totalunreadcount with getData, so those two
 * must run in that order.
 */
package cn.org.beldavio.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;

import cn.org.beldavio.utils.bean.ContactBean;
import cn.org.beldavio.utils.bean.MessageBean;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SmsUtil {
    public static final int SMS_CHANGE_NOTIFY = 1;


    /**
     * Conversation-level view that merges SMS and MMS threads; CONVERSATION_URI is the same view
     * with simple=true appended, the form THREAD_CONTENT_URI also uses.
     */
    public static final Uri MMSSMS_FULL_CONVERSATION_URI = Uri.parse("content://mms-sms/conversations");
    public static final Uri CONVERSATION_URI = MMSSMS_FULL_CONVERSATION_URI.buildUpon()
            .appendQueryParameter("simple", "true")
            .build();

    /**
     * Public and non-final, and it is the target of nearly every query, insert, update and delete
     * here, so reassigning it redirects all of them.
     */
    public static Uri SMS = Uri.parse("content://sms/");

    /**
     * 会话列表查询用到的 URI
     */
    private static final Uri THREAD_CONTENT_URI = Uri.parse("content://mms-sms/conversations/")
            .buildUpon().appendQueryParameter("simple", "true").build();
    /**
     * Same address as SMS but final; only getUnreadNum reads it.
     */
    private static final Uri SMS_CONTENT_URI = Uri.parse("content://sms/");

    /**
     * Running sum of unread counts that getContacts_LastMessage adds to before each getData call
     * and resets to 0 when done; getData copies its current value into each bean. For threads with
     * 2, 0 and 3 unread, the beans get "2", "2" and "5".
     */
    private static int totalunreadcount;

    public SmsUtil() {
    }

    /**
     * 批量哦删除短信,根据历史线程id
     */
    public static int deleteSmsByThreadId(List<MsgConversationListBean> contacts, Context mContext) {
        // Any exception makes the method return 0 instead of the running total, even when some
        // threads were already deleted.
        try {
            int del = 0;
            // Thread ids are collected first so the in-memory list can be pruned before any
            // provider rows are touched.
            List<Long> deletethreadListbean = new ArrayList<>();
            for (int i = 0; i < contacts.size(); i++) {
                if(contacts.get(i).isIfcheck()){
                        deletethreadListbean.add(contacts.get(i).getId());
                }
            }
            // Removal goes through the iterator, which is the only way to drop elements from
            // Utils.data during iteration without a ConcurrentModificationException; the checked
            // flags are read from Utils.data here, not from contacts.
            for (Iterator<MsgConversationListBean> it = Utils.data.iterator(); it.hasNext(); ) {
                if (it.next().isIfcheck()) {
                    it.remove();
                }
            }
            int deleteNumber = 0;
            for(Long threadListBeanid : deletethreadListbean){
                // Each delete removes every message row of one thread and returns how many rows
                // went; for threads 5 and 9 holding 3 and 4 messages, del ends at 7.
                deleteNumber = mContext.getContentResolver().delete(SMS, "thread_id=?", new String[]{String.valueOf(threadListBeanid)});
                Log.i("SU", deleteNumber+"---------->"+ threadListBeanid);
                del=del+deleteNumber;
            }
            return del;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * 删除短信,根据历史id
     */
    public static void deleteSmsByID(String id, Context mContext) {
        // Deletes by the message row _id; the row count the provider returns is discarded, so a
        // missing id fails silently.
        mContext.getContentResolver().delete(
                SMS, "_id=?",
                new String[]{id});

    }


    /**
     * Marks every message of the thread as read in one update. Messages already read are matched
     * too. Returns the number of rows changed.
     */
    public static int updateSmsReadedByThreadId(Context mContext, String threadId) {
        ContentResolver mContentResolver = mContext.getContentResolver();
        ContentValues mValues = new ContentValues();
        mValues.put("read", "1");
        return mContentResolver.update(SMS, mValues, "thread_id=?", new String[]{threadId});
    }

    /**
     * 通过关键字在号码和内容中查找短信，并补充按联系人名称查到的短信
     */
    public static List<MessageBean> searchConversationSms(Context context, String key) {
        List<MessageBean> sms = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = new String[]{"_id", "address", "person", "body", "date", "type", "read", "thread_id"};
        // The key is wrapped in % on both sides, so it matches anywhere in the address or body;
        // any % or _ inside the key also act as wildcards. Results come newest first.
        Cursor cursor = contentResolver.query(SMS, projection, "address like ? or body like ?", new String[]{"%" + key + "%", "%" + key + "%"}, "date desc");
        if (cursor == null) {
            return sms;
        }
        if (cursor.moveToFirst()) {
            do {
                String thread_id = cursor.getString(cursor.getColumnIndex("thread_id"));
                String address = cursor.getString(cursor.getColumnIndex("address"));
                String person = cursor.getString(cursor.getColumnIndex("person"));
                String body = cursor.getString(cursor.getColumnIndex("body"));
                String date = cursor.getString(cursor.getColumnIndex("date"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String read = cursor.getString(cursor.getColumnIndex("read"));
                // The date column holds epoch milliseconds as text; a null or non-numeric value
                // makes Long.parseLong throw and ends the whole search.
                String dateString = DateUtil.dayTrans(new Date(Long.parseLong(date)));

                // One contacts lookup per message row, so a search over many hits makes as many
                // extra queries.
                String name = queryNameFromContactsByNumber(context, address);
                if (TextUtils.isEmpty(name)) {
                    name = address;
                } else {
                    // Combines the contact name with the raw address, so the name "Li" with
                    // address "123" becomes "Li(123)"; unknown numbers show the address alone.
                    name = name + "(" + address + ")";
                }
                MessageBean data = new MessageBean(address, person, body, dateString, type, "", read, thread_id, 0);
                data.setContact_name(name);
                // Skips only beans that MessageBean.equals treats as equal to one already in the
                // list.
                if (!sms.contains(data)) {
                    sms.add(data);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        // Query by contact name
        List<ContactBean> list = queryNumberByName(key, context, contentResolver);
        if (list != null && list.size() > 0) {
            List<MessageBean> sms2 = querySmsByNumber(list, context);
            if (sms2 != null && sms2.size() > 0) {
                for (int i = 0; i < sms2.size(); i++) {
                    if (!sms.contains(sms2.get(i)))
                        sms.add(sms2.get(i));
                }
            }
        }

        return sms;
    }

    /**
     * Builds summary beans for up to three numbers per contact, so a contact with two stored
     * numbers yields two entries.
     */
    private static List<MessageBean> querySmsByNumber(List<ContactBean> list, Context context) {
        List<MessageBean> data = new ArrayList<>();
        for (ContactBean cont : list) {

            List<MessageBean> smss = new ArrayList<>();
            List<MessageBean> ml = new ArrayList<>();
            if (!TextUtils.isEmpty(cont.getPhone1())) {
                smss = querySMSByPhone(context, cont.getPhone1());
                dealData(smss, data, cont.getName(), cont.getPhone1());

            }
            if (!TextUtils.isEmpty(cont.getPhone2())) {
                smss = querySMSByPhone(context, cont.getPhone2());
                dealData(smss, data, cont.getName(), cont.getPhone2());
            }
            if (!TextUtils.isEmpty(cont.getPhone3())) {
                smss = querySMSByPhone(context, cont.getPhone3());
                dealData(smss, data, cont.getName(), cont.getPhone3());
            }
        }
        return data;

    }

    /**
     * Always adds exactly one bean per number. When messages exist, it takes the count and the
     * thread id and read state of the first one, which is the newest because querySMSByPhone sorts
     * by date desc. When none exist, only the contact name and type_search "2" are set.
     */
    private static void dealData(List<MessageBean> smss, List<MessageBean> data, String name, String number) {
        MessageBean cont_message = new MessageBean();
        if (smss != null && smss.size() > 0) {
            cont_message.setMsg_count(String.valueOf(smss.size()));
            cont_message.setThread_id(smss.get(0).getThread_id());
            cont_message.setName(smss.get(0).getContact_name());
            cont_message.setReadStatus(smss.get(0).getReadStatus());
            cont_message.setNumber(number);
        }
        cont_message.setContact_name(name);
        cont_message.setType_search("2");
        data.add(cont_message);
    }

    public static List<MessageBean> querySMSByPhone(Context context, String address) {
        ContentResolver contentResolver = context.getContentResolver();
        List<MessageBean> sms = new ArrayList<>();
        String[] projection = new String[]{"_id", "address", "person", "body", "date", "type", "read", "thread_id"};
        // Spaces are stripped before the substring match, so "138 0000 1111" searches
        // "%13800001111%". A short number also matches longer addresses that contain it, and a
        // null address throws here.
        Cursor cursor = contentResolver.query(SMS, projection, "address like ?", new String[]{"%" + address.replaceAll(" ", "") + "%"}, "date desc");
        if (cursor == null) {
            return sms;
        }
        if (cursor.moveToFirst()) {
            do {
                String add = cursor.getString(cursor.getColumnIndex("address"));
                String person = cursor.getString(cursor.getColumnIndex("person"));
                String body = cursor.getString(cursor.getColumnIndex("body"));
                String date = cursor.getString(cursor.getColumnIndex("date"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String read = cursor.getString(cursor.getColumnIndex("read"));
                String thread_id = cursor.getString(cursor.getColumnIndex("thread_id"));
                String dateString = DateUtil.dayTrans(new Date(Long.parseLong(date)));
                MessageBean data = new MessageBean(add, person, body, dateString, type, "", read, thread_id, 0);
                // Beans built here never get setContact_name, so dealData's setName copies
                // whatever default MessageBean holds.
                sms.add(data);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return sms;


    }

    /**
     * Query by Name
     */
    private static List<ContactBean> queryNumberByName(String key, Context context, ContentResolver cr) {
        // Returns every contact whose display name contains the key; contacts without a phone
        // number are still added with only the name set.
        List<ContactBean> contacts = new ArrayList<>();
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI,
                null,
                ContactsContract.Contacts.DISPLAY_NAME + " like ?",
                new String[]{"%" + key + "%"},
                null);
        if (cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            int displayNameColumn = cursor.getColumnIndex(
                    ContactsContract.Contacts.DISPLAY_NAME);
            do {
                // Get the field values
                String contactId = cursor.getString(idColumn);
                String disPlayName = cursor.getString(displayNameColumn);
                int hasNumberColumnIndex = cursor.getColumnIndex("has_phone_number");
                int hasNumber = cursor.getInt(hasNumberColumnIndex);
                ContactBean contact = new ContactBean(disPlayName);
                if (hasNumber > 0) {
                    // The contact id is concatenated into the selection rather than bound; it
                    // comes from the _ID column of the previous query.
                    Cursor phones = context.getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
                                    + contactId,
                            null, null);

                    List<String> ll = new ArrayList<>();
                    if (phones.moveToFirst()) {
                        do {
                            String phoneNumber = phones
                                    .getString(phones
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Duplicates are dropped only on exact string equality, so "138 0000"
                            // and "1380000" both survive.
                            if (!ll.contains(phoneNumber)) ll.add(phoneNumber);

                        } while (phones.moveToNext());
                    }
                    if (phones != null) {
                        phones.close();
                    }
                    if (ll.size() > 0) {
                        for (int i = 0; i < ll.size(); i++) {
                            // Only the first three distinct numbers are kept, in provider order;
                            // any further ones fall through to default and are dropped.
                            switch (i) {
                                case 0:
                                    contact.setPhone1(ll.get(i));
                                    break;
                                case 1:
                                    contact.setPhone2(ll.get(i));
                                    break;
                                case 2:
                                    contact.setPhone3(ll.get(i));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                contacts.add(contact);

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return contacts;
    }

    /**
     * 从手机获取全部短信
     *
     * @param context
     * @return
     */
    public static List<MessageBean> getAllSms(Context context) {
        List<MessageBean> smsList = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = new String[]{"_id", "address", "person", "body", "date", "type", "read", "thread_id"};
        // No selection, so every SMS row in every box is returned, newest first.
        Cursor cursor = contentResolver.query(SMS, projection, null, null, "date desc");
        if (cursor == null) {
            return smsList;
        }
        if (cursor.moveToFirst()) {
            do {
                String address = cursor.getString(cursor.getColumnIndex("address"));
                String person = cursor.getString(cursor.getColumnIndex("person"));
                String body = cursor.getString(cursor.getColumnIndex("body"));
                String date = cursor.getString(cursor.getColumnIndex("date"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String read = cursor.getString(cursor.getColumnIndex("read"));
                String thread_id = cursor.getString(cursor.getColumnIndex("thread_id"));
                String dateString = DateUtil.dayTrans(new Date(Long.parseLong(date)));
                MessageBean data = new MessageBean(address, person, body, dateString, type, "", read, thread_id, 0);
                smsList.add(data);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return smsList;
    }


    /**
     * 添加短信到系统短信库
     *
     * @param context ： 上下文
     * @param sms     ： 短信号码
     * @param msg     ： 短信消息
     * @param date    ： 时间
     * @param type    ：短信类型  1为接收  2为发送
     * @param isRead  ： 是否已读 1为已读 0为未读
     */

    public static void insertSms(Context context, String sms, String msg, long date, int type, int isRead) {
        // The thread_id column is not set here, and the Uri returned by insert is discarded. The
        // platform only lets the default SMS app write to this provider, which checkDefaultSmsApp
        // asks the user to grant.
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("address", sms);
        contentValues.put("body", msg);
        contentValues.put("date", date);
        contentValues.put("type", type);// 类型，1.接收2.发送
        contentValues.put("read", isRead);// 1:已读,0:未读
        contentResolver.insert(SMS, contentValues);
    }

    /**
     * 从手机获取跟某会话全部短信
     *
     * @param context
     * @return
     */
    public static List<MessageBean> getAllSmsByThreadId(Context context, String thread_id) {
        List<MessageBean> smsList = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        // The projection has no thread_id column; the row _id is read instead.
        String[] projection = new String[]{"_id", "address", "person", "body", "date", "type", "read"};
        Cursor cursor = contentResolver.query(SMS, projection, "thread_id=?", new String[]{thread_id}, "date asc");
        if (cursor == null) {
            return smsList;
        }
        if (cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndex("_id"));
                RxLogTool.d(" id " + id);
                String address = cursor.getString(cursor.getColumnIndex("address"));
                String person = cursor.getString(cursor.getColumnIndex("person"));
                String body = cursor.getString(cursor.getColumnIndex("body"));
                String date = cursor.getString(cursor.getColumnIndex("date"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String read = cursor.getString(cursor.getColumnIndex("read"));
                String dateString = DateUtil.dayTrans(new Date(Long.parseLong(date)));
                // The row _id goes into the constructor slot where the other methods pass
                // thread_id, so beans from this method carry the message id there, which is the
                // value deleteSmsByID expects. Oldest first suits a chat-style view.
                MessageBean data = new MessageBean(address, person, body, dateString, type, "", read, id, 0);
                smsList.add(data);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return smsList;
    }

    /**
     * 根据地址（电话号码）查询联系人头像
     *
     * @param context
     * @param phoneNumber
     */
    public static Bitmap queryPhotoFromContactsByNumber(Context context,
                                                        String phoneNumber) {
        // A null context, null number or blank number returns null before any query runs.
        if (context == null || phoneNumber == null
                || "".equals(phoneNumber.trim())) {
            return null;
        }
        // The phone filter URI matches stored numbers against the given one; only the contact id
        // of the first match is used.
        Uri uri = Uri.withAppendedPath(
                ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI,
                phoneNumber);
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        cursor.moveToFirst();
        long contactID = cursor.getLong(0);
        cursor.close();
        Uri uri1 = ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI, contactID);
        // The stream is null when the contact has no photo, and the method then returns null.
        InputStream inputStream = ContactsContract.Contacts
                .openContactPhotoInputStream(contentResolver, uri1);
        if (inputStream != null) {
            // decodeStream returns null for data it cannot decode, and that null is passed on to
            // the caller.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }
        return null;

    }

    /**
     * 根据地址（电话号码）查询联系人名称
     *
     * @param context
     * @param phoneNumber
     */
    public static String queryNameFromContactsByNumber(Context context,
                                                       String phoneNumber) {
        // Same guard and lookup as the photo query; here the first match's display name is
        // returned, or null when nothing matches.
        if (context == null || phoneNumber == null
                || "".equals(phoneNumber.trim())) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(
                ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI,
                phoneNumber);
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = {ContactsContract.PhoneLookup.DISPLAY_NAME};
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        cursor.moveToFirst();
        String displayName = cursor.getString(0);
        cursor.close();
        return displayName;
    }

    /**
     * 获取短信未读数量
     *
     * @param context
     * @return
     */
    public static int getUnreadNum(Context context) {
        // Counts unread rows across all boxes by the cursor's row count; a null cursor gives 0.
        final Cursor c = context.getContentResolver()
                .query(SMS_CONTENT_URI, new String[]{"_id"}, "read = 0", null, null);
        int unreadNum = 0;
        if (c != null) {
            unreadNum = c.getCount();
            c.close();
        }
        return unreadNum;
    }

    public static List<MsgConversationListBean> getContacts_LastMessageV2(Context mContext){

        // Delegates to SmsHelper.getConversation; this class adds nothing to the result.
        return SmsHelper.getConversation(mContext);
    }

    public static List<MsgConversationListBean> getContacts_LastMessage(Context mContext) {
        List<MsgConversationListBean> contacts = new ArrayList<>();
        // One row per conversation, newest first; per row, three more lookups run: a thread scan,
        // a name lookup and, for known contacts, a photo lookup.
        Cursor cursor = mContext.getContentResolver().query(THREAD_CONTENT_URI, null, null, null, "date desc");
        while (cursor.moveToNext()) {
            int idColumn = cursor.getColumnIndex("_id");
            int dateColumn = cursor.getColumnIndex("date");
            int messageCountColumn = cursor.getColumnIndex("message_count");
            int smsContentColumn = cursor.getColumnIndex("snippet");
            int recipient_idsColumn = cursor.getColumnIndex("recipient_ids");
            String date_mms = "";
            // A date that cannot be read or parsed is swallowed and leaves date_mms as the empty
            // string.
            try {
                long date = cursor.getLong(dateColumn);
                String datestring2 = cursor.getString(dateColumn);
                date_mms = DateUtil.dayTrans(new Date(Long.parseLong(datestring2)));
            } catch (Exception e) {
            }

            // Element 0 is an address from the thread and element 1 is its unread count as decimal
            // text, which the parseInt calls below rely on.
            String[] numberAndUnreadSmsCount = getPhoneNumByThreadId(
                    cursor.getString(idColumn),mContext);
            String last_mms = cursor.getString(smsContentColumn);
            String totalCount = cursor.getString(messageCountColumn);
            String RecipientId = cursor.getString(recipient_idsColumn);

            String contact = queryNameFromContactsByNumber(mContext, numberAndUnreadSmsCount[0]);
            String unreadCount = "(" + numberAndUnreadSmsCount[1] + "/" + totalCount + ")";

            // The sum is updated before getData runs, so each bean's total includes its own
            // thread's unread messages.
            totalunreadcount = totalunreadcount + Integer.parseInt(numberAndUnreadSmsCount[1]);

            // Numbers with no matching contact use the number itself as the display text and get
            // no photo.
            if (contact == null) {
                getData(numberAndUnreadSmsCount[0], last_mms, Integer.parseInt(numberAndUnreadSmsCount[1]),
                        Integer.parseInt(totalCount), date_mms, RecipientId, null, contacts, numberAndUnreadSmsCount[0]);
            } else {
                Bitmap bit = queryPhotoFromContactsByNumber(mContext,
                        numberAndUnreadSmsCount[0]);
                getData(contact, last_mms, Integer.parseInt(numberAndUnreadSmsCount[1]),
                        Integer.parseInt(totalCount), date_mms, RecipientId, bit, contacts, numberAndUnreadSmsCount[0]);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Reset so the next call starts from zero, because the field is static and outlives this
        // call.
        totalunreadcount = 0;
        return contacts;
    }

    // 参数1：sms表中的threadId 参数2：全局上下文
    public static String[] getPhoneNumByThreadId(String threadId, Context context) {
        String number = "";
        int unReadSmsCount = 0;
        String[] numberAndUnreadSmsCount = {"", ""};
        String[] PROJECTION = new String[]{"thread_id", "address", "person", "body", "date", "type", "read"};
        // Same address as SMS, built locally.
        Uri SMS_INBOX = Uri.parse("content://sms/");
        ContentResolver cr = context.getContentResolver();
        //注意URI为sms的地址(content://sms/)，它没有分组的概念
        Cursor cur = cr.query(SMS_INBOX, PROJECTION, "thread_id=?", new String[]{threadId}, null);
        while (cur.moveToNext()) {
            int index_Address = cur.getColumnIndex("address");
            String read = cur.getString(cur.getColumnIndex("read"));
            if (read.equals("0")) {
                unReadSmsCount++;
            }
            number = cur.getString(index_Address);


        }
        cur.close();
        numberAndUnreadSmsCount[0] = number;
        numberAndUnreadSmsCount[1] = Integer.toString(unReadSmsCount);

        return numberAndUnreadSmsCount;
    }

    /**
     * Copies only the non-null or non-empty values, leaving bean defaults otherwise. Every new
     * entry starts unchecked, so nothing is picked for deleteSmsByThreadId until the user checks
     * it.
     */
    public static void getData(String contact, String last_mms, int unreadCount, int totalCount,
                               String date_mms, String RecipientId, Bitmap bit, List<MsgConversationListBean> contacts, String number) {
        MsgConversationListBean cont_message = new MsgConversationListBean();
        if (contact != null)
            cont_message.setContact(contact);
        if (date_mms != null)
            cont_message.setDate_mms(date_mms);
        cont_message.setTotalCount(totalCount);
        cont_message.setUnreadCount(unreadCount);
        if (last_mms != null)
            cont_message.setLast_mms(last_mms);
        if (RecipientId != null)
            cont_message.setRecipient_ids(RecipientId);
        if (bit != null)
            cont_message.setBitmap(bit);
        if (!TextUtils.isEmpty(number))
            cont_message.setContactNumber(number);
        cont_message.setIfcheck(false);
        // Stamps the running total as it stands when this bean is built, not the final sum over
        // all threads.
        cont_message.setUnreadtotalcount(totalunreadcount+"");
        contacts.add(cont_message);
    }

    /**
     * 查询是否系统默认短信
     * @param context
     */
    public static void checkDefaultSmsApp(Context context) {
        // 获取系统默认短信应用包名
        String mPackageName = Telephony.Sms.getDefaultSmsPackage(context);
        // 判断系统默认短信应用包名是否为本应用包名
        if (!context.getPackageName().equals(mPackageName)) {
            // Reached whenever the default package differs from this app's, including when
            // getDefaultSmsPackage returns null; the system then shows a dialog asking the user to
            // make this app the default SMS app.
            Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
            intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, context.getPackageName());
            context.startActivity(intent);
        }
    }
}
