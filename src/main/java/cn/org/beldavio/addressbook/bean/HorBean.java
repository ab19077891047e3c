package cn.org.beldavio.addressbook.bean;

/**
 * A first character in the filter row above the contact list, and whether it is the one selected.
 */
public class HorBean {
    private String name;
    private boolean ischeck;

    public HorBean(String name, boolean ischeck) {
        this.name = name;
        this.ischeck = ischeck;
    }

    public String getName() {
        return name;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
