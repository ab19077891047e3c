package cn.org.beldavio.addressbook.bean;

import android.text.TextUtils;

import cn.org.beldavio.message.util.PinYinUtils;
import cn.org.beldavio.utils.bean.PhoneData;

import java.util.ArrayList;

/**
 * A contact in the sorted list: name, numbers ("&iktp"-joined and as rows), contact id, the letter it
 * is grouped under and whether it is checked.
 */
public class SortModel {
    private String name;
    private String phone;
    private ArrayList<PhoneData> phoneDataList;
    private int sex;
    private String contactsId;
    private String sortLetters;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ArrayList<PhoneData> getPhoneDataList() {
        return phoneDataList;
    }

    public void setPhoneDataList(ArrayList<PhoneData> phoneDataList) {
        this.phoneDataList = phoneDataList;
    }

    public boolean hasPhoneData() {
        return phoneDataList != null && !phoneDataList.isEmpty();
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getContactsId() {
        return contactsId;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    public long getLongContactsId() {
        return TextUtils.isEmpty(contactsId) ? 0L : Long.parseLong(contactsId);
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** True when the key is part of one of the numbers or starts the initials of the name (e.g. "zs" for 张三). */
    public boolean matchKey(String key) {
        if (phone != null && phone.contains(key)) {
            return true;
        }
        return name != null && PinYinUtils.getPinYinHeadChar(name).startsWith(key.toUpperCase());
    }
}
