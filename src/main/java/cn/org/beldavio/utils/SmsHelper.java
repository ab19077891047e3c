/*
 * Walks the SMS rows newest first and folds them into one bean per thread, kept in a LinkedHashMap
 * so that insertion order puts the newest thread first. The first row seen for a thread supplies
 * its number, name, last body and date label, and later rows only raise its counts. A final pass
 * stamps the count of unread messages across all threads on each bean.
 */
package cn.org.beldavio.utils;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the conversation list from the SMS table in one query: one entry per thread, newest thread
 * first, with its last message, its unread and total counts, and the unread count of all threads.
 */
public class SmsHelper {

    public static List<MsgConversationListBean> getConversation(Context context) {
        Map<Long, MsgConversationListBean> threads = new LinkedHashMap<>();
        // Columns are read by index, so the order of this projection fixes what getLong(0) through
        // getInt(4) mean.
        Cursor cursor = context.getContentResolver().query(SmsUtil.SMS,
                new String[]{"thread_id", "address", "body", "date", "read"}, null, null, "date desc");
        int unreadTotal = 0;
        // A null cursor yields an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long threadId = cursor.getLong(0);
                MsgConversationListBean bean = threads.get(threadId);
                // Only a thread's first row, its newest message, reaches this branch, so the
                // contact lookup runs once per thread.
                if (bean == null) {
                    bean = new MsgConversationListBean();
                    bean.setId(threadId);
                    String number = cursor.getString(1);
                    String name = SmsUtil.queryNameFromContactsByNumber(context, number);
                    bean.setContactNumber(number);
                    bean.setContact(name == null ? number : name);
                    bean.setLast_mms(cursor.getString(2));
                    bean.setDate_mms(DateUtil.dayTrans(new Date(cursor.getLong(3))));
                    threads.put(threadId, bean);
                }
                bean.setTotalCount(bean.getTotalCount() + 1);
                // read is 0 for an unread message; a thread whose rows have read values 1, 0, 0
                // ends with a total of 3 and an unread count of 2.
                if (cursor.getInt(4) == 0) {
                    bean.setUnreadCount(bean.getUnreadCount() + 1);
                    unreadTotal++;
                }
            }
            cursor.close();
        }
        List<MsgConversationListBean> list = new ArrayList<>(threads.values());
        for (MsgConversationListBean bean : list) {
            // Set after the loop because the overall total is known only once every row has been
            // counted.
            bean.setUnreadtotalcount(String.valueOf(unreadTotal));
        }
        return list;
    }
}
