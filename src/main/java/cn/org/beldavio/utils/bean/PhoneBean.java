package cn.org.beldavio.utils.bean;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * A contact as PhoneUtils reads it: its name, its numbers joined by "&iktp", the contact id (as
 * text), the raw contact id and its number rows.
 */
public class PhoneBean {
    private String name;
    private String phone;
    private String contactsId;
    private long rawContactId;
    private ArrayList<PhoneData> phoneDataList;

    public PhoneBean() {
    }

    public PhoneBean(String name, String phone, String contactsId) {
        this.name = name;
        this.phone = phone;
        this.contactsId = contactsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getContactsId() {
        return contactsId;
    }

    /** The contact id as a number; 0 for a contact not yet stored. */
    public long getLongContactId() {
        return TextUtils.isEmpty(contactsId) ? 0L : Long.parseLong(contactsId);
    }

    public long getRawContactId() {
        return rawContactId;
    }

    public void setRawContactId(long rawContactId) {
        this.rawContactId = rawContactId;
    }

    public ArrayList<PhoneData> getPhoneDataList() {
        return phoneDataList;
    }

    public void setPhoneDataList(ArrayList<PhoneData> phoneDataList) {
        this.phoneDataList = phoneDataList;
    }
}
