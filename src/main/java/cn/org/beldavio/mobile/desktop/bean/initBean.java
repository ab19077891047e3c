package cn.org.beldavio.mobile.desktop.bean;

/**
 * An app offered at first start: its file name, where it is downloaded from, and whether it is chosen.
 */
public class initBean {
    private boolean ischeck;
    private String name;
    private String url;

    public initBean(boolean ischeck, String name, String url) {
        this.ischeck = ischeck;
        this.name = name;
        this.url = url;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
