package cn.org.beldavio.almanac.flip;

import cn.org.beldavio.almanac.bean.CalendarBean;

import java.util.Date;

/**
 * One page of the day pages: its Gregorian day and that day's calendar data. The id stays with the item
 * while the list grows at either end.
 */
public class Item {
    private static long nextId;

    private final long id = nextId++;
    private Date date;
    private CalendarBean calendarBean;

    public long getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public CalendarBean getCalendarBean() {
        return calendarBean;
    }

    public void setCalendarBean(CalendarBean calendarBean) {
        this.calendarBean = calendarBean;
    }
}
