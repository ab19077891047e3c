/*
 * Converts between Gregorian and lunar dates by counting whole days from the lunar epoch
 * (Gregorian 1900-01-31, lunar 1900-01-01), using GregorianLunarUtil's year, month and leap-month
 * lengths. epochDay turns a Gregorian date into a day count in GMT, so no local time zone or
 * daylight shift can move a date by a day. gregorianToLunar subtracts whole lunar years, then
 * months, trying the leap month right after the month of the same number. lunarToGregorian adds
 * the same lengths in the same order and turns the sum back into a GMT date.
 */
package cn.org.beldavio.almanac.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Month lengths and Gregorian/lunar conversion on GregorianLunarUtil's tables (lunar years 1900-2100).
 */
public class Util {
    /**
     * Exact length of every GMT day, since GMT has no daylight shifts.
     */
    private static final long DAY_MS = 86400000L;
    // 1900-01-31 = lunar 1900-01-01
    private static final long LUNAR_EPOCH_DAY = epochDay(1900, 1, 31);

    /** Days in a Gregorian month, month 1-based. */
    public static int getSumOfDayInMonthForGregorianByMonth(int year, int month) {
        return GregorianLunarUtil.solarDays(year, month - 1);
    }

    /** Days in a (non-leap) lunar month, month 1-12. */
    public static int getSumOfDayInMonthForLunarByMonthLunar(int lunarYear, int month) {
        return GregorianLunarUtil.monthDays(lunarYear, month);
    }

    /** Gregorian date (month 1-based) to {lunar year, month, day, 1 if leap month else 0}. */
    public static int[] gregorianToLunar(int year, int month, int day) {
        // Days since the lunar epoch; for example, 1900-02-01 gives 1, which ends up as lunar
        // 1900, month 1, day 2.
        long offset = epochDay(year, month, day) - LUNAR_EPOCH_DAY;
        if (offset < 0) {
            throw new IllegalArgumentException("before 1900-01-31: " + year + "-" + month + "-" + day);
        }
        int lunarYear = 1900;
        // Whole lunar years are used up first, leaving offset as the day within lunarYear.
        while (offset >= GregorianLunarUtil.lYearDays(lunarYear)) {
            offset -= GregorianLunarUtil.lYearDays(lunarYear);
            lunarYear++;
        }
        int leap = GregorianLunarUtil.leapMonth(lunarYear);
        for (int m = 1; m <= 12; m++) {
            int days = GregorianLunarUtil.monthDays(lunarYear, m);
            if (offset < days) {
                return new int[]{lunarYear, m, (int) offset + 1, 0};
            }
            offset -= days;
            // When month m has a leap copy, that copy comes before month m+1 and is reported with
            // a last element of 1.
            if (m == leap) {
                days = GregorianLunarUtil.leapDays(lunarYear);
                if (offset < days) {
                    return new int[]{lunarYear, m, (int) offset + 1, 1};
                }
                offset -= days;
            }
        }
        // Reached only when the month lengths add up to less than lYearDays for that year.
        throw new IllegalStateException("lunar year table overrun");
    }

    /** Lunar date to Gregorian {year, month (1-based), day}. */
    public static int[] lunarToGregorian(int lunarYear, int lunarMonth, boolean leap, int lunarDay) {
        long offset = 0;
        for (int y = 1900; y < lunarYear; y++) {
            offset += GregorianLunarUtil.lYearDays(y);
        }
        int leapMonth = GregorianLunarUtil.leapMonth(lunarYear);
        // Each month before the target adds its days, plus its leap copy when the leap month falls
        // in between.
        for (int m = 1; m < lunarMonth; m++) {
            offset += GregorianLunarUtil.monthDays(lunarYear, m);
            if (m == leapMonth) {
                offset += GregorianLunarUtil.leapDays(lunarYear);
            }
        }
        // A leap month follows the ordinary month of the same number, so that ordinary month's
        // days are skipped as well.
        if (leap && lunarMonth == leapMonth) {
            offset += GregorianLunarUtil.monthDays(lunarYear, lunarMonth);
        }
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        c.clear();
        // Day number lunarDay of the month lies offset + lunarDay - 1 days after the epoch; lunar
        // 1900-01-02 gives 1, which is 1900-02-01.
        c.setTimeInMillis((LUNAR_EPOCH_DAY + offset + lunarDay - 1) * DAY_MS);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    private static long epochDay(int year, int month, int day) {
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        c.clear();
        c.set(year, month - 1, day);
        // floorDiv keeps dates before 1970, whose milliseconds are negative, on their own day
        // rather than rounding toward zero.
        return Math.floorDiv(c.getTimeInMillis(), DAY_MS);
    }
}
