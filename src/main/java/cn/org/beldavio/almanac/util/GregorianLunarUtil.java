package cn.org.beldavio.almanac.util;

import cn.org.beldavio.almanac.activity.ChineseCalendar;
import cn.org.beldavio.almanac.bean.CalendarBean;
import cn.org.beldavio.almanac.bean.LunarBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GregorianLunarUtil {
    //起始年
    private static final int YEAR_START = 1901;
    //结束年
    private static final int YEAR_STOP = 2100;
    static String yiJiPrefix0 = "";

    static String yiJiPrefix1 = "";
    private final static char lunarInfo[] = new char[]{};

    private final static int sTermInfo[] = new int[]{};

    private final static char solarMonth[] = new char[]{};
    private final static String Gan[] = new String[]{"", "", "", "", "", "", "", "",
            "", ""};
    private final static String Zhi[] = new String[]{"", "", "", "", "", "", "", "",
            "", "", "", ""};
    private final static String Animals[] = new String[]{"", "", "", "", "", "", "",
            "", "", "", "", ""};
    private final static String solarTerm[] = new String[]{"", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", ""};
    private final static String solarFestivals[] = new String[]{"", "",
            "", "",
            "", "",
            "", "", "",
            "", "",
            "", "",
            "", "",
            "",
            "",
            "", "",
            "",
            "",
            "",
            "", "",
            "",
            "", "",
            "", "",
            "", "",
            "", "",
            "", "",
            "", "",
            "", "",
            "", "",
            "", "",
            "", "",
            "",
            "",
            "", "",
            "", "",
            "",
            "",
            "",
            "", "",
            "", "",
            "", "",
            "", "",
            "",
            "",
            "",
            "", "", "",
            "",
            "",
            "",
            "", "",
            "", "",
            "", "",
            "", "",
            "",
            "", "",
            "",
            "",
            "", "",
            "", "",
            "",
            "", "",
            "",
            "",
            "", "",
            "",
            "",
            "", "",
            "", "",
            ""};
    private final static String lunarFestivals[] = new String[]{"", "", "",
            "", "", "", "",
            "", "", "",
            "", "",
            "", "", "",
            "", "", "",
            "", "",
            "", "",
            "", "", "",
            "", "", "",
            "", "",
            "",
            "", "",
            "", ""};

    private final static String weekFestivals[] = new String[]{"", "",
            "", "", "",
            "", "",
            "", "",
            "",
            "",
            ""};

    //按月、日取建除十二神
    private final static char jcName0[] = new char[]{};
    private final static char jcName1[] = new char[]{};
    private final static char jcName2[] = new char[]{};
    private final static char jcName3[] = new char[]{};
    private final static char jcName4[] = new char[]{};
    private final static char jcName5[] = new char[]{};
    private final static char jcName6[] = new char[]{};
    private final static char jcName7[] = new char[]{};
    private final static char jcName8[] = new char[]{};
    private final static char jcName9[] = new char[]{};
    private final static char jcName10[] = new char[]{};
    private final static char jcName11[] = new char[]{};

    //建除十二神对应的宜
    private final static String jcrYi[] = new String[]{"",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""};

    //建除十二神对应的忌
    private final static String jcrJi[] = new String[]{"",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""};

    private final static String sk[] = new String[]{"", "", "", "",
            "", "", "", "",
            "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "",
            "", "", "", "",
            "", "", "", "", "",
            "", "", "",
            "", "", "", "", "",
            "", "", "", "",
            "", "", "",
            "", "", "",
            "", "", "",
            "", "", "",
            "", "", "", "", "", "",
            "", "", "", "",
            "", "", "", "",
            "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "",
            "", "", "",
            "", "", "",
            "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "",
            "", "", "", "", "",
            "", "", "", "",
            "", "", "",
            "", "", "",
            "", "", "",
            "", "", "", "", "", "",
            "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", ""};
    boolean leap = false;
    private static final int MONTH_START_GREGORIAN = 1;
    private static final int MONTH_STOP_GREGORIAN = 12;
    private static final int DAY_START_GREGORIAN = 1;
    private static final int DAY_STOP_GREGORIAN = 31;
    private static final int MONTH_START = 1;
    private static final int MONTH_START_LUNAR = 1;
    private static final int DAY_START_LUNAR = 1;
    private static final int MONTH_START_LUNAR_NORMAL = 1;
    private static final int MONTH_STOP_LUNAR_NORMAL = 12;
    private static final int DAY_SPAN_LUNAR = 30;
    private static final int MONTH_SPAN_GREGORIAN = 12;
    private static final int DAY_STOP_LUNAR = 30;
    static final String[] chineseNumber = new String[]{"", "", "", "", "", "", "",
            "", "", "", "", ""};

    private static final String[] chineseMonthNames = new String[]{"", "", "", "", "", "", "",
            "", "", "", "", "", ""};
    final private static String[] chineseWeekNames = {"", "", "",
            "", "", "", "",
            ""};

    private final static String ganAlternateNames[] = new String[]{"",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""};
    //按日地支排列的十二值神，1 为黄道，2 为黑道
    private final static String ganDescriptions[] = new String[]{
            "1金匮1天德2白虎1玉堂2天牢2玄武1司命2勾陈1青龙1明堂2天刑2朱雀",
            "2天刑2朱雀1金匮1天德2白虎1玉堂2天牢2玄武1司命2勾陈1青龙1明堂",
            "1青龙1明堂2天刑2朱雀1金匮1天德2白虎1玉堂2天牢2玄武1司命2勾陈",
            "1司命2勾陈1青龙1明堂2天刑2朱雀1金匮1天德2白虎1玉堂2天牢2玄武",
            "2天牢2玄武1司命2勾陈1青龙1明堂2天刑2朱雀1金匮1天德2白虎1玉堂",
            "2白虎1玉堂2天牢2玄武1司命2勾陈1青龙1明堂2天刑2朱雀1金匮1天德",
            "1金匮1天德2白虎1玉堂2天牢2玄武1司命2勾陈1青龙1明堂2天刑2朱雀",
            "2天刑2朱雀1金匮1天德2白虎1玉堂2天牢2玄武1司命2勾陈1青龙1明堂",
            "1青龙1明堂2天刑2朱雀1金匮1天德2白虎1玉堂2天牢2玄武1司命2勾陈",
            "1司命2勾陈1青龙1明堂2天刑2朱雀1金匮1天德2白虎1玉堂2天牢2玄武",
            "2天牢2玄武1司命2勾陈1青龙1明堂2天刑2朱雀1金匮1天德2白虎1玉堂",
            "2白虎1玉堂2天牢2玄武1司命2勾陈1青龙1明堂2天刑2朱雀1金匮1天德"
    };

    private final static String constellationNames[] = new String[]{"",
            "", "",
            "", "",
            "", "",
            "", "",
            "", "",
            ""};
    private final static String nStr1[] = new String[]{"", "", "", "", "", "", "",
            "", "", "", ""};
    private final static String nStr2[] = new String[]{"", "", "", "", ""};

    private static String getYiJiLine(char jcName) {
        String cubRes = "";
        if (jcName == '建') {
            cubRes = yiJiPrefix0 + jcrYi[0] + " " + yiJiPrefix1 + jcrJi[0];
        }
        if (jcName == '除') {
            cubRes = yiJiPrefix0 + jcrYi[1] + " " + yiJiPrefix1 + jcrJi[1];
        }
        if (jcName == '满') {
            cubRes = yiJiPrefix0 + jcrYi[2] + " " + yiJiPrefix1 + jcrJi[2];
        }
        if (jcName == '平') {
            cubRes = yiJiPrefix0 + jcrYi[3] + " " + yiJiPrefix1 + jcrJi[3];
        }
        if (jcName == '定') {
            cubRes = yiJiPrefix0 + jcrYi[4] + " " + yiJiPrefix1 + jcrJi[4];
        }
        if (jcName == '执') {
            cubRes = yiJiPrefix0 + jcrYi[5] + " " + yiJiPrefix1 + jcrJi[5];
        }
        if (jcName == '破') {
            cubRes = yiJiPrefix0 + jcrYi[6] + " " + yiJiPrefix1 + jcrJi[6];
        }
        if (jcName == '危') {
            cubRes = yiJiPrefix0 + jcrYi[7] + " " + yiJiPrefix1 + jcrJi[7];
        }
        if (jcName == '成') {
            cubRes = yiJiPrefix0 + jcrYi[8] + " " + yiJiPrefix1 + jcrJi[8];
        }
        if (jcName == '收') {
            cubRes = yiJiPrefix0 + jcrYi[9] + " " + yiJiPrefix1 + jcrJi[9];
        }
        if (jcName == '开') {
            cubRes = yiJiPrefix0 + jcrYi[10] + " " + yiJiPrefix1 + jcrJi[10];
        }
        if (jcName == '闭') {
            cubRes = yiJiPrefix0 + jcrYi[11] + " " + yiJiPrefix1 + jcrJi[11];
        }
        return cubRes;
    }
    private static String getYiTerms(char jcName) {
        String cubRes = "";
        if (jcName == '建') {
            cubRes =  splitMethod(jcrYi[0]);
        }
        if (jcName == '除') {
            cubRes = splitMethod(jcrYi[1]);
        }
        if (jcName == '满') {
            cubRes = splitMethod(jcrYi[2]);
        }
        if (jcName == '平') {
            cubRes =  splitMethod(jcrYi[3]);
        }
        if (jcName == '定') {
            cubRes =  splitMethod(jcrYi[4]);
        }
        if (jcName == '执') {
            cubRes = splitMethod(jcrYi[5]);
        }
        if (jcName == '破') {
            cubRes =  splitMethod(jcrYi[6]);
        }
        if (jcName == '危') {
            cubRes =  splitMethod(jcrYi[7]);
        }
        if (jcName == '成') {
            cubRes =  splitMethod(jcrYi[8]);
        }
        if (jcName == '收') {
            cubRes =  splitMethod(jcrYi[9]);
        }
        if (jcName == '开') {
            cubRes = splitMethod(jcrYi[10]);
        }
        if (jcName == '闭') {
            cubRes = splitMethod(jcrYi[11]);
        }
        return cubRes;
    }

    private static String getJiTerms(char jcName) {
        String cubRes = "";
        if (jcName == '建') {
            cubRes =  splitMethod(jcrJi[0]);
        }
        if (jcName == '除') {
            cubRes = splitMethod(jcrJi[1]);
        }
        if (jcName == '满') {
            cubRes = splitMethod(jcrJi[2]);
        }
        if (jcName == '平') {
            cubRes =  splitMethod(jcrJi[3]);
        }
        if (jcName == '定') {
            cubRes =  splitMethod(jcrJi[4]);
        }
        if (jcName == '执') {
            cubRes = splitMethod(jcrJi[5]);
        }
        if (jcName == '破') {
            cubRes =  splitMethod(jcrJi[6]);
        }
        if (jcName == '危') {
            cubRes =  splitMethod(jcrJi[7]);
        }
        if (jcName == '成') {
            cubRes =  splitMethod(jcrJi[8]);
        }
        if (jcName == '收') {
            cubRes =  splitMethod(jcrJi[9]);
        }
        if (jcName == '开') {
            cubRes = splitMethod(jcrJi[10]);
        }
        if (jcName == '闭') {
            cubRes = splitMethod(jcrJi[11]);
        }
        return cubRes;
    }
    private static String splitMethod(String text){
        String[] splitArr = text.split("\\.");
        StringBuilder sb =  new StringBuilder();
        for(String i:splitArr){
            sb.append(i).append("  ");
        }
        return sb.toString();
    }
    private static String getYiJiBlock(char jcName) {
        String cubRes = "";
        if (jcName == '建') {
            cubRes = yiJiPrefix0 + jcrYi[0] + "\n" + yiJiPrefix1 + jcrJi[0];
        }
        if (jcName == '除') {
            cubRes = yiJiPrefix0 + jcrYi[1] + "\n" + yiJiPrefix1 + jcrJi[1];
        }
        if (jcName == '满') {
            cubRes = yiJiPrefix0 + jcrYi[2] + "\n" + yiJiPrefix1 + jcrJi[2];
        }
        if (jcName == '平') {
            cubRes = yiJiPrefix0 + jcrYi[3] + "\n" + yiJiPrefix1 + jcrJi[3];
        }
        if (jcName == '定') {
            cubRes = yiJiPrefix0 + jcrYi[4] + "\n" + yiJiPrefix1 + jcrJi[4];
        }
        if (jcName == '执') {
            cubRes = yiJiPrefix0 + jcrYi[5] + "\n" + yiJiPrefix1 + jcrJi[5];
        }
        if (jcName == '破') {
            cubRes = yiJiPrefix0 + jcrYi[6] + "\n" + yiJiPrefix1 + jcrJi[6];
        }
        if (jcName == '危') {
            cubRes = yiJiPrefix0 + jcrYi[7] + "\n" + yiJiPrefix1 + jcrJi[7];
        }
        if (jcName == '成') {
            cubRes = yiJiPrefix0 + jcrYi[8] + "\n" + yiJiPrefix1 + jcrJi[8];
        }
        if (jcName == '收') {
            cubRes = yiJiPrefix0 + jcrYi[9] + "\n" + yiJiPrefix1 + jcrJi[9];
        }
        if (jcName == '开') {
            cubRes = yiJiPrefix0 + jcrYi[10] + "\n" + yiJiPrefix1 + jcrJi[10];
        }
        if (jcName == '闭') {
            cubRes = yiJiPrefix0 + jcrYi[11] + "\n" + yiJiPrefix1 + jcrJi[11];
        }
        return cubRes;
    }

    /**
     * 返回干支
     */
    public static String cyclical(int num) {
        return (Gan[num % 10] + Zhi[num % 12]);
    }

    //判断建除十二神
    private static char getJcName(int m, int d) {
        char jcName = '\0';
        if (m == 0) {
            jcName = jcName0[d];
        }
        if (m == 1) {
            jcName = jcName1[d];
        }
        if (m == 2) {
            jcName = jcName2[d];
        }
        if (m == 3) {
            jcName = jcName3[d];
        }
        if (m == 4) {
            jcName = jcName4[d];
        }
        if (m == 5) {
            jcName = jcName5[d];
        }
        if (m == 6) {
            jcName = jcName6[d];
        }
        if (m == 7) {
            jcName = jcName7[d];
        }
        if (m == 8) {
            jcName = jcName8[d];
        }
        if (m == 9) {
            jcName = jcName9[d];
        }
        if (m == 10) {
            jcName = jcName10[d];
        }
        if (m == 11) {
            jcName = jcName11[d];
        }
        return jcName;
    }

    private static String getGanAlternate(int d) {
        return ganAlternateNames[d%10];
    }
    private static String getGanDescription(int d) {
        return ganDescriptions[d%12];
    }

    //判断当日是否犯岁破、月破、上朔或杨公忌日，都不犯时返回 "0"
    static String CalConv2(int year, int month, int day, int week, int dtm, int lunarM, int lunarD, int daysFGLM) {
        String yiJiResp = "0";
        int xx = Integer.parseInt("" + dtm + day);
        //岁破
        if ((year == 0 && day == 6)
                || (year == 6 && day == 0)
                || (year == 1 && day == 7)
                || (year == 7 && day == 1)
                || (year == 2 && day == 8)
                || (year == 8 && day == 2)
                || (year == 3 && day == 9)
                || (year == 9 && day == 3)
                || (year == 4 && day == 10)
                || (year == 10 && day == 4)
                || (year == 5 && day == 11)
                || (year == 11 && day == 5)) {
            yiJiResp = "日值岁破 大事不宜";
            //月破
        } else if ((month == 0 && day == 6)
                || (month == 6 && day == 0)
                || (month == 1 && day == 7)
                || (month == 7 && day == 1)
                || (month == 2 && day == 8)
                || (month == 8 && day == 2)
                || (month == 3 && day == 9)
                || (month == 9 && day == 3)
                || (month == 4 && day == 10)
                || (month == 10 && day == 4)
                || (month == 5 && day == 11)
                || (month == 11 && day == 5)) {
            yiJiResp = "日值月破 大事不宜";
            //上朔
        } else if ((week == 0 && xx == 911)
                || (week == 1 && xx == 55)
                || (week == 2 && xx == 111)
                || (week == 3 && xx == 75)
                || (week == 4 && xx == 311)
                || (week == 5 && xx == 95)
                || (week == 6 && xx == 511)
                || (week == 7 && xx == 15)
                || (week == 8 && xx == 711)
                || (week == 9 && xx == 35)) {
            yiJiResp = "日值上朔 大事不宜";
            //杨公忌日
        } else if ((lunarM == 1 && lunarD == 13)
                || (lunarM == 2 && lunarD == 11)
                || (lunarM == 3 && lunarD == 9)
                || (lunarM == 4 && lunarD == 7)
                || (lunarM == 5 && lunarD == 5)
                || (lunarM == 6 && lunarD == 3)
                || (lunarM == 7 && lunarD == 1)
                || (lunarM == 7 && lunarD == 29)
                || (lunarM == 8 && lunarD == 27)
                || (lunarM == 9 && lunarD == 25)
                || (lunarM == 10 && lunarD == 23)
                || (lunarM == 11 && lunarD == 21)
                || (lunarM == 12 && lunarD == 19)) {
            yiJiResp = "日值杨公十三忌 大事不宜";
        }
        return yiJiResp;
    }

    // 返回农历y年一整年的总天数
    static int lYearDays(int y) {
        int cnt = 348;
        for (int i = 0x8000; i > 0x8; i >>= 1) {
            cnt += ((lunarInfo[y - 1900] & i) != 0) ? 1 : 0;
        }

        return (cnt + leapDays(y));
    }

    /**
     * 查询目标年份闰月的天数
     *
     * @param year 年份
     * @return int
     */
    static int leapDays(int year) {
        //如果是闰月年，则返回此闰月总天数
        if (leapMonth(year) != 0) {
            return ((lunarInfo[year - 1899] & 0xf) == 0xf ? 30 : 29);
        } else {
            return 0;
        }

    }

    /**
     * 查询目标年份闰月是哪个月
     *
     * @param year 年份
     * @return int
     */
    static int leapMonth(int year) {
        return lunarInfo[year - 1900] & 0xf;
    }

    /**
     * 查询目标年月的农历天数
     *
     * @param year  年份
     * @param month 月份
     * @return int
     */
    static int monthDays(int year, int month) {
        return ((lunarInfo[year - 1900] & 0x10000 >> month) == 0) ? 29 : 30;
    }

    public static String animalsYear(int year) {
        return Animals[(year - 4) % 12];
    }

    // solar day, 0-based index,计算当月所对应的阳历天数
    public static int solarDays(int y, int m) {
        if (m == 1)
            return (((y % 4 == 0) && (y % 100 != 0) || (y % 400 == 0)) ? 29 : 28);
        else
            return (solarMonth[m]);

    }

    /**
     * 返回y年第n个节气所在的公历日
     * @param y  公历年
     * @param n  节气下标
     * @return  int
     */
    public static int sTerm(int y, int n) {

        Calendar cal = Calendar.getInstance();

        cal.set(1900, 0, 6, 2, 5, 0);

        long temp = cal.getTime().getTime();

        cal.setTime(new Date((long) ((31556925974.7 * (y - 1900) + sTermInfo[n] * 60000L) + temp)));

        return (cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 得到该日是一年中的第几周
     *
     * @param y 公历年
     * @param m 公历月份
     * @param d 公历日数
     * @return int
     * @throws Exception 异常
     */
    static int getWeek(int y, int m, int d) throws Exception {
        Calendar objDate = Calendar.getInstance();
        int week = 0;
        objDate.setFirstDayOfWeek(Calendar.MONDAY);  //设置每周的开始日为周一
        objDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(y + "-" + m + "-" + d));
        week = objDate.get(Calendar.WEEK_OF_YEAR);
        objDate.get(Calendar.DAY_OF_WEEK);
        return week;
    }

    /**
     * 处理日历，得到所需要的日历数据
     *
     * @param iYear  公历年
     * @param iMonth 公历月份
     * @param iDate 公历日数
     * @return CalendarBean 组装好的封装类
     * @throws Exception 异常
     */
    public static CalendarBean getCalendar(int iYear, int iMonth, int iDate) throws Exception {
        int days = solarDays(iYear, iMonth - 1);
        //得到iYear年iMonth月第一天的信息，用于计算本月第一天是星期几
        LunarBean gl = GregorionToLunar(iYear, iMonth, 1);
        gl.getlMonth();
        int week = gl.getWeekDayCount();
        // 得到干支纪年，一月按上一年计
        String gzYear;
        if (iMonth < 2) {
            gzYear = cyclical(iYear - 1900 + 36 - 1);
        } else {
            gzYear = cyclical(iYear - 1900 + 36);
        }

        //得到生肖纪年
        String animalsYear = animalsYear(iYear);

        //得到该日的农历年月日
        LunarBean glDate = GregorionToLunar(iYear, iMonth, iDate);
        int lYear = glDate.getlYear();
        int lMonth = glDate.getlMonth();
        int lDate = glDate.getlDay();

        //第2个节气的日期，以及本月第一个节气的日期
        int no2 = sTerm(iYear, 2);
        int no2BeforeLast = sTerm(iYear, (iMonth - 1) * 2);

        //月干支序号
        int yearOffset = iYear - 1900;
        int monthBase = yearOffset * 12 + iMonth;
        int numDayOfBarYear = monthBase + 12;
        String nowMonthJieQi = cyclical(numDayOfBarYear);
        //日干支序号
        int tempLYEAR;
        if (iYear < 1970) {
            if (iMonth == 2) {
                tempLYEAR = (int) (getMilliSeconds(iYear, iMonth, iDate, 0, 0, 0) / 86400000L + 25567L) - 31 + 10 + 3;
            } else {
                tempLYEAR = (int) (getMilliSeconds(iYear, iMonth, iDate, 0, 0, 0) / 86400000L + 25567L) - 31 + 10;
            }
        } else {
            if (iMonth == 2) {
                tempLYEAR = (int) (getMilliSeconds(iYear, iMonth, iDate, 0, 0, 0) / 86400000L + 25567L) - 30 + 10 + 3;
            } else {
                tempLYEAR = (int) (getMilliSeconds(iYear, iMonth, iDate, 0, 0, 0) / 86400000L + 25567L) - 30 + 10;
            }
        }
        //干支年调整
        if (iMonth == 1 && iDate == no2) {
            int index = yearOffset + 36;
            gzYear = cyclical(index);
            CalConv2(index % 12, numDayOfBarYear % 12, tempLYEAR % 12, index % 10, tempLYEAR % 10, lMonth, lDate - 1, iMonth + 1);
        }

        //未到本月节气时，月干支仍按上月计
        if (iDate < no2BeforeLast) {
            numDayOfBarYear = monthBase + 11;
            nowMonthJieQi = cyclical(numDayOfBarYear);
        }

        String gzDay = cyclical(tempLYEAR);
        String ganAlternate = getGanAlternate(tempLYEAR);
        String ganDescription = getGanDescription(tempLYEAR);
        char jcName = getJcName(numDayOfBarYear % 12, tempLYEAR % 12);
        getYiJiLine(jcName);
        getYiJiBlock(jcName);
        String yiTerms = getYiTerms(jcName);
        String jiTerms = getJiTerms(jcName);

        //当前时辰
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        int hour = now.get(Calendar.HOUR_OF_DAY);   //当前小时
        int min = now.get(Calendar.MINUTE);   //当前分钟
        String sx = new StringBuilder()
                .append(""
                .charAt(hour)).append("")
                .append((hour % 2 == 0 ? "" : "").charAt(min / 15))
                .append("").toString();
        String constellatory = getConstellatory(iYear, iMonth);

        for (int k = 0; k < 12; k++) {
        }
        String dayText = iDate + "";
        for (int st = 0; st < 12; st++) {
            int start = st * 2;
            int stop = (st + 1) * 2;
            ganAlternate.substring(start, stop);
            String skEntry = sk[st];
        }
        int n = 0;
        while (n < 12) {
            int start = n * 3;
            int mid = start + 1;
            n++;
            ganDescription.substring(mid, n * 3);
            ganDescription.substring(start, mid);
        }

        int index2 = tempLYEAR % 10;
        String stemFiveGroupText = index2 != 0 && index2 != 5
                ? index2 != 1 && index2 != 6
                ? index2 != 2 && index2 != 7
                ? index2 != 3 && index2 != 8 ? index2 != 4 && index2 != 9 ? "" : "" : "" : ""
                : "" : "";
        String stemMixedGroupText = index2 != 0 && index2 != 1
                ? index2 != 2 && index2 != 3
                ? index2 == 4 ? ""
                : index2 == 5 ? ""
                : index2 != 6 && index2 != 7 ? index2 == 8 ? "" : index2 == 9 ? "" : "" : ""
                : "" : "";
        String stemPairGroupText = index2 != 0 && index2 != 1
                ? index2 != 2 && index2 != 3
                ? index2 != 4 && index2 != 5
                ? index2 != 6 && index2 != 7 ? index2 != 8 && index2 != 9 ? "" : "" : "" : ""
                : "" : "";

        //阳历AND阴历
        String day = gzYear + "" + animalsYear + "" + chineseMonthNames[glDate.getlMonth()] + ""
                + cDay(glDate.getlDay());
        String mores = gzYear + "" + glDate.getWeekDay() + " " + nowMonthJieQi + "" + gzDay + "";
        String lDate2 = chineseMonthNames[glDate.getlMonth()] + "" + cDay(glDate.getlDay());

        // 正则表达式需要使用：Pattern Matcher
        Pattern p1 = Pattern.compile("");
        Pattern p2 = Pattern.compile("");
        Pattern p3 = Pattern.compile("");

        String rFest = "";
        String rSFest = "";
        //公历节假日验证
        for (int p = 0; p < solarFestivals.length; p++) {
            Matcher matcher = p1.matcher(solarFestivals[p]);
            if (matcher.find()) {
                if (Integer.parseInt(matcher.group(1)) == iMonth && Integer.parseInt(matcher.group(1)) == iDate) {
                    rSFest = matcher.group(4);
                }
            }
        }
        //公历第几周循环验证
        for (int p = 0; p < weekFestivals.length; p++) {
            Matcher matcher = p2.matcher(weekFestivals[p]);
            if (matcher.find()) {
                //第n个周
                if (Integer.parseInt(matcher.group(1)) == iMonth) {
                    int o2 = 0;
                    int o1 = Integer.parseInt(matcher.group(2));
                    int o0 = Integer.parseInt(matcher.group(3));
                    if (o1 < 5) {   //从月初数起
                        if (week > o0) {
                            o2 = 7;
                        }
                        o1--;
                        int d = o1 * 7 + o0 + o2 - week + 1;

                        if (d == iDate) {
                            rFest = matcher.group(5);
                        }
                    } else {    //从月末数起
                        o1 -= 5;
                        int w = (week + days - 1) % 7;
                        if (o0 > w) {
                            o2 = 7;
                        }
                        int d = days - w - o1 * 7 + o0 - o2;
                        if (d == iDate) {
                            rFest = matcher.group(5);
                        }
                    }
                }
            }
        }

        String rLFest = "";
        //农历节假日验证
        for (int p = 0; p < lunarFestivals.length; p++) {
            Matcher matcher = p3.matcher(lunarFestivals[p]);
            if (matcher.find()) {
                if (Integer.parseInt(matcher.group(1)) == iMonth) {
                    if (glDate.getlDay() == Integer.parseInt(matcher.group(2))) {
                        rLFest = matcher.group(4);
                    }
                }
            }
        }
        //一年中的第几周
        int weekIndex = getWeek(iYear, iMonth, iDate);
        CalendarBean calendarBean = new CalendarBean(iYear, iMonth, iDate, lYear, lMonth, lDate, mores, day, lDate2, rSFest, rLFest,
                rFest, yiTerms, jiTerms, sx, constellatory, ganAlternate, ganDescription, stemFiveGroupText, stemMixedGroupText, stemPairGroupText, weekIndex);

        return calendarBean;
    }

    private static String cDay(int d) {
        String s;

        switch (d) {
            case 10:
                s = "";
                break;
            case 20:
                s = "";
                break;
            case 30:
                s = "";
                break;
            default:
                s = nStr2[(int) Math.floor(d / 10)];
                s += nStr1[d % 10];
        }
        return (s);
    }

    static String getConstellatory(int y, int m) {
        String r;
        switch (m - 1) {
            case 0:
                r = "" + constellationNames[0] + " " + constellationNames[1] + "";
                break;
            case 1:
                r = "" + constellationNames[1] + " " + constellationNames[2] + "";
                break;
            case 2:
                r = "" + constellationNames[2] + " " + constellationNames[3] + "";
                break;
            case 3:
                r = "" + constellationNames[3] + " " + constellationNames[4] + "";
                break;
            case 4:
                r = "" + constellationNames[4] + " " + constellationNames[5] + "";
                break;
            case 5:
                r = "" + constellationNames[5] + " " + constellationNames[6] + "";
                break;
            case 6:
                r = "" + constellationNames[6] + " " + constellationNames[7] + "";
                break;
            case 7:
                r = "" + constellationNames[7] + " " + constellationNames[8] + "";
                break;
            case 8:
                r = "" + constellationNames[8] + " " + constellationNames[9] + "";
                break;
            case 9:
                r = "" + constellationNames[9] + " " + constellationNames[10] + "";
                break;
            case 10:
                r = "" + constellationNames[10] + " " + constellationNames[11] + "";
                break;
            default:
                r = "" + constellationNames[11] + " " + constellationNames[0] + "";
                break;
        }
        return r;
    }

    String FormatLunarMonth(int Month) {
        String str = new String("正二三四五六七八九十冬腊");
        return str.substring(Month - 1, Month);
    }

    String FormatLunarDay(int Day) {
        String str1 = new String("");
        String str2 = new String("一二三四五六七八九十");
        String str3 = "";
        if ((Day == 20) || (Day == 30)) {
            if (Day != 20) {
                int i = (int) (Day / 10);
                str3 = str1.substring(i, i + 1) + "";
            } else {
                str3 = "";
            }
        } else {
            int i = (int) ((Day - 1) / 10);
            str3 = str1.substring(i, i + 1) + str2.substring((Day - 1) % 10, (Day - 1) % 10 + 1);
        }
        return str3;
    }

    public static long getMilliSeconds(int iYear, int iMonth, int iDate, int hours, int minutes, int seconds)
            throws Exception {
        //取得时间毫秒数
        Calendar gc = Calendar.getInstance();
        gc.set(iYear, iMonth, iDate, hours, minutes, seconds);
        long milliSeconds = gc.getTime().getTime();
        return milliSeconds;
    }

    public static String getChinaDayString(int day) {
        String tt[] = {"", "", "", ""};
        int a = day % 10;
        int b = (int) (day / 10);
        if (a == 0) {
            a = 9;
        } else {
            a = a - 1;
        }
        if (day > 30) {
            return "";
        }
        if (day == 10) {
            return "";
        } else {
            String str2 = tt[b] + chineseNumber[a];
            return str2;
        }
    }


    private static LunarBean GregorionToLunar(int iYear, int iMonth, int iDate) {
        ChineseCalendar calendar = new ChineseCalendar(iYear, iMonth - 1, iDate);
        //超出支持范围时，先把日期调整到范围内
        if (!checkCalendarAvailable(calendar, YEAR_START, YEAR_STOP, true)) {
            calendar = (ChineseCalendar) adjustCalendarByLimit(calendar, YEAR_START, YEAR_STOP, true);
        }
        LunarBean lunar = new LunarBean(
                calendar.get(801),
                calendar.get(802),
                calendar.get(803),
                calendar.getChinese(Calendar.DAY_OF_WEEK),
                calendar.get(Calendar.DAY_OF_WEEK) - 1,
                leapMonth(iYear) != 0);
        return lunar;
    }


    private static boolean checkCalendarAvailable(Calendar calendar, int min, int max, boolean gOrL) {
        //if choose gregorian
        int year;
        if (gOrL) {
            year = calendar.get(Calendar.YEAR);
        } else {
            year = ((ChineseCalendar) calendar).get(801);
        }
        if (min > year || year > max) {
            return false;
        }
        return true;
    }

    private static Calendar adjustCalendarByLimit(Calendar iCal, int iMinYear, int iMaxYear, boolean iFromGregorianToChinese) {
        Calendar result = iCal;
        int year = iCal.get(Calendar.YEAR);
        if (iFromGregorianToChinese) {
            if (year < iMinYear) {
                result.set(Calendar.YEAR, iMinYear);
                result.set(Calendar.MONTH, Calendar.FEBRUARY);
                result.set(Calendar.DAY_OF_MONTH, 1);
            }
            if (year > iMaxYear) {
                result.set(Calendar.YEAR, iMaxYear);
                result.set(Calendar.MONTH, Calendar.DECEMBER);
                result.set(Calendar.DAY_OF_MONTH, Util.getSumOfDayInMonthForGregorianByMonth(iMaxYear, 12));
            }

        } else {
            if (Math.abs(year - iMinYear) < Math.abs(year - iMaxYear)) {
                result = new ChineseCalendar(true, iMinYear, 1, 1);
            } else {
                int lastDay = Util.getSumOfDayInMonthForLunarByMonthLunar(iMaxYear, 12);
                result = new ChineseCalendar(true, iMaxYear, 12, lastDay);
            }
        }
        return result;
    }

    public static void main(String[] args) {

    }
}
