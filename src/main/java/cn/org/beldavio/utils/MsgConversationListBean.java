/*
 * A plain holder with a getter and setter for each field and no logic of its own.
 * SmsHelper.getConversation fills every field except bitmap, recipient_ids and ifcheck, which keep
 * their defaults there.
 */
package cn.org.beldavio.utils;

import android.graphics.Bitmap;

/**
 * One SMS conversation in the message list: its thread id, contact, last message and unread counts.
 */
public class MsgConversationListBean {
    /**
     * The SMS thread_id, which SmsHelper groups messages by.
     */
    private long id;
    /**
     * The contact name for the number, or the number itself when no contact matches.
     */
    private String contact;
    private String contactNumber;
    /**
     * Not a raw date but the label DateUtil.dayTrans makes from the newest message's time, such as
     * "昨天" or an "HH:mm" time.
     */
    private String date_mms;
    /**
     * The body of the newest message in the thread, because rows are read newest first.
     */
    private String last_mms;
    /**
     * Messages in this thread whose read column is 0.
     */
    private int unreadCount;
    /**
     * The unread count over all threads, held as text, with the same value on every entry of one
     * list.
     */
    private String unreadtotalcount;
    private Bitmap bitmap;
    /**
     * Every message in the thread, read or not.
     */
    private int totalCount;
    private String recipient_ids;
    /**
     * Selection flag, false until something sets it.
     */
    private boolean ifcheck;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getDate_mms() {
        return date_mms;
    }

    public void setDate_mms(String date_mms) {
        this.date_mms = date_mms;
    }

    public String getLast_mms() {
        return last_mms;
    }

    public void setLast_mms(String last_mms) {
        this.last_mms = last_mms;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getUnreadtotalcount() {
        return unreadtotalcount;
    }

    public void setUnreadtotalcount(String unreadtotalcount) {
        this.unreadtotalcount = unreadtotalcount;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getRecipient_ids() {
        return recipient_ids;
    }

    public void setRecipient_ids(String recipient_ids) {
        this.recipient_ids = recipient_ids;
    }

    public boolean isIfcheck() {
        return ifcheck;
    }

    public void setIfcheck(boolean ifcheck) {
        this.ifcheck = ifcheck;
    }
}
