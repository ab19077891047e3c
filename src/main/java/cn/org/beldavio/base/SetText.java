/*
 * Fills Android views with a six-day weather forecast taken from a parsed weather response bean,
 * plus a few string helpers for dates and weekdays. Each SetXxx method reads the first HeWeather6
 * entry and then daily_forecast entries 0 through 5, writing one entry per view in order. SetWeak
 * relies on getWeek to turn a dash-separated date into a Chinese weekday name, and
 * SetTianQiImgArray relies on SetImg to map each day's condition text to an icon. The class holds
 * no state, so its methods can be called in any order, but every forecast method needs a bean with
 * at least six daily entries.
 */
package cn.org.beldavio.base;

import android.widget.ImageView;
import android.widget.TextView;

import cn.org.beldavio.utils.bean.WeatherInfoBeanNew;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Static-only helper; each forecast setter takes exactly six views, so the number of days shown is
 * fixed by the method signatures rather than by the data.
 */
public class SetText {
    /**
     * Shows each day's date as month/day. Fewer than six daily_forecast entries, or an empty
     * HeWeather6 list, makes get() throw IndexOutOfBoundsException.
     */
    public static void SetDay(TextView day1, TextView day2, TextView day3, TextView day4, TextView day5, TextView day6, WeatherInfoBeanNew bean) {
        // Only the first HeWeather6 element is read; any further elements are ignored.
        WeatherInfoBeanNew.HeWeather6Bean heWeather6Ber=bean.getHeWeather6().get(0);
        // The date is split on "-" and parts 1 and 2 are joined with "/", so "xxxx-07-15" becomes
        // "07/15" with leading zeros kept. A date with fewer than two dashes throws
        // ArrayIndexOutOfBoundsException.
        day1.setText(heWeather6Ber.getDaily_forecast().get(0).getDate().split("-")[1]+"/"+heWeather6Ber.getDaily_forecast().get(0).getDate().split("-")[2]);
        day2.setText(heWeather6Ber.getDaily_forecast().get(1).getDate().split("-")[1]+"/"+heWeather6Ber.getDaily_forecast().get(1).getDate().split("-")[2]);
        day3.setText(heWeather6Ber.getDaily_forecast().get(2).getDate().split("-")[1]+"/"+heWeather6Ber.getDaily_forecast().get(2).getDate().split("-")[2]);
        day4.setText(heWeather6Ber.getDaily_forecast().get(3).getDate().split("-")[1]+"/"+heWeather6Ber.getDaily_forecast().get(3).getDate().split("-")[2]);
        day5.setText(heWeather6Ber.getDaily_forecast().get(4).getDate().split("-")[1]+"/"+heWeather6Ber.getDaily_forecast().get(4).getDate().split("-")[2]);
        day6.setText(heWeather6Ber.getDaily_forecast().get(5).getDate().split("-")[1]+"/"+heWeather6Ber.getDaily_forecast().get(5).getDate().split("-")[2]);
    }
    /**
     * Same month/day text as SetDay, but with a weekday label in front of each date.
     */
    public static void SetWeak(TextView day1, TextView day2, TextView day3, TextView day4, TextView day5, TextView day6, WeatherInfoBeanNew bean) {
        WeatherInfoBeanNew.HeWeather6Bean heWeather6Ber=bean.getHeWeather6().get(0);
        // The first slot is always labelled "今天" (today) and getWeek is not called for it, so the
        // label does not depend on the entry's actual date.
        day1.setText("今天  "+heWeather6Ber.getDaily_forecast().get(0).getDate().split("-")[1]+"/"+heWeather6Ber.getDaily_forecast().get(0).getDate().split("-")[2]);
        // getWeek parses the full date string, then two spaces separate the weekday from the
        // month/day part, for example "周三  07/15".
        day2.setText(getWeek(bean.getHeWeather6().get(0).getDaily_forecast().get(1).getDate())+"  "+heWeather6Ber.getDaily_forecast().get(1).getDate().split("-")[1]+"/"+heWeather6Ber.getDaily_forecast().get(1).getDate().split("-")[2]);
        day3.setText(getWeek(bean.getHeWeather6().get(0).getDaily_forecast().get(2).getDate())+"  "+heWeather6Ber.getDaily_forecast().get(2).getDate().split("-")[1]+"/"+heWeather6Ber.getDaily_forecast().get(2).getDate().split("-")[2]);
        day4.setText(getWeek(bean.getHeWeather6().get(0).getDaily_forecast().get(3).getDate())+"  "+heWeather6Ber.getDaily_forecast().get(3).getDate().split("-")[1]+"/"+heWeather6Ber.getDaily_forecast().get(3).getDate().split("-")[2]);
        day5.setText(getWeek(bean.getHeWeather6().get(0).getDaily_forecast().get(4).getDate())+"  "+heWeather6Ber.getDaily_forecast().get(4).getDate().split("-")[1]+"/"+heWeather6Ber.getDaily_forecast().get(4).getDate().split("-")[2]);
        day6.setText(getWeek(bean.getHeWeather6().get(0).getDaily_forecast().get(5).getDate())+"  "+heWeather6Ber.getDaily_forecast().get(5).getDate().split("-")[1]+"/"+heWeather6Ber.getDaily_forecast().get(5).getDate().split("-")[2]);
    }
    /**
     * Sets six icons, one per forecast day, in the same day order as the text setters.
     */
    public static void SetTianQiImgArray(ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6,  WeatherInfoBeanNew bean) {
        WeatherInfoBeanNew.HeWeather6Bean heWeather6Ber=bean.getHeWeather6().get(0);
        // Only day 0's condition code is logged; the icons themselves are chosen from the
        // condition text, not from this code.
        RxLogTool.d("天气图标 "+heWeather6Ber.getDaily_forecast().get(0).getCond_code_d());
        // cond_txt_d is passed to SetImg, so text that matches none of its cases gets the default
        // icon.
        SetImg(heWeather6Ber.getDaily_forecast().get(0).getCond_txt_d(),imageView);
        SetImg(heWeather6Ber.getDaily_forecast().get(1).getCond_txt_d(),imageView2);
        SetImg(heWeather6Ber.getDaily_forecast().get(2).getCond_txt_d(),imageView3);
        SetImg(heWeather6Ber.getDaily_forecast().get(3).getCond_txt_d(),imageView4);
        SetImg(heWeather6Ber.getDaily_forecast().get(4).getCond_txt_d(),imageView5);
        SetImg(heWeather6Ber.getDaily_forecast().get(5).getCond_txt_d(),imageView6);
    }
    /**
     * Writes each day's daytime condition text unchanged, in the same 0 to 5 order as the icons.
     */
    public static void Setweather(TextView day1, TextView day2, TextView day3, TextView day4, TextView day5, TextView day6, WeatherInfoBeanNew bean) {
        WeatherInfoBeanNew.HeWeather6Bean heWeather6Ber=bean.getHeWeather6().get(0);
        day1.setText(heWeather6Ber.getDaily_forecast().get(0).getCond_txt_d());
        day2.setText(heWeather6Ber.getDaily_forecast().get(1).getCond_txt_d());
        day3.setText(heWeather6Ber.getDaily_forecast().get(2).getCond_txt_d());
        day4.setText(heWeather6Ber.getDaily_forecast().get(3).getCond_txt_d());
        day5.setText(heWeather6Ber.getDaily_forecast().get(4).getCond_txt_d());
        day6.setText(heWeather6Ber.getDaily_forecast().get(5).getCond_txt_d());
    }

