/*
 * Drives the almanac through Robolectric: it opens the day pages from the launcher by their
 * ARouter route, flips them with synthetic touch events, and round-trips dates through the month
 * picker's activity result. Each shown page is checked against a lunar date, day pillar and year
 * pillar worked out independently from ICU's ChineseCalendar. The picker is paged by computing its
 * item index relative to the current month. One test calls the lunar utility directly.
 */
package cn.org.beldavio.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.icu.util.ChineseCalendar;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Calendar;

import cn.org.beldavio.almanac.activity.CalendarActivity;
import cn.org.beldavio.almanac.activity.LunarActivity;
import cn.org.beldavio.almanac.flip.FlipView;
import cn.org.beldavio.almanac.util.GregorianLunarUtil;
import cn.org.beldavio.launcher.MobileMainActivity;

/** The almanac as a user reaches it: from the launcher's screen by its route. */
@RunWith(RobolectricTestRunner.class)
public class AlmanacTest {
    /**
     * The ten stems and twelve branches; pillar pairs them by index mod 10 and mod 12, which runs
     * through 60 distinct pairs.
     */
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";

    /** ARouter opens the day pages from a running screen; flipping moves a day and adds pages at either end. */
    @Test
    public void routeOpensDayPagesThatFlipByDays() {
        Activity home = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        ARouter.getInstance().build("/alm/almanac").navigation(home);
        // The route does not start the activity itself; the shadow records the intent, which is
        // then built by hand.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LunarActivity.class.getName(), started.getComponent().getClassName());
        LunarActivity lunar = Robolectric.buildActivity(LunarActivity.class, started).setup().get();
        FlipView flip = lunar.findViewById(R.id.flip_view);

        Calendar day = Calendar.getInstance();
        assertPageShows(lunar, day, false);
        for (int i = 1; i <= 8; i++) {
            // A negative distance drags upward, and the test counts each such drag as one day
            // forward.
            swipe(flip, -300);
            day.add(Calendar.DATE, 1);
        }
        assertPageShows(lunar, day, false);
        // Eight flips forward give 15 pages and eight flips back then give 20, so the test expects
        // pages to be added at whichever end is reached.
        assertEquals(15, flip.getPageCount());
        for (int i = 1; i <= 8; i++) {
            swipe(flip, 300);
            day.add(Calendar.DATE, -1);
        }
        assertEquals(20, flip.getPageCount());
        // One more flip back goes a day before the starting day.
        swipe(flip, 300);
        day.add(Calendar.DATE, -1);
        assertPageShows(lunar, day, false);
    }

    /** Tapping the date opens the month picker; a day picked there comes back and the pages restart from it. */
    @Test
    public void pickedDateRestartsThePages() {
        LunarActivity lunar = openDayPages();
        pick(lunar, 2023, 4, 5); // 2023 has a leap second month
        pick(lunar, 2024, 10, 1);
    }

