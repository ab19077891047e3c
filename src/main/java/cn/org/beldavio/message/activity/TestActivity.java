package cn.org.beldavio.message.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import cn.org.beldavio.message.R;
import cn.org.beldavio.utils.SmsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TestActivity extends AppCompatActivity {
    private TextView tv;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Query errors are printed so onCreate still finishes and the layout stays shown.
        try {
            getContacts_LastMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * recipient_ids is space-separated, and one query runs per id. For example "1 3" gives
     * "{1,a}{3,b}", and ids with no row add nothing.
     */
    public String getCanonicalAddresses(String recipient_ids) {
        String address = "";
        String recipient = recipient_ids;
        String[] recipientArray = recipient.split(" ");
        System.out.println("recipient_ids:" + recipient_ids);
        for (int i = 0; i < recipientArray.length; i++) {
            // The projection carries the table and a where clause, and ends in "--" so that
            // whatever the provider appends after the column list is commented out.
            Cursor query = getContentResolver().query(Uri.parse("content://mms/"),
                    new String[]{" * from canonical_addresses where _id=" + recipientArray[i].toString() + " --"},
                    null, null, null);
            if (query.getCount() > 0) {
                while (query.moveToNext()) {
                    String _id = query.getString(query.getColumnIndex("_id"));
                    String address1 = query.getString(query.getColumnIndex("address"));
                    address = address + "{" + _id + "," + address1 + "}";
                }
            }
        }
        return address;
    }


    public void getContacts_LastMessage() {
        Uri SMS_INBOX = Uri.parse("content://mms/");
        ContentResolver cr = getContentResolver();
        // Same projection trick: reads every column of threads, newest first through the "date
        // desc" sort.
        String[] projection = new String[]{"* from threads--"};
        Cursor cur = cr.query(SMS_INBOX, projection, null, null, "date desc");
        while (cur.moveToNext()) {
            int _idIndex = cur.getColumnIndex("_id");
            int dateIndex = cur.getColumnIndex("date");
            int msg_index = cur.getColumnIndex("message_count");
            int snippet_index = cur.getColumnIndex("snippet");
            int recipient_ids_index = cur.getColumnIndex("recipient_ids");
            Long date = cur.getLong(dateIndex);
            // hh is a 12-hour field with no am/pm marker, so 01:00 and 13:00 print alike.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd hh:mm:ss");
            // The date column holds epoch milliseconds and is read as a string before parsing.
            String time = sdf.format(new Date(Long.parseLong(cur.getString(dateIndex))));
            String[] nums = getPhoneNum(cur.getString(_idIndex));
            String snippet = cur.getString(snippet_index);
            String msg_count = cur.getString(msg_index);
            String recipient_ids = cur.getString(recipient_ids_index);
            // nums[0] is the address found for this thread and nums[1] its unread count; for
            // example, 2 unread of 5 gives "(2/5)".
            String contactName = SmsUtil.queryNameFromContactsByNumber(getApplicationContext(), nums[0]);
            String new_msg = "(" + nums[1] + "/" + msg_count + ")";
            // With no contact name the number is shown instead.
            if (contactName == null) {
                getData(nums[0], snippet, new_msg, time, recipient_ids);
            } else {
                getData(contactName, snippet, new_msg, time, recipient_ids);
            }
        }
    }


    /*
         * 根据号码得到联系人名称
         * 返回 空("")  说明此 号码 在联系人数据库中不存在
         * 返回 正常 (字符串是联系人名称)
         */
    public String getContactNameFromPhoneNum(Context context, String number) {
        // Returns "" when the lookup finds no contact; only the first matching row is read.
        String myUserName = "";
        String phoneNumber = number;
        Uri uri = Uri.parse("content://com.android.contacts/phone_lookup/" + phoneNumber);

        ContentResolver resolver = this.getContentResolver();
        // query the data
        Cursor phoneCursor = resolver.query(uri, null, null, null, null);
        // if moveToFirst() returns true
        if (phoneCursor.moveToFirst()) {
            String userName = phoneCursor.getString(phoneCursor.getColumnIndex("display_name"));
            Long contactID = phoneCursor.getLong(phoneCursor.getColumnIndex("_id"));

            phoneCursor.close();
            // display the contact's name
            if (myUserName == "")
                myUserName = userName;
            else
                myUserName += "," + userName;
        }
        return myUserName;
    }

    //使用会话 thread_id 读取 phone 和目前未读数2个数据
    public String[] getPhoneNum(String serid) {
        String smsAddress = "";
        String[] result = new String[]{"", ""};
        String[] projection = new String[]{"thread_id", "address", "person", "body", "date", "type", "read"};
        Uri uri = Uri.parse("content://sms/");
        Cursor cursor = getContentResolver().query(uri, projection, "thread_id=?", new String[]{serid}, null);
        int un_read = 0;
        // The address kept is the one from the last row read. An empty thread returns {"", "0"}.
        while (cursor.moveToNext()) {
            int _id = cursor.getColumnIndex("address");
            String status = cursor.getString(cursor.getColumnIndex("read"));
            // Only rows whose read column is exactly "0" count as unread.
            if (status.equals("0"))
                un_read++;
            smsAddress = cursor.getString(_id);
        }
        result[0] = smsAddress;
        result[1] = Integer.toString(un_read);
        return result;
    }

    public void getData(String Name, String snippet, String new_msg, String time, String recipient_ids) {

    }


}
