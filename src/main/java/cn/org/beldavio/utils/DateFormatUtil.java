package cn.org.beldavio.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in and out; the server's times use DEFAULT_PATTERN.
 */
public class DateFormatUtil {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Parses the text; null when it does not match the pattern. */
    public static Date formatDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Re-formats date text from one pattern to another; "" when it does not parse. */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        Date d = formatDate(date, fromPattern);
        return d == null ? "" : formatDate(d, toPattern);
    }

    /** A count of seconds as 时/分/秒 text, e.g. 125 → "02分05秒". */
    public static String formatToCNStr(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return (h > 0 ? String.format(Locale.CHINA, "%02d时", h) : "") + String.format(Locale.CHINA, "%02d分%02d秒", m, s);
    }
}
