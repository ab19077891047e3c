/*
 * Holds one mutable selection flag per item, set at construction and read or changed through its
 * accessor pair.
 */
package cn.org.beldavio.netradio.bean;

public class CityBean {
    //是否存被选中
    private boolean IFCHECK=false;

    public boolean isIFCHECK() {
        return IFCHECK;
    }

    public void setIFCHECK(boolean IFCHECK) {
        this.IFCHECK = IFCHECK;
    }

    public CityBean(boolean IFCHECK) {
        this.IFCHECK = IFCHECK;
    }
}
