package cn.org.beldavio.utils.bean;

/**
 * EventBus event: a downloaded apk is ready to install; index counts the apk downloads started.
 */
public class EventInstall {
    private final int index;

    public EventInstall(int index) {
        this.index = index;
    }
}