    /**
     * Each label puts the maximum first and then the minimum: max "25" and min "18" give "25°
     * 18°". The values are joined as returned, with no parsing or rounding.
     */
    public static void SetMaxorMinTmp(TextView day1, TextView day2, TextView day3, TextView day4, TextView day5, TextView day6, WeatherInfoBeanNew bean) {
        WeatherInfoBeanNew.HeWeather6Bean heWeather6Ber=bean.getHeWeather6().get(0);
        day1.setText(heWeather6Ber.getDaily_forecast().get(0).getTmp_max()+"°  "+heWeather6Ber.getDaily_forecast().get(0).getTmp_min()+"°");
        day2.setText(heWeather6Ber.getDaily_forecast().get(1).getTmp_max()+"°  "+heWeather6Ber.getDaily_forecast().get(1).getTmp_min()+"°");
        day3.setText(heWeather6Ber.getDaily_forecast().get(2).getTmp_max()+"°  "+heWeather6Ber.getDaily_forecast().get(2).getTmp_min()+"°");
        day4.setText(heWeather6Ber.getDaily_forecast().get(3).getTmp_max()+"°  "+heWeather6Ber.getDaily_forecast().get(3).getTmp_min()+"°");
        day5.setText(heWeather6Ber.getDaily_forecast().get(4).getTmp_max()+"°  "+heWeather6Ber.getDaily_forecast().get(4).getTmp_min()+"°");
        day6.setText(heWeather6Ber.getDaily_forecast().get(5).getTmp_max()+"°  "+heWeather6Ber.getDaily_forecast().get(5).getTmp_min()+"°");
    }
    /**
     * Stand-alone form of the month/day formatting used in SetDay: "xxxx-07-15" gives "07/15".
     */
    public static String DateSplit(String date){
        // split runs twice on the same input; a string with fewer than two dashes throws
        // ArrayIndexOutOfBoundsException.
        return date.split("-")[1]+"/"+date.split("-")[2];
    }

