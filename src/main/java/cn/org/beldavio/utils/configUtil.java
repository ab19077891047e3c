package cn.org.beldavio.utils;

/**
 * Build-wide settings: the version type read from the manifest's APP_VERSION_TYPE meta-data at start, and
 * the organisation the lists are filtered by when no logged-in user gives one.
 */
public class configUtil {
    /** APP_VERSION_TYPE of the platform build, which shows every part of the app. */
    public static final int PLATFORM = 1;
    public static int APP_VERSION_TYPE = PLATFORM;
    public static String orgId = "";

    public static boolean isPlatform() {
        return APP_VERSION_TYPE == PLATFORM;
    }
}
