package cn.org.beldavio.utils.bean;

/**
 * EventBus event: a sign-up, cancel or exit happened, so the lists showing it reload.
 */
public class notifUI {
    private final boolean notif;

    public notifUI(boolean notif) {
        this.notif = notif;
    }

    public boolean isNotif() {
        return notif;
    }
}
