package cn.org.beldavio.mobile.desktop.bean;

/**
 * A news channel of a managed channel list: its id, name, style and the kind of entry
 * ("allChannelText" marks where the channels not chosen begin).
 */
public class ManageChannel {
    private String type;
    private String id;
    private String name;
    private String style;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }
}
