/*
 * Holds six label/value string pairs plus a free list of strings, exposed as plain getters and
 * setters with no validation. Fields start null until set, and nothing ties a key to its value, so
 * callers must fill both sides of a pair themselves. The numbered pairs are independent, and no
 * method reads more than one field.
 */
package cn.org.beldavio.weather.bean;

import java.util.List;

public class GridevewBean {
    /**
     * Slots one to six each pair a key field, used as a label, with a value field.
     */
    private String onekey;
    private String onevalue;
    private String twokey;
    private String twovalue;
    private String threekey;
    private String threevalue;
    private String fourkey;
    private String fourvalue;
    private String fivekey;
    private String fivevalue;
    private String sixkey;
    private String sixvalue;
    /**
     * Extra strings outside the six pairs; null until setOtherarray is called.
     */
    private List<String> otherarray;

    /**
     * Returns the stored list reference itself, so changes a caller makes to it are seen by this
     * bean.
     */
    public List<String> getOtherarray() {
        return otherarray;
    }

    /**
     * Stores the given reference as is, without copying; passing null clears it.
     */
    public void setOtherarray(List<String> otherarray) {
        this.otherarray = otherarray;
    }

    public String getOnekey() {
        return onekey;
    }

    public void setOnekey(String onekey) {
        this.onekey = onekey;
    }

    public String getOnevalue() {
        return onevalue;
    }

    public void setOnevalue(String onevalue) {
        this.onevalue = onevalue;
    }

    public String getTwokey() {
        return twokey;
    }

    public void setTwokey(String twokey) {
        this.twokey = twokey;
    }

    public String getTwovalue() {
        return twovalue;
    }

    public void setTwovalue(String twovalue) {
        this.twovalue = twovalue;
    }

    public String getThreekey() {
        return threekey;
    }

    public void setThreekey(String threekey) {
        this.threekey = threekey;
    }

    public String getThreevalue() {
        return threevalue;
    }

    public void setThreevalue(String threevalue) {
        this.threevalue = threevalue;
    }

    public String getFourkey() {
        return fourkey;
    }

    public void setFourkey(String fourkey) {
        this.fourkey = fourkey;
    }

    public String getFourvalue() {
        return fourvalue;
    }

    public void setFourvalue(String fourvalue) {
        this.fourvalue = fourvalue;
    }

    public String getFivekey() {
        return fivekey;
    }

    public void setFivekey(String fivekey) {
        this.fivekey = fivekey;
    }

    public String getFivevalue() {
        return fivevalue;
    }

    public void setFivevalue(String fivevalue) {
        this.fivevalue = fivevalue;
    }

    public String getSixkey() {
        return sixkey;
    }

    public void setSixkey(String sixkey) {
        this.sixkey = sixkey;
    }

    public String getSixvalue() {
        return sixvalue;
    }

    public void setSixvalue(String sixvalue) {
        this.sixvalue = sixvalue;
    }

    
}
