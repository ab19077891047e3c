package cn.org.beldavio.mobile.desktop.bean;

import java.util.List;

/**
 * A picker's result handed from the host activity to its publish form: picked picture paths, or a picked
 * type's id and title. type is the request code that asked for it.
 */
public class activitiesMessageBean {
    private final List<String> list;
    private final String typeid;
    private final String typetitle;
    private final int type;

    public activitiesMessageBean(List<String> list, String typeid, String typetitle, int type) {
        this.list = list;
        this.typeid = typeid;
        this.typetitle = typetitle;
        this.type = type;
    }

    public List<String> getList() {
        return list;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getTypetitle() {
        return typetitle;
    }

    public int getType() {
        return type;
    }
}
