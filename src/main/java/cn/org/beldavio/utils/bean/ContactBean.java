/*
 * Mutable contact holder with three fixed number slots instead of a list. Every field stays null
 * or 0 until its setter runs, and the photo bytes are kept as the same array passed in, not a
 * copy.
 */
package cn.org.beldavio.utils.bean;

/**
 * A contact with up to three numbers and its photo, as the message screens read it.
 */
public class ContactBean {
    private String name;
    private String phone1;
    private String phone2;
    private String phone3;
    private long rawConotactId;
    private byte[] imgData;

    public ContactBean() {
    }

    /**
     * Sets only the name; the numbers, the raw contact id and the photo stay unset.
     */
    public ContactBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getPhone3() {
        return phone3;
    }

    public void setPhone3(String phone3) {
        this.phone3 = phone3;
    }

    public long getRawConotactId() {
        return rawConotactId;
    }

    public void setRawConotactId(long rawConotactId) {
        this.rawConotactId = rawConotactId;
    }

    public byte[] getImgData() {
        return imgData;
    }

    public void setImgData(byte[] imgData) {
        this.imgData = imgData;
    }
}