    /**
     * Returns the Chinese weekday name for a yyyy-MM-dd date, or an empty string if the weekday
     * matches no branch.
     */
    public static  String getWeek(String dateString){
        String week="";
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // calls.
        SimpleDateFormat fmt=new SimpleDateFormat("yyyy-MM-dd");
        // The calendar starts at the current time. If parsing below fails, the exception is only
        // printed and cal keeps that time, so the weekday of today is returned instead.
        Calendar cal=Calendar.getInstance();
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range value such as month 13
            // rolls over into the next year instead of failing.
            cal.setTime(fmt.parse(dateString));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Calendar numbers weekdays from 1 = Sunday to 7 = Saturday, which is why 1 maps to "周日"
        // and 2 to "周一". At most one branch matches, so week never holds two names.
        if (cal.get(Calendar.DAY_OF_WEEK)==1){
            week+="周日";
        }
        if (cal.get(Calendar.DAY_OF_WEEK)==2){
            week+="周一";
        }
        if (cal.get(Calendar.DAY_OF_WEEK)==3){
            week+="周二";
        }
        if (cal.get(Calendar.DAY_OF_WEEK)==4){
            week+="周三";
        }
        if (cal.get(Calendar.DAY_OF_WEEK)==5){
            week+="周四";
        }
        if (cal.get(Calendar.DAY_OF_WEEK)==6){
            week+="周五";
        }
        if (cal.get(Calendar.DAY_OF_WEEK)==7){
            week+="周六";
        }
        return week;
    }
    /**
     * Maps a three-letter English weekday abbreviation to its Chinese name. The match is exact and
     * case-sensitive, so "mon" or "Monday" return an empty string.
     */
    public static String ifmodleSetDay(String date){
        String week="";
        // Each match returns at once, so later comparisons are skipped. A null date throws
        // NullPointerException here.
        if (date.equals("Mon")){
            week="周一";
            return week;
        }
        if (date.equals("Tue")){
            week="周二";
            return week;
        }
        if (date.equals("Wed")){
            week="周三";
            return week;
        }
        if (date.equals("Thu")){
            week="周四";
            return week;
        }
        if (date.equals("Fri")){
            week="周五";
            return week;
        }
        if (date.equals("Sat")){
            week="周六";
            return week;
        }
        if (date.equals("Sun")){
            week="周日";
            return week;
        }
        // Reached only when no abbreviation matched; the result is then an empty string.
        return week;
    }
    // Turns a "day Mon ..." string into "month/day"
    public static String ifmodleSetDate(String date){
        // For "15 Jul" the first token "15" is the day and the second token "Jul" is the month,
        // giving "7/15". Months come out without a leading zero, unlike SetDay.
        String resultDate="";
        // The inner split(" ") on a token that has no spaces returns that token unchanged, so this
        // is just the second space-separated token. An input with no space throws
        // ArrayIndexOutOfBoundsException.
        if (date.split(" ")[1].split(" ")[0].equals("Dec")){
            resultDate="12/"+date.split(" ")[0];
            return resultDate;
        }
        if (date.split(" ")[1].split(" ")[0].equals("Jan")){
            resultDate="1/"+date.split(" ")[0];
            return resultDate;
        }
        if (date.split(" ")[1].split(" ")[0].equals("Feb")){
            resultDate="2/"+date.split(" ")[0];
            return resultDate;
        }
        if (date.split(" ")[1].split(" ")[0].equals("Mar")){
            resultDate="3/"+date.split(" ")[0];
            return resultDate;
        }
        if (date.split(" ")[1].split(" ")[0].equals("Apr")){
            resultDate="4/"+date.split(" ")[0];
            return resultDate;
        }
        if (date.split(" ")[1].split(" ")[0].equals("May")){
            resultDate="5/"+date.split(" ")[0];
            return resultDate;
        }
        if (date.split(" ")[1].split(" ")[0].equals("Jun")){
            resultDate="6/"+date.split(" ")[0];
            return resultDate;
        }
        if (date.split(" ")[1].split(" ")[0].equals("Jul")){
            resultDate="7/"+date.split(" ")[0];
            return resultDate;
        }
        if (date.split(" ")[1].split(" ")[0].equals("Aug")){
            resultDate="8/"+date.split(" ")[0];
            return resultDate;
        }
        if (date.split(" ")[1].split(" ")[0].equals("Sep")){
            resultDate="9/"+date.split(" ")[0];
            return resultDate;
        }
        if (date.split(" ")[1].split(" ")[0].equals("Oct")){
            resultDate="10/"+date.split(" ")[0];
            return resultDate;
        }
        if (date.split(" ")[1].split(" ")[0].equals("Nov")){
            resultDate="11/"+date.split(" ")[0];
            return resultDate;
        }
        // Reached when the second token is not one of the twelve English month abbreviations; the
        // caller then gets an empty string.
        return resultDate;
    }
    /**
     * Chooses a drawable from the Chinese daytime condition text, using one case per known
     * condition.
     */
    public static void SetImg(String cond_text_d, ImageView imageView) {
        // A switch on a String matches with equals, so labels must match exactly, including the
        // "/" in combined names such as "强风/劲风". A null argument throws NullPointerException.
        switch (cond_text_d) {
            case "晴":
                imageView.setImageResource(R.mipmap.qingh);
                break;
            case "多云":
                imageView.setImageResource(R.mipmap.duoyun);
                break;
            case "少云":
                imageView.setImageResource(R.mipmap.shaoyun);
                break;
            case "晴间多云":
                imageView.setImageResource(R.mipmap.qingzhuanduoyun);
                break;
            case "阴":
                imageView.setImageResource(R.mipmap.yin);
                break;
            case "有风":
                imageView.setImageResource(R.mipmap.youfeng);
                break;
            case "平静":
                imageView.setImageResource(R.mipmap.pingjing);
                break;
            case "微风":
                imageView.setImageResource(R.mipmap.weifeng);
                break;
            case "和风":
                imageView.setImageResource(R.mipmap.hefeng);
                break;
            case "清风":
                imageView.setImageResource(R.mipmap.qingfeng);
                break;
            case "强风/劲风":
                imageView.setImageResource(R.mipmap.qiangfeng);
                break;
            case "疾风":
                imageView.setImageResource(R.mipmap.jifeng);
                break;
            case "大风":
                imageView.setImageResource(R.mipmap.dafeng);
                break;
            case "烈风":
                imageView.setImageResource(R.mipmap.liefeng);
                break;
            case "风暴":
                imageView.setImageResource(R.mipmap.fengbao);
                break;
            case "狂爆风":
                imageView.setImageResource(R.mipmap.kuangbaofeng);
                break;
            case "飓风":
                imageView.setImageResource(R.mipmap.jufeng);
                break;
            case "龙卷风":
                imageView.setImageResource(R.mipmap.longjuanfeng);
                break;
            case "热带风暴":
                imageView.setImageResource(R.mipmap.redaifengbao);
                break;
            case "阵雨":
                imageView.setImageResource(R.mipmap.zhenyu);
                break;
            case "强阵雨":
                imageView.setImageResource(R.mipmap.qiangzhenyu);
                break;
            case "雷阵雨":
                imageView.setImageResource(R.mipmap.leizhenyu);
                break;
            case "强雷阵雨":
                imageView.setImageResource(R.mipmap.qiangleizhenyu);
                break;
            case "雷阵雨伴有冰雹":
                imageView.setImageResource(R.mipmap.leizhenyuyoubingbao);
                break;
            case "小雨":
                imageView.setImageResource(R.mipmap.xiaoyu);
                break;
            case "中雨":
                imageView.setImageResource(R.mipmap.zhongyu_);
                break;
            case "大雨":
                imageView.setImageResource(R.mipmap.dayu);
                break;
            case "极端降雨":
                imageView.setImageResource(R.mipmap.jiduanjiangyu);
                break;
            case "毛毛雨/细雨":
                imageView.setImageResource(R.mipmap.xiyu);
                break;
            case "暴雨":
                imageView.setImageResource(R.mipmap.baoyu);
                break;
            case "大暴雨":
                imageView.setImageResource(R.mipmap.dabaoyu);
                break;
            case "特大暴雨":
                imageView.setImageResource(R.mipmap.tedabaoyu);
                break;
            case "冻雨":
                imageView.setImageResource(R.mipmap.dongyu);
                break;
            case "小雪":
                imageView.setImageResource(R.mipmap.xiaoxue);
                break;
            case "中雪":
                imageView.setImageResource(R.mipmap.zhongxue);
                break;
            case "大雪":
                imageView.setImageResource(R.mipmap.daxue);
                break;
            case "暴雪":
                imageView.setImageResource(R.mipmap.baoxue);
                break;
            case "雨夹雪":
                imageView.setImageResource(R.mipmap.yujiaxue);
                break;
            case "雨雪天气":
                imageView.setImageResource(R.mipmap.yuxuetianqi);
                break;
            case "阵雨夹雪":
                imageView.setImageResource(R.mipmap.zhenyujiaxue);
                break;
            case "阵雪":
                imageView.setImageResource(R.mipmap.zhenxue);
                break;
            case "薄雾":
                imageView.setImageResource(R.mipmap.baowu);
                break;
            case "雾":
                imageView.setImageResource(R.mipmap.wu);
                break;
            case "霾":
                imageView.setImageResource(R.mipmap.mai);
                break;
            case "扬沙":
                imageView.setImageResource(R.mipmap.yangsha);
                break;
            case "浮尘":
                imageView.setImageResource(R.mipmap.fuchen);
                break;
            case "沙尘暴":
                imageView.setImageResource(R.mipmap.shachenbao);
                break;
            case "强沙尘暴":
                imageView.setImageResource(R.mipmap.qiangshachenbao);
                break;
            case "热":
                imageView.setImageResource(R.mipmap.re);
                break;
            case "冷":
                imageView.setImageResource(R.mipmap.leng);
                break;
            // Any text with no matching case, such as a condition added later by the data source,
            // gets the default icon instead of keeping the previous image.
            default:
                imageView.setImageResource(R.mipmap.weizhi);
                break;
        }
    }


}
