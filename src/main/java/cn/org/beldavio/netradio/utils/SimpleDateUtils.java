package cn.org.beldavio.netradio.utils;

import java.util.Locale;

/**
 * Play times as text.
 */
public class SimpleDateUtils {

    /** Milliseconds as "mm:ss", or "h:mm:ss" from an hour on: 75000 gives "01:15". */
    public static String formatTime(int ms) {
        int s = Math.max(0, ms) / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
