/*
 * Month and week calendar pages where a day is picked and handed back to the caller. initCalendar
 * wires two HasTwoAdapterViewpager pagers to MonthCalendarAdpter and WeekCalendarAdpter, which
 * share timeList and post to messageHandler. The handler moves the month pager, sets the
 * HandMoveLayout row count and keeps the 年/月 title in step. On a selection it returns the date as
 * the "date" extra with RESULT_OK before closing. Both pagers call back refreshListener, which
 * turns the adapter's selected date into a page index counted from getCount()/2, taken as the
 * current month or week.
 */
package cn.org.beldavio.almanac.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.almanac.R;
import cn.org.beldavio.almanac.calendar.MonthCalendarAdpter;
import cn.org.beldavio.almanac.calendar.RefreshListener;
import cn.org.beldavio.almanac.calendar.WeekCalendarAdpter;
import cn.org.beldavio.almanac.calendar.util.DateUtils;
import cn.org.beldavio.almanac.calendar.view.HandMoveLayout;
import cn.org.beldavio.almanac.calendar.view.HasTwoAdapterViewpager;
import cn.org.beldavio.base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 日历类
 */
public class CalendarActivity extends BaseActivity implements RefreshListener {

    private MonthCalendarAdpter monthCalendarAdpter;
    /**
     * Both adapters receive this list at construction, and refreshListener passes it back to their
     * getTimeList.
     */
    private ArrayList<String> timeList = new ArrayList<String>();
    private HasTwoAdapterViewpager viewPager;
    private List<View> views;
    private ImageView iv_back;
    private WeekCalendarAdpter weekCalendarAdpter;
    private HandMoveLayout handMoveLayout;
    private HasTwoAdapterViewpager viewpagerWeek;
    TextView tv_title;

    /**
     * These are the message what codes that messageHandler handles; change arrives with no action,
     * while change2 carries an Integer row count.
     */
    public static final int change = 90;
    public static final int change2 = 91;
    public static final int pagerNext = 101;
    public static final int pagerLast = 102;
    public static final int selectorTimeBack = 103;
    public static final int pageChange = 104;

