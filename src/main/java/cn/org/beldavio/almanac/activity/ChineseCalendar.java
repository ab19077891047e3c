package cn.org.beldavio.almanac.activity;

import cn.org.beldavio.almanac.util.Util;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A Gregorian calendar that also answers the Chinese lunar date of its day:
 * get(801/802/803/804) = lunar year, month (1-12), day, leap month (1) or not (0).
 */
public class ChineseCalendar extends GregorianCalendar {
    public static final int CHINESE_YEAR = 801;
    public static final int CHINESE_MONTH = 802;
    public static final int CHINESE_DATE = 803;
    public static final int CHINESE_LEAP_MONTH = 804;

    private static final String[] WEEK_NAMES = {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** Gregorian date, month 0-based as in Calendar. */
    public ChineseCalendar(int year, int month, int date) {
        super(year, month, date);
    }

    /** isChinese: lunar year, month (1-12, never leap), day; otherwise Gregorian with a 0-based month. */
    public ChineseCalendar(boolean isChinese, int year, int month, int date) {
        this(year, month, date);
        if (isChinese) {
            int[] gregorian = Util.lunarToGregorian(year, month, false, date);
            set(gregorian[0], gregorian[1] - 1, gregorian[2]);
        }
    }

    @Override
    public int get(int field) {
        if (field >= CHINESE_YEAR && field <= CHINESE_LEAP_MONTH) {
            int[] lunar = Util.gregorianToLunar(super.get(YEAR), super.get(MONTH) + 1, super.get(DAY_OF_MONTH));
            return lunar[field - CHINESE_YEAR];
        }
        return super.get(field);
    }

    /** Chinese name of a field; only DAY_OF_WEEK ("星期一") is supported. */
    public String getChinese(int field) {
        if (field == Calendar.DAY_OF_WEEK) {
            return WEEK_NAMES[get(DAY_OF_WEEK)];
        }
        throw new IllegalArgumentException("unsupported field " + field);
    }
}
