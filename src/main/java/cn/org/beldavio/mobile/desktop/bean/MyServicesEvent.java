package cn.org.beldavio.mobile.desktop.bean;

/**
 * Posted when a service order changed (cancelled), so the order list reloads.
 */
public class MyServicesEvent {
    private final String message;

    public MyServicesEvent(String message) {
        this.message = message;
    }
}
