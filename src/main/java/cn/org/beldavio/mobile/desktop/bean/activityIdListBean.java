package cn.org.beldavio.mobile.desktop.bean;

/**
 * One entry of a filter popup (a category, a time span or a city): the id sent to the server and the
 * title shown.
 */
public class activityIdListBean {
    private final String id;
    private final String title;

    public activityIdListBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
