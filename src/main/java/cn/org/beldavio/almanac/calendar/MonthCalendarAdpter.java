package cn.org.beldavio.almanac.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.org.beldavio.almanac.activity.CalendarActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month pages: the middle page (getCount() / 2) is this month, each page one month on. A page is the
 * month's weeks, each a row of days from Sunday, picked as on the week pages; the page in view sends its
 * number of weeks (change2).
 */
public class MonthCalendarAdpter extends WeekCalendarAdpter {

    public MonthCalendarAdpter(List<View> views, Context context, ArrayList<String> timeList) {
        super(views, context, timeList);
    }

    @Override
    public int getCount() {
        return 2400;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = (LinearLayout) views.get(position % views.size());
        page.removeAllViews();
        Calendar month = monthAt(position);
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DATE, 1 - month.get(Calendar.DAY_OF_WEEK));
        for (int row = rows(month); row > 0; row--) {
            page.addView(weekRow(day, month.get(Calendar.MONTH)));
        }
        return attach(container, page, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (position != primaryPosition && handler != null) {
            primaryPosition = position;
            handler.obtainMessage(CalendarActivity.change2, rows(monthAt(position))).sendToTarget();
        }
    }

    private Calendar monthAt(int position) {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DATE, 1);
        month.add(Calendar.MONTH, position - getCount() / 2);
        return month;
    }

    private static int rows(Calendar month) {
        int cells = month.get(Calendar.DAY_OF_WEEK) - 1 + month.getActualMaximum(Calendar.DATE);
        return (cells + 6) / 7;
    }
}
