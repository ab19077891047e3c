/*
 * Supplies FlipView pages, one per day, from a list of Item objects, each holding a Date and the
 * CalendarBean that GregorianLunarUtil.getCalendar builds from the year, one-based month and day.
 * The list grows forward with addItems, grows backward with addItemsBefore, or is rebuilt from a
 * yyyy-MM-dd string by resetDate. getView writes each bean's Gregorian year, month and day, lunar
 * text and yi/ji text into a reused page layout. Tapping the date selector opens CalendarActivity
 * for a result, which returns to LunarActivity.
 */
package cn.org.beldavio.almanac.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.almanac.R;
import cn.org.beldavio.almanac.bean.CalendarBean;
import cn.org.beldavio.almanac.flip.Item;
import cn.org.beldavio.almanac.util.GregorianLunarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A simple {@link BaseAdapter} implementation that is backed by a list.
 * More days can be added by calling {@link #addItems(int)}.
 */
public class FlipAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Must be a LunarActivity, because onClick casts it to start CalendarActivity for a result.
     */
    private final Context context;
    /**
     * List items are stored in this list.
     */
    private List<Item> items = new ArrayList<>();

    private LayoutInflater inflater;

    /**
     * Set by LunarActivity, which implements onPageRequested by smooth-flipping to that page.
     */
    private Callback callback;

    /**
     * Create the adapter with the ten days starting today.
     *
     * @param context A context.
     */
    public FlipAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        //初始化10条 日历
        for (int i = 0; i < 10; i++) {
            try {

                    Date date = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.DATE, i);

                    // Calendar.MONTH is zero-based, hence the plus one before calling getCalendar.
                    CalendarBean calendarBean = GregorianLunarUtil.getCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
                    Item item = new Item();
                    item.setDate(calendar.getTime());
                    item.setCalendarBean(calendarBean);
                    items.add(item);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the Item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Because hasStableIds returns true, the id from Item.getId is what identifies this page
        // across data changes.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        View view;
        ViewHolder holder;

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.page, parent, false);
            holder.tv_now_date = (TextView) view.findViewById(R.id.tv_now_date);
            holder.ll_selector_date = (LinearLayout) view.findViewById(R.id.ll_selector_date);
            holder.iv_selector_date = (ImageView) view.findViewById(R.id.iv_selector_date);
            holder.tv_gregorian_day = (TextView) view.findViewById(R.id.tv_gregorian_day);
            holder.tv_lunar_day = (TextView) view.findViewById(R.id.tv_lunar_day);
            holder.tv_lunar_descripe = (TextView) view.findViewById(R.id.tv_lunar_descripe);
            holder.tv_yi = (TextView) view.findViewById(R.id.tv_yi);
            holder.tv_ji = (TextView) view.findViewById(R.id.tv_ji);
            holder.ll_selector_date.setOnClickListener(this);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        Item item = items.get(position);
        item.getId();
        CalendarBean calendarBean = item.getCalendarBean();

        holder.tv_now_date.setText(calendarBean.getGregorianYear() + "年" + calendarBean.getGregorianMonth() + "月");
        holder.tv_gregorian_day.setText(String.valueOf(calendarBean.getGregorianDay()));
        holder.tv_lunar_day.setText(calendarBean.getStr3());
        holder.tv_lunar_descripe.setText(calendarBean.getStr1());
        holder.tv_yi.setText(calendarBean.getYi());
        holder.tv_ji.setText(calendarBean.getJi());
        // The same listener is set again on every bind, including recycled views that already have
        // it.
        holder.ll_selector_date.setOnClickListener(this);

        return view;
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_selector_date) {
            // Only the date selector area reacts; request code 1 and the date extra that
            // CalendarActivity returns are handled in LunarActivity.onActivityResult.
            Intent mIntent = new Intent(context, CalendarActivity.class);
            ((LunarActivity) context).startActivityForResult(mIntent, 1);

        }
    }

    static class ViewHolder {
        TextView tv_now_date;
        LinearLayout ll_selector_date;
        ImageView iv_selector_date;
        TextView tv_gregorian_day;
        TextView tv_lunar_day;
        TextView tv_lunar_descripe;
        TextView tv_yi;
        TextView tv_ji;
    }

    /**
     * 向后加载count条日历数据
     */
    public void addItems(int count) {
        // Continues from the last item's date, or from now when the list is empty: with last day D
        // and count 5, it appends D+1 through D+5 in order, then notifies once.
        Date mydate = new Date();
        if (items != null && items.size() > 0) {
            mydate = items.get(items.size() - 1).getDate();
        }
        //向后加数据
        for (int i = 0; i < count; i++) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(mydate);
                calendar.add(Calendar.DATE, i + 1);
                CalendarBean calendarBean = GregorianLunarUtil.getCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));

                Item item = new Item();
                item.setDate(calendar.getTime());
                item.setCalendarBean(calendarBean);
                items.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 向前加载count条日历数据
     */
    public void addItemsBefore(int count) {
        // Starts from the first item's date and inserts each earlier day at index 0: with first
        // day D and count 5 it inserts D-1, then D-2 ahead of it, and ends with D-5 first, so
        // existing pages shift by count.
        Date mydate = new Date();
        if (items != null && items.size() > 0) {
            mydate = items.get(0).getDate();
        }
        //向前加数据
        for (int i = 0; i < count; i++) {
            try {

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(mydate);
                calendar.add(Calendar.DATE, -(i + 1));
                CalendarBean calendarBean = GregorianLunarUtil.getCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));

                Item item = new Item();
                item.setDate(calendar.getTime());
                item.setCalendarBean(calendarBean);
                items.add(0, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 更新时间
     */
    public void resetDate(String origin) {
        // The list is cleared before parsing, so an unparsable origin throws on every pass and
        // leaves the list empty; nothing here calls notifyDataSetChanged, so LunarActivity
        // notifies after resetting.
        items.clear();
        //向后加数据
        for (int i = 0; i < 10; i++) {

            try {
                //时间处理
                Date date = (new SimpleDateFormat("yyyy-MM-dd")).parse(origin);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, i);
                CalendarBean calendarBean = GregorianLunarUtil.getCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
                Item item = new Item();
                item.setDate(calendar.getTime());
                item.setCalendarBean(calendarBean);
                items.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * LunarActivity implements this to smooth-flip its FlipView to the requested page.
     */
    public interface Callback {
        void onPageRequested(int page);
    }
}
