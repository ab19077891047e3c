package cn.org.beldavio.almanac.calendar.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates of the calendar pages, written "yyyy-MM-dd".
 */
public class DateUtils {
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** The day a "yyyy-MM-dd" string names (midnight, local time); null if it names none. */
    public static Date stringToDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** "星期日" to "星期六". */
    public static String getWeekStr(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
