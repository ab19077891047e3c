package cn.org.beldavio.almanac.calendar;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.almanac.R;
import cn.org.beldavio.almanac.activity.CalendarActivity;
import cn.org.beldavio.almanac.calendar.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Week pages, Sunday to Saturday: the middle page (getCount() / 2) starts on the Sunday before today (a
 * week back on a Sunday), each page one week on. Tapping a day selects it and sends selectorTimeBack with
 * "yyyy-MM-dd"; the page in view sends its first day (pageChange) while the week pager is shown. Days in
 * the time list are marked. The page views given are used in turn.
 */
public class WeekCalendarAdpter extends PagerAdapter {
    final List<View> views;
    final Context context;
    ArrayList<String> timeList;
    Handler handler;
    String selectTime = DateUtils.dateToString(new Date());
    int primaryPosition = -1;

    public WeekCalendarAdpter(List<View> views, Context context, ArrayList<String> timeList) {
        this.views = views;
        this.context = context;
        this.timeList = timeList;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** The days to mark. */
    public void getTimeList(ArrayList<String> timeList) {
        this.timeList = timeList;
    }

    public String getSelectTime() {
        return selectTime;
    }

    @Override
    public int getCount() {
        return 10440;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = (LinearLayout) views.get(position % views.size());
        page.removeAllViews();
        page.addView(weekRow(weekAt(position), -1));
        return attach(container, page, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // a page view given since to another position stays
        if (Integer.valueOf(position).equals(((View) object).getTag())) {
            container.removeView((View) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (position != primaryPosition && handler != null && container.isShown()) {
            primaryPosition = position;
            handler.obtainMessage(CalendarActivity.pageChange, DateUtils.dateToString(weekAt(position).getTime())).sendToTarget();
        }
    }

    private Calendar weekAt(int position) {
        Calendar day = Calendar.getInstance();
        int i = day.get(Calendar.DAY_OF_WEEK) - 1;
        day.add(Calendar.DATE, -(i == 0 ? 7 : i) + 7 * (position - getCount() / 2));
        return day;
    }

    /** Adds a page view to the pager once; the page remembers its position. */
    static View attach(ViewGroup container, View page, int position) {
        page.setTag(position);
        if (page.getParent() != container) {
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
        }
        return page;
    }

    /**
     * A row of seven days from day, which moves on a week. Days outside month (-1: none) stay blank; each
     * day cell is tagged with its "yyyy-MM-dd".
     */
    LinearLayout weekRow(Calendar day, int month) {
        LinearLayout row = new LinearLayout(context);
        int height = context.getResources().getDimensionPixelSize(R.dimen.almanac_day_height);
        for (int i = 0; i < 7; i++, day.add(Calendar.DATE, 1)) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            row.addView(cell, new LinearLayout.LayoutParams(0, height, 1));
            if (month != -1 && day.get(Calendar.MONTH) != month) {
                continue;
            }
            String date = DateUtils.dateToString(day.getTime());
            cell.setText(String.valueOf(day.get(Calendar.DATE)));
            cell.setTag(date);
            cell.setOnClickListener(v -> {
                selectTime = date;
                handler.obtainMessage(CalendarActivity.selectorTimeBack, date).sendToTarget();
            });
            if (date.equals(selectTime)) {
                cell.setBackgroundColor(ContextCompat.getColor(context, R.color.almanac_red));
                cell.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            } else if (timeList != null && timeList.contains(date)) {
                cell.setBackgroundColor(ContextCompat.getColor(context, R.color.almanac_marked));
            }
        }
        return row;
    }
}