    /** A day picked in another year keeps its month when the month folds into its week and unfolds again. */
    @Test
    public void foldingAndUnfoldingKeepsTheMonthOfADayInAnotherYear() {
        LunarActivity lunar = openDayPages();
        Calendar now = Calendar.getInstance();
        // The same month one year back, so the picked day lies in another year.
        int year = now.get(Calendar.YEAR) - 1, month = now.get(Calendar.MONTH) + 1;
        CalendarActivity picker = showMonth(requestPicker(lunar), year, month);
        ViewPager months = picker.findViewById(R.id.calendar_viewpager);
        months.findViewWithTag(String.format("%d-%02d-01", year, month)).performClick();
        View hand = picker.findViewById(R.id.handmovelayout);
        // The first drag goes up from y 400 to 50 and the second goes back down, so the month is
        // folded into its week and then unfolded.
        for (int[] drag : new int[][]{{400, 50}, {50, 400}}) {
            hand.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, drag[0], 0));
            hand.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, drag[1], 0));
            hand.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, drag[1], 0));
        }
        // After unfolding, the month pager is shown again and its title still names the picked
        // year and month, not the current one.
        assertEquals(View.VISIBLE, months.getVisibility());
        assertEquals(year + "年" + month + "月", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Lunar days 20 and 30 have names of their own, and 除夕 is the last day of 腊月: the 29th when it is short. */
    @Test
    public void lunarDayNamesAndNewYearsEveInAShortTwelfthMonth() throws Exception {
        assertEquals("二十 三十 廿一", GregorianLunarUtil.getChinaDayString(20) + " " + GregorianLunarUtil.getChinaDayString(30) + " " + GregorianLunarUtil.getChinaDayString(21));
        assertEquals("除夕", GregorianLunarUtil.getCalendar(2025, 1, 28).getLunarFestival()); // 腊月 of 2024 has 29 days
        assertEquals("除夕", GregorianLunarUtil.getCalendar(2024, 2, 9).getLunarFestival()); // 腊月 of 2023 has 30
    }

    /** The day pages, opened by their route from the launcher home. */
    private static LunarActivity openDayPages() {
        Activity home = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        ARouter.getInstance().build("/alm/almanac").navigation(home);
        return Robolectric.buildActivity(LunarActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Tapping the date asks for the month picker. */
    private static ShadowActivity.IntentForResult requestPicker(LunarActivity lunar) {
        lunar.findViewById(R.id.ll_selector_date).performClick();
        // The click asks for the picker with startActivityForResult; the shadow keeps that request
        // so its intent can build the picker and later receive the result.
        return shadowOf(lunar).getNextStartedActivityForResult();
    }

    /** Opens the month picker and pages it to the given month. */
    private static CalendarActivity showMonth(ShadowActivity.IntentForResult request, int year, int month) {
        CalendarActivity picker = Robolectric.buildActivity(CalendarActivity.class, request.intent).setup().get();
        ViewPager months = picker.findViewById(R.id.calendar_viewpager);
        Calendar now = Calendar.getInstance();
        // Item 1200 is taken to be the current month, and each month away moves one item. For
        // example, if the current month is March (index 2) and the target is May of the year
        // before, the index is 1200 - 12 + 5 - 1 - 2 = 1190. The title assertion confirms that the
        // right month landed.
        months.setCurrentItem(1200 + (year - now.get(Calendar.YEAR)) * 12 + month - 1 - now.get(Calendar.MONTH), false);
        assertEquals(year + "年" + month + "月", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        return picker;
    }

    private static void pick(LunarActivity lunar, int year, int month, int date) {
        ShadowActivity.IntentForResult request = requestPicker(lunar);
        CalendarActivity picker = showMonth(request, year, month);
        ViewPager months = picker.findViewById(R.id.calendar_viewpager);

        String picked = String.format("%d-%02d-%02d", year, month, date);
        months.findViewWithTag(picked).performClick();
        // The picker does not finish until posted work runs; the extra 400 ms of looper time also
        // runs anything posted with a delay of up to that long.
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(picked, result.getStringExtra("date"));

        // Hands the picker's result back to the day pages as if the system had returned it for the
        // same request.
        shadowOf(lunar).receiveResult(request.intent, Activity.RESULT_OK, result);
        Calendar day = Calendar.getInstance();
        // clear() zeroes the time-of-day fields, so the expected day starts at midnight rather
        // than at the current time.
        day.clear();
        day.set(year, month - 1, date);
        assertPageShows(lunar, day, true);
        // After a restart the test expects 10 pages, whatever had been added earlier.
        assertEquals(10, ((FlipView) lunar.findViewById(R.id.flip_view)).getPageCount());
    }

    /**
     * The page shows the day, its lunar date and day pillar as ICU's Chinese calendar gives them, and 宜/忌;
     * withYear: also the year pillar (for days not between 立春 and the lunar new year).
     */
    private static void assertPageShows(Activity lunar, Calendar day, boolean withYear) {
        ChineseCalendar chinese = new ChineseCalendar(day.getTime());
        int ext = chinese.get(ChineseCalendar.EXTENDED_YEAR);
        // ICU counts extended years from a far earlier epoch, so large values are shifted down;
        // for example, 4660 becomes 2023.
        int lunarYear = ext > 3000 ? ext - 2637 : ext;
        // ICU's MONTH is 0-based, so 0 picks 正; a leap month gets 闰 in front of its month name.
        String lunarDate = (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
                + "正二三四五六七八九十冬腊".charAt(chinese.get(ChineseCalendar.MONTH)) + "月"
                + dayName(chinese.get(ChineseCalendar.DAY_OF_MONTH));
        // The sum is folded into the 60-pair cycle that pillar reads. For example, 13 gives stem
        // 13 % 10 = 3 (丁) and branch 13 % 12 = 1 (丑).
        int dayPillar = (chinese.get(ChineseCalendar.JULIAN_DAY) + 49) % 60;
        // For example, lunar year 2024 gives 2020 % 60 = 40, which is stem 0 and branch 4, 甲辰.
        String yearPillar = pillar((lunarYear - 4) % 60);

        assertEquals(day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月", text(lunar, R.id.tv_now_date));
        assertEquals(String.valueOf(day.get(Calendar.DATE)), text(lunar, R.id.tv_gregorian_day));
        assertEquals(lunarDate, text(lunar, R.id.tv_lunar_day));
        String line = text(lunar, R.id.tv_lunar_descripe);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting one indexes 日 first.
        assertTrue(line, line.contains("星期" + "日一二三四五六".charAt(day.get(Calendar.DAY_OF_WEEK) - 1)));
        assertTrue(line, line.endsWith(pillar(dayPillar) + "日"));
        assertTrue(line, !withYear || line.startsWith(yearPillar + "年"));
        // Only that 宜 and 忌 are non-blank is checked, not their content.
        assertFalse(text(lunar, R.id.tv_yi).trim().isEmpty());
        assertFalse(text(lunar, R.id.tv_ji).trim().isEmpty());
    }

    private static String pillar(int index) {
        return "" + STEMS.charAt(index % 10) + BRANCHES.charAt(index % 12);
    }

    private static String dayName(int day) {
        String digits = "一二三四五六七八九十";
        // Day 20 or 30 must be handled here because day % 10 - 1 would be -1. Day 10 takes the 初
        // prefix like days 1 to 9.
        if (day == 10 || day == 20 || day == 30) {
            return day == 10 ? "初十" : day == 20 ? "二十" : "三十";
        }
        // day / 10 picks the prefix 初, 十 or 廿, and day % 10 picks the digit. For example, 15 gives
        // 十五 and 21 gives 廿一.
        return "初十廿".charAt(day / 10) + "" + digits.charAt(day % 10 - 1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void swipe(View view, float distance) {
        long time = SystemClock.uptimeMillis();
        // Down, move and up are stamped 50 ms apart at one x position, so the view sees a single
        // vertical drag of the given distance.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 400 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 400 + distance, 0));
        // Runs whatever the drag posted to the main looper, so the page count and texts are
        // settled before the next check.
        ShadowLooper.idleMainLooper();
    }
}
