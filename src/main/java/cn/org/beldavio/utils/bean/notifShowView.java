package cn.org.beldavio.utils.bean;

/**
 * EventBus event for the launcher home: type says what to show ("show", "remove", "web&url",
 * "video&url", or a push message).
 */
public class notifShowView {
    private final String type;

    public notifShowView(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
