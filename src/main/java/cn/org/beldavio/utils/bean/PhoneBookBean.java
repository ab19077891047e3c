package cn.org.beldavio.utils.bean;

/**
 * One tile of the desktop's phone book: a stored name and number, their grid index, and the contact and
 * phone-data rows they were taken from. A name that is already stored gets "&" and a random suffix, which
 * getRealName leaves out. Type 1 marks the placeholder tile.
 */
public class PhoneBookBean {
    private String name;
    private String phone;
    private String index;
    private long contactId;
    private long phoneDataId;
    private boolean selected;
    private int type;

    public PhoneBookBean() {
    }

    public PhoneBookBean(String name, String phone, String index, boolean selected) {
        this.name = name;
        this.phone = phone;
        this.index = index;
        this.selected = selected;
    }

    public PhoneBookBean(String name, String phone, String index, boolean selected, int type) {
        this(name, phone, index, selected);
        this.type = type;
    }

    public PhoneBookBean(String name, String phone, String index, long contactId, long phoneDataId, boolean selected) {
        this(name, phone, index, selected);
        this.contactId = contactId;
        this.phoneDataId = phoneDataId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return name.split("&")[0];
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public long getPhoneDataId() {
        return phoneDataId;
    }

    public void setPhoneDataId(long phoneDataId) {
        this.phoneDataId = phoneDataId;
    }

    public int getType() {
        return type;
    }
}
