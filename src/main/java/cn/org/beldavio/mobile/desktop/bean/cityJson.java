package cn.org.beldavio.mobile.desktop.bean;

/**
 * A city of the area tree, kept flat so a picked title can be traced back to its id and province.
 */
public class cityJson {
    private final String city;
    private final String id;
    private final String parentId;

    public cityJson(String city, String id, String parentId) {
        this.city = city;
        this.id = id;
        this.parentId = parentId;
    }

    public String getCity() {
        return city;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }
}
