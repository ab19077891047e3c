package cn.org.beldavio.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * The date label of a message in the lists: the time for today, "昨天" for yesterday, month and day
 * within this year, the full date before that.
 */
public class DateUtil {

    public static String dayTrans(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天";
        }
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return DateFormatUtil.formatDate(date, "yyyy-MM-dd");
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return DateFormatUtil.formatDate(date, "HH:mm");
        }
        return days == 1 ? "昨天" : DateFormatUtil.formatDate(date, "MM-dd");
    }
}