    /**
     * Created with no Looper argument, this Handler delivers messages on the thread that
     * constructs the activity, which is the main thread.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == change) {

            } else if (msg.what == change2) {
                handMoveLayout.setRowNum((Integer) msg.obj);
            } else if (msg.what == pagerNext) {
                pagerNext();
            } else if (msg.what == pagerLast) {
                pagerLast();
            } else if (msg.what == selectorTimeBack) {
                // The obj must be a yyyy-MM-dd string; setTitleTime parses that format, and
                // LunarActivity later feeds the same string to FlipAdapter.resetDate.
                String date = (String) msg.obj;
                setTitleTime(date);
                Intent mIntent = new Intent();
                mIntent.putExtra("date", date);
                // The result is set before finishing so the caller's onActivityResult sees
                // RESULT_OK and the date extra; the screen closes 400 ms later.
                setResult(RESULT_OK, mIntent);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CalendarActivity.this.finish();
                    }
                }, 400);
            } else if (msg.what == pageChange) {
                String date = (String) msg.obj;
                setTitleTime(date);
            }
        }

        ;

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // initView finds tv_title and handMoveLayout, which the pager listeners and messageHandler
        // write to, before initCalendar attaches the adapters.
        initView();
        initCalendar();

    }

    private void initView() {
        handMoveLayout = (HandMoveLayout) findViewById(R.id.handmovelayout);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarActivity.this.finish();
            }
        });
        Date date = new Date();
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTime(date);
        // Calendar.MONTH is zero-based, so March yields 2 and the title reads 3月 after the plus
        // one.
        tv_title.setText(lastCalendar.get(Calendar.YEAR) + "年" + (lastCalendar.get(Calendar.MONTH) + 1) + "月");
    }

    /**
     * Turns a yyyy-MM-dd string into the 年/月 title; an unparsable string is logged and the title
     * stays as it was.
     */
    private void setTitleTime(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date bigdate = format.parse(date);
            Calendar lastCalendar = Calendar.getInstance();
            lastCalendar.setTime(bigdate);
            tv_title.setText(lastCalendar.get(Calendar.YEAR) + "年" + (lastCalendar.get(Calendar.MONTH) + 1) + "月");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Before initCalendar assigns viewPager these calls do nothing; afterwards they move the month
     * pager by one page.
     */
    public void pagerNext() {
        if (viewPager != null) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    public void pagerLast() {
        if (viewPager != null) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    public void initCalendar() {
        viewPager = (HasTwoAdapterViewpager) findViewById(R.id.calendar_viewpager);
        viewpagerWeek = (HasTwoAdapterViewpager) findViewById(R.id.calendar_viewpager_week);

        viewPager.setListener(this);
        viewpagerWeek.setListener(this);
        // Each adapter gets four page views inflated from the same layout, alongside the shared
        // timeList and messageHandler.
        views = new ArrayList<View>();
        LinearLayout linearLayout = (LinearLayout) View.inflate(this, R.layout.mouth, null);
        LinearLayout linearLayout2 = (LinearLayout) View.inflate(this, R.layout.mouth, null);
        LinearLayout linearLayout3 = (LinearLayout) View.inflate(this, R.layout.mouth, null);
        LinearLayout linearLayout4 = (LinearLayout) View.inflate(this, R.layout.mouth, null);
        views.add(linearLayout);
        views.add(linearLayout2);
        views.add(linearLayout3);
        views.add(linearLayout4);

        monthCalendarAdpter = new MonthCalendarAdpter(views, this, timeList);
        monthCalendarAdpter.setHandler(messageHandler);

        List<View> weekViews = new ArrayList<View>();
        LinearLayout week1 = (LinearLayout) View.inflate(this, R.layout.week, null);
        LinearLayout week2 = (LinearLayout) View.inflate(this, R.layout.week, null);
        LinearLayout week3 = (LinearLayout) View.inflate(this, R.layout.week, null);
        LinearLayout week4 = (LinearLayout) View.inflate(this, R.layout.week, null);
        weekViews.add(week1);
        weekViews.add(week2);
        weekViews.add(week3);
        weekViews.add(week4);
        weekCalendarAdpter = new WeekCalendarAdpter(weekViews, this, timeList);
        weekCalendarAdpter.setHandler(messageHandler);
        viewPager.setAdapter(monthCalendarAdpter);
        // 1200 months is 100 years; onPageSelected and getMonthCurrentItem treat getCount()/2 as
        // the current month, so this start matches today only when the adapter reports 2400 pages.
        viewPager.setCurrentItem(1200, true); //100年

        viewpagerWeek.setAdapter(weekCalendarAdpter);
        // The middle page is the current week for getWeekCurrentItem and the week page listener.
        viewpagerWeek.setCurrentItem(weekCalendarAdpter.getCount() / 2);
        GregorianCalendar m_Calendar = new GregorianCalendar();
        m_Calendar.setTimeInMillis(System.currentTimeMillis());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("position", Integer.toString(position));
            }

            @Override
            public void onPageSelected(int position) {

                GregorianCalendar calendar2 = new GregorianCalendar();
                calendar2.setTimeInMillis(System.currentTimeMillis());
                // Months from now equal position minus getCount()/2: with a middle of 1200,
                // position 1198 adds -2 and the title shows the month two before the current one.
                calendar2.add(Calendar.MONTH, -(monthCalendarAdpter.getCount() / 2 - position));
                int year = calendar2.get(Calendar.YEAR);
                int month = calendar2.get(Calendar.MONTH) + 1;
                tv_title.setText(year + "年" + month + "月");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpagerWeek.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                GregorianCalendar calendar2 = new GregorianCalendar();
                calendar2.setTimeInMillis(System.currentTimeMillis());
                // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so stepping back i days, or 7 on a
                // Sunday, lands on the latest Sunday strictly before today; Wednesday, for
                // example, gives i=3.
                int i = (calendar2.get(Calendar.DAY_OF_WEEK) - 1);
                calendar2.add(Calendar.DATE, -(i == 0 ? 7 : i));
                int x = position - weekCalendarAdpter.getCount() / 2;
                // Each page away from the middle then shifts that Sunday by seven days.
                calendar2.add(Calendar.DATE, x * 7);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Target page index, recomputed from zero on every refreshListener call.
     */
    int currentItem = 0;

    @Override
    public void refreshListener(ViewPager p) {
        currentItem = 0;
        // The branch follows the type of p's adapter, so one method serves both pagers registered
        // in initCalendar.
        if (p.getAdapter() instanceof MonthCalendarAdpter) {
            monthCalendarAdpter.getTimeList(timeList);
            currentItem = getMonthCurrentItem();
            int oldItem = p.getCurrentItem();
            // The jump is not animated; only when it moves zero or one page are the previous,
            // current and next positions passed to instantiateItem again before
            // notifyDataSetChanged.
            p.setCurrentItem(currentItem, false);
            if (Math.abs(oldItem - currentItem) <= 1) {
                monthCalendarAdpter.instantiateItem(p, p.getCurrentItem() - 1);
                monthCalendarAdpter.instantiateItem(p, p.getCurrentItem());
                monthCalendarAdpter.instantiateItem(p, p.getCurrentItem() + 1);
            }
            monthCalendarAdpter.notifyDataSetChanged();
        } else {
            // For the week pager the base index comes from the week adapter's selected time, but
            // the Sunday check below reads the month adapter's selected time and moves one page
            // later.
            currentItem = getWeekCurrentItem();
            //星期天特殊处理
            if (DateUtils.getWeekStr(DateUtils.stringToDate(monthCalendarAdpter.getSelectTime())).equals("星期日")) {
                currentItem = currentItem + 1;
            }
            weekCalendarAdpter.getTimeList(timeList);
            int oldItem = p.getCurrentItem();
            p.setCurrentItem(currentItem, false);
            if (Math.abs(oldItem - currentItem) <= 1) {
                weekCalendarAdpter.instantiateItem(p, p.getCurrentItem() - 1);
                weekCalendarAdpter.instantiateItem(p, p.getCurrentItem());
                weekCalendarAdpter.instantiateItem(p, p.getCurrentItem() + 1);
            }
            weekCalendarAdpter.notifyDataSetChanged();
        }
    }

    /**
     * Counts whole months between today and the month adapter's selected date, ignoring days:
     * today in November and a selection in next February give 12 + 1 - 10 = 3, so the result is
     * getCount()/2 + 3.
     */
    private int getMonthCurrentItem() {
        GregorianCalendar m_Calendar = new GregorianCalendar();
        m_Calendar.setTimeInMillis(System.currentTimeMillis());
        Date date = DateUtils.stringToDate(monthCalendarAdpter.getSelectTime());
        GregorianCalendar mCalendar = new GregorianCalendar();
        mCalendar.setTimeInMillis(date.getTime());
        int mMonth = (mCalendar.get(Calendar.YEAR) - m_Calendar.get(Calendar.YEAR)) * 12
                + mCalendar.get(Calendar.MONTH) - m_Calendar.get(Calendar.MONTH);

        return monthCalendarAdpter.getCount() / 2 + mMonth;
    }

    public int getWeekCurrentItem() {
        GregorianCalendar m_Calendar = new GregorianCalendar();
        m_Calendar.setTimeInMillis(System.currentTimeMillis());  //当前日期
        //本周第一天
        int i = (m_Calendar.get(Calendar.DAY_OF_WEEK) - 1);
        // Uses the same anchor as the week page listener, the latest Sunday before today, and
        // keeps the current time of day.
        m_Calendar.add(Calendar.DATE, -(i == 0 ? 7 : i));
        //第二个日界限
        Date date = DateUtils.stringToDate(weekCalendarAdpter.getSelectTime());
        GregorianCalendar mCalendar = new GregorianCalendar();
        mCalendar.setTimeInMillis(date.getTime());
        // The difference is taken in seconds, then integer division truncates it toward zero into
        // whole days.
        int timeZ = (int) (mCalendar.getTime().getTime() / 1000) - (int) (m_Calendar.getTime().getTime() / 1000);
        int i1 = timeZ / 3600 / 24;
        int mWeek = 0;
        // Both branches give the same whole-week count, |i1|/7.
        if (Math.abs(i1) % 7 == 0) {
            mWeek = Math.abs(i1) / 7;
        } else {
            mWeek = Math.abs(i1) / 7;
        }
        // Non-negative offsets count weeks forward from the middle; negative ones step one extra
        // page back, so -3 days gives middle - 1 and -7 days gives middle - 2.
        if (i1 >= 0) {
            return weekCalendarAdpter.getCount() / 2 + mWeek;
        } else {
            return weekCalendarAdpter.getCount() / 2 - (mWeek) - 1;
        }
    }

}
