package cn.org.beldavio.utils.bean;

/**
 * A contact on the home screen's speed-dial grid: name, number, its tile index and, when it came
 * from the address book, the contact id and the id of the number's row. A repeated name is stored
 * with an "&" suffix; getRealName gives it without.
 */
public class PhoneBookBean {
    private String name;
    private String phone;
    private String index;
    private boolean check;
    private int type;
    private long contactId;
    private long phoneDataId;

    public PhoneBookBean() {
    }

    public PhoneBookBean(String name, String phone, String index, boolean check) {
        this.name = name;
        this.phone = phone;
        this.index = index;
        this.check = check;
    }

    public PhoneBookBean(String name, String phone, String index, boolean check, int type) {
        this(name, phone, index, check);
        this.type = type;
    }

    public PhoneBookBean(String name, String phone, String index, long contactId, long phoneDataId, boolean check) {
        this(name, phone, index, check);
        this.contactId = contactId;
        this.phoneDataId = phoneDataId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIndex() {
        return index;
    }

    public String getRealName() {
        return name == null ? null : name.split("&")[0];
    }

    public long getContactId() {
        return contactId;
    }

    public long getPhoneDataId() {
        return phoneDataId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public void setPhoneDataId(long phoneDataId) {
        this.phoneDataId = phoneDataId;
    }
}
