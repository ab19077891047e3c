package cn.org.beldavio.mobile.desktop.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the publish forms and detail screens compare them: a "yyyy-MM-dd HH:mm:ss" text with its
 * separators removed reads as a number in time order.
 */
public class Utility {

    /** Now, as the date pickers show it: "yyyy-MM-dd HH:mm". */
    public static String getDatahm() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /** Now as digits: "yyyyMMddHHmmss". */
    public static String getDatahms() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /** Removes the separators of a time text: "2020-05-01 08:30:00" gives "20200501083000". */
    public static String replaceUtil(String time) {
        return time.replace("-", "").replace(" ", "").replace(":", "");
    }
}
