package cn.org.beldavio.internet.utils;

//存放URL的单例对象
public class UrlParms {
    private static UrlParms instance;
    private String Url;

    /**
     * The instance is created lazily on the first call. The method is synchronized so concurrent
     * first calls share one instance.
     */
    public synchronized static UrlParms getInstance() {
        if (instance == null) {
            instance = new UrlParms();
        }
        return instance;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        // This uses startsWith, so only a scheme at the start of the string is accepted. A
        // null url throws NullPointerException.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Url = "http://" + url;
        } else {
            Url = url;
        }
    }
}
