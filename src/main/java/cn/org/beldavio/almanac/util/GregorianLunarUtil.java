/*
 * Turns a Gregorian date into the fields of a Chinese almanac day and returns them in a
 * CalendarBean. getCalendar drives it: GregorionToLunar asks ChineseCalendar for the lunar date
 * and weekday, sTerm finds the solar-term days at which the ganzhi year and month change, and a
 * day count from getMilliSeconds gives the day ganzhi. The month and day branches then pick a 建除
 * officer, which selects the 宜 and 忌 lists. Regex matching against three festival tables and the
 * device clock add festival names and the current shichen and ke. The lunarInfo helpers
 * (lYearDays, leapMonth, leapDays, monthDays) read a per-year bit table, and no table is written
 * by the shown code.
 */
package cn.org.beldavio.almanac.util;

import cn.org.beldavio.almanac.activity.ChineseCalendar;
import cn.org.beldavio.almanac.bean.CalendarBean;
import cn.org.beldavio.almanac.bean.LunarBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Everything is static except the field leap and the methods FormatLunarMonth and FormatLunarDay,
 * so getCalendar is called on the class itself.
 */
public class GregorianLunarUtil {
    //起始年
    private static final int YEAR_START = 1901;
    //结束年
    private static final int YEAR_STOP = 2100;
    /**
     * Label put before the 宜 list by getYiJiLine and getYiJiBlock; it is package-visible and not
     * final, so any class in the package can change what those methods produce.
     */
    static String yiJiPrefix0 = "宜：";

    /**
     * Label put before the 忌 list in the same two methods, with the same visibility.
     */
    static String yiJiPrefix1 = "忌：";
    // 1900-2100: bits 15..4 = months 1..12 (1 = 30 days, 0 = 29), low 4 bits = leap month;
    // 0xf there marks instead that the previous year's leap month has 30 days
    private final static char lunarInfo[] = new char[]{
            0x4bd8, 0x4ae0, 0xa570, 0x54d5, 0xd260, 0xd950, 0x6554, 0x56af, 0x9ad0, 0x55d2,
            0x4ae0, 0xa5b6, 0xa4d0, 0xd250, 0xd255, 0xb54f, 0xd6a0, 0x8da3, 0x95bf, 0x4977,
            0x497f, 0xa4b0, 0xb0b6, 0x6a5f, 0x6d40, 0xab54, 0x2b6f, 0x9570, 0x52f2, 0x4970,
            0x6566, 0xd4a0, 0xea50, 0x6a95, 0x5adf, 0x2b60, 0x86e3, 0x92ef, 0xc8d7, 0xc95f,
            0xd4a0, 0xd8a6, 0xb55f, 0x56a0, 0xa5b4, 0x25df, 0x92d0, 0xd2b2, 0xa950, 0xb557,
            0x6ca0, 0xb550, 0x5355, 0x4dbf, 0x25b0, 0x8573, 0x52bf, 0xa9a8, 0xe950, 0x6aa0,
            0xaea6, 0xab50, 0x4b60, 0xaae4, 0xa570, 0x5260, 0xf263, 0xd950, 0x5b57, 0x56a0,
            0x96d0, 0x4dd5, 0x4ad0, 0xa4d0, 0xd4d4, 0xd250, 0xd558, 0xb540, 0xb6a0, 0x95a6,
            0x95bf, 0x49b0, 0xa974, 0xa4b0, 0xb27a, 0x6a50, 0x6d40, 0xad47, 0xab6f, 0x9570,
            0x4af5, 0x4970, 0x64b0, 0x74a3, 0xea50, 0x6b58, 0x5ac0, 0xab60, 0x96e5, 0x92e0,
            0xc960, 0xd954, 0xd4a0, 0xda50, 0x7552, 0x56a0, 0xabb7, 0x25d0, 0x92d0, 0xcab5,
            0xa950, 0xb4a0, 0xbca4, 0xad50, 0x55d9, 0x4ba0, 0xa5b0, 0x5176, 0x527f, 0xa930,
            0x7954, 0x6aa0, 0xad50, 0x5b52, 0x4b60, 0xa6e6, 0xa4f0, 0x5260, 0xea65, 0xd520,
            0xdaa0, 0x76a3, 0x96d0, 0x4afb, 0x4ad0, 0xa4d0, 0xd0b6, 0xd25f, 0xd520, 0xdd45,
            0xb5a0, 0x56d0, 0x55b2, 0x49b0, 0xa577, 0xa4b0, 0xaa50, 0xb255, 0x6d2f, 0xada0,
            0x4b63, 0x937f, 0x49f8, 0x4970, 0x64b0, 0x68a6, 0xea5f, 0x6b20, 0xa6c4, 0xaaef,
            0x92e0, 0xd2e3, 0xc960, 0xd557, 0xd4a0, 0xda50, 0x5d55, 0x56a0, 0xa6d0, 0x55d4,
            0x92d0, 0xa9b8, 0xa950, 0xb4a0, 0xb6a6, 0xad50, 0x55a0, 0xaba4, 0xa5b0, 0x52b0,
            0xb273, 0x6930, 0x7337, 0x6aa0, 0xad50, 0x4b55, 0x4b6f, 0xa570, 0x54e4, 0xd160,
            0xe968, 0xd520, 0xdaa0, 0x6aa6, 0x56df, 0x4ae0, 0xa9d4, 0xa2d0, 0xd150, 0xf252,
            0xd520};

    // minutes after 1900-01-06 02:05 (Beijing time) of the 24 terms from 小寒, fitted to ICU4J for 1901-2100
    private final static int sTermInfo[] = new int[]{
            74, 21280, 42542, 63894, 85382, 107038, 128874, 150901,
            173121, 195496, 218008, 240620, 263266, 285913, 308491, 330970,
            353312, 375465, 397445, 419225, 440825, 462269, 483598, 504827};

    /**
     * Days of each Gregorian month in a common year, indexed 0 to 11; solarDays computes February
     * (index 1) itself and reads only the other entries from here.
     */
    private final static char solarMonth[] = new char[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    /**
     * Ten heavenly stems; cyclical picks one with num % 10.
     */
    private final static String Gan[] = new String[]{"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    /**
     * Twelve earthly branches, picked with num % 12. Because num % 10 and num % 12 always have the
     * same parity, each num yields one of the 60 valid stem-branch pairs, and the pairs repeat
     * every 60.
     */
    private final static String Zhi[] = new String[]{"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    /**
     * Zodiac animals in branch order, so index i matches Zhi[i]; animalsYear reaches them through
     * (year - 4) % 12.
     */
    private final static String Animals[] = new String[]{"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    /**
     * Term names in the same order as sTermInfo, so solarTerm[n] names the day sTerm(y, n)
     * returns. The even indices (小寒, 立春, 惊蛰, ...) are the terms that open the solar months, and
     * getCalendar reads index (month - 1) * 2.
     */
    private final static String solarTerm[] = new String[]{
            "小寒", "大寒", "立春", "雨水", "惊蛰", "春分",
            "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分",
            "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
    // MMDD, '*' = public holiday, name
    private final static String solarFestivals[] = new String[]{
            "0101*元旦", "0110 中国人民警察节", "0126 国际海关日", "0202 世界湿地日", "0204 世界抗癌日", "0213 世界无线电日",
            "0214 情人节", "0220 世界社会公正日", "0221 国际母语日", "0301 零歧视日", "0303 全国爱耳日", "0305 学雷锋纪念日",
            "0308 国际妇女节", "0309 保护母亲河日", "0312 植树节", "0315 消费者权益日", "0317 中国国医节", "0321 世界森林日",
            "0322 世界水日", "0323 世界气象日", "0324 世界防治结核病日", "0401 愚人节", "0402 国际儿童图书日", "0407 世界卫生日",
            "0411 世界帕金森病日", "0415 全民国家安全教育日", "0422 世界地球日", "0423 世界读书日", "0424 中国航天日", "0425 全国预防接种宣传日",
            "0426 世界知识产权日", "0428 世界安全生产与健康日", "0501*劳动节", "0504 青年节", "0508 世界红十字日", "0512 国际护士节",
            "0515 国际家庭日", "0517 世界电信日", "0518 国际博物馆日", "0519 中国旅游日", "0520 全国学生营养日", "0522 国际生物多样性日",
            "0530 全国科技工作者日", "0531 世界无烟日", "0601 国际儿童节", "0605 世界环境日", "0606 全国爱眼日", "0608 世界海洋日",
            "0614 世界献血者日", "0617 世界防治荒漠化和干旱日", "0620 世界难民日", "0623 国际奥林匹克日", "0625 全国土地日", "0626 国际禁毒日",
            "0701 建党节", "0707 七七事变纪念日", "0711 世界人口日", "0801 建军节", "0808 全民健身日", "0812 国际青年日",
            "0815 全国生态日", "0819 中国医师节", "0903 抗战胜利纪念日", "0905 中华慈善日", "0908 国际扫盲日", "0910 教师节",
            "0916 国际臭氧层保护日", "0918 九一八事变纪念日", "0920 全国爱牙日", "0921 国际和平日", "0927 世界旅游日", "0929 世界心脏日",
            "0930 烈士纪念日", "1001*国庆节", "1004 世界动物日", "1009 世界邮政日", "1010 世界精神卫生日", "1013 国际减灾日",
            "1014 世界标准日", "1015 国际盲人节", "1016 世界粮食日", "1017 国际消除贫困日", "1024 联合国日", "1031 世界勤俭日",
            "1108 中国记者节", "1109 全国消防日", "1114 世界糖尿病日", "1116 国际宽容日", "1117 国际大学生节", "1120 世界儿童日",
            "1121 世界电视日", "1201 世界艾滋病日", "1202 全国交通安全日", "1203 国际残疾人日", "1204 国家宪法日", "1205 国际志愿者日",
            "1209 国际反腐败日", "1210 世界人权日", "1213 国家公祭日", "1220 澳门回归纪念日", "1224 平安夜", "1225 圣诞节"};
    /**
     * Same MMDD layout as solarFestivals, matched by p3 against the lunar month and day; an entry
     * on day 30 is also matched on day 29 when that month has only 29 days.
     */
    private final static String lunarFestivals[] = new String[]{
            "0101*春节", "0105 破五", "0107 人日节", "0109 玉皇诞", "0115 元宵节", "0120 天穿节",
            "0125 填仓节", "0202 龙抬头", "0203 文昌诞", "0215 花朝节", "0219 观音诞", "0303 上巳节",
            "0323 妈祖诞", "0408 浴佛节", "0414 吕祖诞", "0428 药王诞", "0505*端午节", "0606 天贶节",
            "0619 观音成道日", "0624 关帝诞", "0707 七夕节", "0715 中元节", "0730 地藏诞", "0803 灶君诞",
            "0815*中秋节", "0827 孔子诞辰", "0909 重阳节", "0919 观音出家日", "1001 寒衣节", "1015 下元节",
            "1117 阿弥陀佛诞", "1208 腊八节", "1223 北方小年", "1224 南方小年", "1230*除夕"};

    // MM, n-th week (5 = last), weekday (0 = Sunday), name
    private final static String weekFestivals[] = new String[]{
            "0150 世界防治麻风病日", "0351 全国中小学生安全教育日", "0512 世界哮喘日", "0520 母亲节",
            "0530 全国助残日", "0630 父亲节", "0716 国际合作节", "0926 世界急救日",
            "0950 国际聋人节", "1011 世界人居日", "1024 世界视觉日", "1144 感恩节"};

    //按月、日取建除十二神
    private final static char jcName0[] = new char[]{'建', '除', '满', '平', '定', '执', '破', '危', '成', '收', '开', '闭'};
    /**
     * Each table is jcName0 rotated right by one more place, so table m has 建 at index m, and the
     * officer for day branch d in month branch m equals jcName0[(d - m + 12) % 12]. For m = 2 and
     * d = 5 this gives jcName0[3] = 平, the same as jcName2[5].
     */
    private final static char jcName1[] = new char[]{'闭', '建', '除', '满', '平', '定', '执', '破', '危', '成', '收', '开'};
    private final static char jcName2[] = new char[]{'开', '闭', '建', '除', '满', '平', '定', '执', '破', '危', '成', '收'};
    private final static char jcName3[] = new char[]{'收', '开', '闭', '建', '除', '满', '平', '定', '执', '破', '危', '成'};
    private final static char jcName4[] = new char[]{'成', '收', '开', '闭', '建', '除', '满', '平', '定', '执', '破', '危'};
    private final static char jcName5[] = new char[]{'危', '成', '收', '开', '闭', '建', '除', '满', '平', '定', '执', '破'};
    private final static char jcName6[] = new char[]{'破', '危', '成', '收', '开', '闭', '建', '除', '满', '平', '定', '执'};
    private final static char jcName7[] = new char[]{'执', '破', '危', '成', '收', '开', '闭', '建', '除', '满', '平', '定'};
    private final static char jcName8[] = new char[]{'定', '执', '破', '危', '成', '收', '开', '闭', '建', '除', '满', '平'};
    private final static char jcName9[] = new char[]{'平', '定', '执', '破', '危', '成', '收', '开', '闭', '建', '除', '满'};
    private final static char jcName10[] = new char[]{'满', '平', '定', '执', '破', '危', '成', '收', '开', '闭', '建', '除'};
    private final static char jcName11[] = new char[]{'除', '满', '平', '定', '执', '破', '危', '成', '收', '开', '闭', '建'};

    //建除十二神对应的宜
    private final static String jcrYi[] = new String[]{"出行.上任.会友.上书.求职",
            "除服.疗病.出行.扫舍.沐浴",
            "祭祀.祈福.嫁娶.开市.交易",
            "祭祀.修饰垣墙.平治道涂",
            "祭祀.祈福.交易.订盟.纳畜",
            "祭祀.祈福.捕捉.立约.纳采",
            "求医.疗病.破屋坏垣",
            "祭祀.祈福.安床.交易.立券",
            "祈福.入学.开市.嫁娶.入宅",
            "祭祀.求财.纳采.嫁娶.收藏",
            "祭祀.祈福.开市.入学.求职",
            "祭祀.安葬.筑堤防.补垣塞穴"};

    //建除十二神对应的忌
    private final static String jcrJi[] = new String[]{"动土.开仓.嫁娶.纳采",
            "求官.上任.开市.搬家.探病",
            "服药.求医.栽种.动土.移徙",
            "移徙.入宅.嫁娶.开市.安葬",
            "种植.诉讼.出行.移徙",
            "开市.移徙.出行.开仓",
            "嫁娶.开市.动土.出行.移徙",
            "登高.行船.出行.涉险",
            "诉讼.安门.移徙",
            "开市.出行.安葬.破土",
            "安葬.动土.伐木",
            "开市.出行.嫁娶.移徙.开渠"};

    // the 12 shichen spans, then the 96 ke names and their start times
    private final static String sk[] = new String[]{
            "23:00-00:59", "01:00-02:59", "03:00-04:59", "05:00-06:59", "07:00-08:59", "09:00-10:59",
            "11:00-12:59", "13:00-14:59", "15:00-16:59", "17:00-18:59", "19:00-20:59", "21:00-22:59",
            "子初初刻", "子初一刻", "子初二刻", "子初三刻", "子正初刻", "子正一刻", "子正二刻", "子正三刻",
            "丑初初刻", "丑初一刻", "丑初二刻", "丑初三刻", "丑正初刻", "丑正一刻", "丑正二刻", "丑正三刻",
            "寅初初刻", "寅初一刻", "寅初二刻", "寅初三刻", "寅正初刻", "寅正一刻", "寅正二刻", "寅正三刻",
            "卯初初刻", "卯初一刻", "卯初二刻", "卯初三刻", "卯正初刻", "卯正一刻", "卯正二刻", "卯正三刻",
            "辰初初刻", "辰初一刻", "辰初二刻", "辰初三刻", "辰正初刻", "辰正一刻", "辰正二刻", "辰正三刻",
            "巳初初刻", "巳初一刻", "巳初二刻", "巳初三刻", "巳正初刻", "巳正一刻", "巳正二刻", "巳正三刻",
            "午初初刻", "午初一刻", "午初二刻", "午初三刻", "午正初刻", "午正一刻", "午正二刻", "午正三刻",
            "未初初刻", "未初一刻", "未初二刻", "未初三刻", "未正初刻", "未正一刻", "未正二刻", "未正三刻",
            "申初初刻", "申初一刻", "申初二刻", "申初三刻", "申正初刻", "申正一刻", "申正二刻", "申正三刻",
            "酉初初刻", "酉初一刻", "酉初二刻", "酉初三刻", "酉正初刻", "酉正一刻", "酉正二刻", "酉正三刻",
            "戌初初刻", "戌初一刻", "戌初二刻", "戌初三刻", "戌正初刻", "戌正一刻", "戌正二刻", "戌正三刻",
            "亥初初刻", "亥初一刻", "亥初二刻", "亥初三刻", "亥正初刻", "亥正一刻", "亥正二刻", "亥正三刻",
            "23:00", "23:15", "23:30", "23:45", "00:00", "00:15", "00:30", "00:45",
            "01:00", "01:15", "01:30", "01:45", "02:00", "02:15", "02:30", "02:45",
            "03:00", "03:15", "03:30", "03:45", "04:00", "04:15", "04:30", "04:45",
            "05:00", "05:15", "05:30", "05:45", "06:00", "06:15", "06:30", "06:45",
            "07:00", "07:15", "07:30", "07:45", "08:00", "08:15", "08:30", "08:45",
            "09:00", "09:15", "09:30", "09:45", "10:00", "10:15", "10:30", "10:45",
            "11:00", "11:15", "11:30", "11:45", "12:00", "12:15", "12:30", "12:45",
            "13:00", "13:15", "13:30", "13:45", "14:00", "14:15", "14:30", "14:45",
            "15:00", "15:15", "15:30", "15:45", "16:00", "16:15", "16:30", "16:45",
            "17:00", "17:15", "17:30", "17:45", "18:00", "18:15", "18:30", "18:45",
            "19:00", "19:15", "19:30", "19:45", "20:00", "20:15", "20:30", "20:45",
            "21:00", "21:15", "21:30", "21:45", "22:00", "22:15", "22:30", "22:45"};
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
    /**
     * Numerals 一 to 十二 with index 0 for one; getChinaDayString uses them for the units digit and
     * for 二十 and 三十.
     */
    static final String[] chineseNumber = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    // index 0 is the leap prefix
    private static final String[] chineseMonthNames = new String[]{"闰", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    // by Calendar.DAY_OF_WEEK (1 = Sunday)
    final private static String[] chineseWeekNames = {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    // the 12 hour ganzhi of a day, by day stem
    private final static String ganAlternateNames[] = new String[]{"甲子乙丑丙寅丁卯戊辰己巳庚午辛未壬申癸酉甲戌乙亥",
            "丙子丁丑戊寅己卯庚辰辛巳壬午癸未甲申乙酉丙戌丁亥",
            "戊子己丑庚寅辛卯壬辰癸巳甲午乙未丙申丁酉戊戌己亥",
            "庚子辛丑壬寅癸卯甲辰乙巳丙午丁未戊申己酉庚戌辛亥",
            "壬子癸丑甲寅乙卯丙辰丁巳戊午己未庚申辛酉壬戌癸亥",
            "甲子乙丑丙寅丁卯戊辰己巳庚午辛未壬申癸酉甲戌乙亥",
            "丙子丁丑戊寅己卯庚辰辛巳壬午癸未甲申乙酉丙戌丁亥",
            "戊子己丑庚寅辛卯壬辰癸巳甲午乙未丙申丁酉戊戌己亥",
            "庚子辛丑壬寅癸卯甲辰乙巳丙午丁未戊申己酉庚戌辛亥",
            "壬子癸丑甲寅乙卯丙辰丁巳戊午己未庚申辛酉壬戌癸亥"};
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

    /**
     * Signs starting with Capricorn; getConstellatory returns entry m - 1 and entry m for
     * Gregorian month m, with December wrapping back to index 0.
     */
    private final static String constellationNames[] = new String[]{"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    /**
     * Unit names for cDay, indexed by d % 10; days 10, 20 and 30 never reach index 0 because cDay
     * handles them first.
     */
    private final static String nStr1[] = new String[]{"日", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    /**
     * Tens prefixes for cDay, indexed by d / 10; days 1 to 29 use indices 0 to 2.
     */
    private final static String nStr2[] = new String[]{"初", "十", "廿", "卅", "　"};

    /**
     * Finds the officer's position in jcrYi and jcrJi (both ordered 建 除 满 平 定 执 破 危 成 收 开 闭) and
     * joins both lists on one line, separated by a space. Any other char, including the '\0'
     * getJcName gives for an unknown month, leaves the empty string.
     */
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
    /**
     * Returns the jcrYi list for the officer with its dots turned into two-space gaps, e.g. 建
     * gives "出行  上任  会友  上书  求职  "; an unknown char gives "".
     */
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

    /**
     * Same lookup as getYiTerms but over jcrJi, e.g. 收 gives "开市  出行  安葬  破土  ".
     */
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
    /**
     * String.split takes a regex, so the dot is escaped; unescaped it would match every character.
     * Each piece, the last included, is followed by two spaces: "a.b" becomes "a  b  ", and an
     * empty text splits into one empty piece and becomes just two spaces.
     */
    private static String splitMethod(String text){
        String[] splitArr = text.split("\\.");
        StringBuilder sb =  new StringBuilder();
        for(String i:splitArr){
            sb.append(i).append("  ");
        }
        return sb.toString();
    }
    /**
     * Same lookup as getYiJiLine, except that the 忌 part starts on a new line.
     */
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
        // Stem from num % 10 and branch from num % 12. getCalendar passes year offsets from 36,
        // since 1900 is 庚子: 36 gives Gan[6] 庚 and Zhi[0] 子, and for 2024 the index 2024 - 1900 +
        // 36 = 160 gives 甲辰. A negative num would give a negative index and throw.
        return (Gan[num % 10] + Zhi[num % 12]);
    }

    //判断建除十二神
    private static char getJcName(int m, int d) {
        // m is the month branch index and d the day branch index, both 0 to 11. An m outside that
        // range leaves '\0', which the 宜/忌 lookups turn into "", while a d outside it throws.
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
        // Row chosen by day stem; rows 5 to 9 repeat rows 0 to 4 because day stems five apart (甲
        // and 己, 乙 and 庚, ...) start their 子 hour on the same stem. Each row holds twelve
        // two-character hour names, 子 to 亥.
        return ganAlternateNames[d%10];
    }
    private static String getGanDescription(int d) {
        // Row chosen by day branch; each row is twelve three-character entries, a 1 or 2 followed
        // by a two-character name, one per hour from 子 to 亥.
        return ganDescriptions[d%12];
    }

    //判断当日是否犯岁破、月破、上朔或杨公忌日，都不犯时返回 "0"
    static String CalConv2(int year, int month, int day, int week, int dtm, int lunarM, int lunarD, int daysFGLM) {
        // year, month and day are branch indices 0 to 11. Both 破 tests match exactly when day
        // equals (year + 6) % 12 or (month + 6) % 12, the opposite branch. The tests run in order,
        // so only the first hit's text is returned.
        String yiJiResp = "0";
        // Joins the decimal digits of dtm and day, so dtm 9 with day 11 gives 911 and dtm 5 with
        // day 5 gives 55, the forms the 上朔 test compares against.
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
        // 348 is twelve 29-day months. The mask walks bits 15 down to 4, one per month 1 to 12,
        // adding a day for each 30-day month, then leapDays adds the leap month. For 1900 (0x4bd8)
        // bits 15..4 hold seven set bits, giving 355, and leap month 8 with 29 days brings it to
        // 384. y indexes lunarInfo directly, so it must lie in 1900 to 2100.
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
            // Reads the entry of the following year (index year - 1899); for 1900 that is 1901's
            // 0x4ae0, whose low nibble is 0, so the leap month has 29 days.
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
        // 0xf is the previous year's big-leap-month flag, not a leap month
        return (lunarInfo[year - 1900] & 0xf) == 0xf ? 0 : lunarInfo[year - 1900] & 0xf;
    }

    /**
     * 查询目标年月的农历天数
     *
     * @param year  年份
     * @param month 月份
     * @return int
     */
    static int monthDays(int year, int month) {
        // >> binds tighter than &, so the mask is 0x10000 >> month: month 1 tests bit 15 (0x8000)
        // and month 12 bit 4 (0x10). For 1900, 0x4bd8 has bit 15 clear, so month 1 has 29 days.
        // Leap months are not covered here; leapDays gives their length.
        return ((lunarInfo[year - 1900] & 0x10000 >> month) == 0) ? 29 : 30;
    }

    public static String animalsYear(int year) {
        // Year 4 falls on 鼠, so (year - 4) % 12 is the animal index: 2024 gives 2020 % 12 = 4, 龙.
        // Years below 4 give a negative index and throw.
        return Animals[(year - 4) % 12];
    }

    // solar day, 0-based index,计算当月所对应的阳历天数
    public static int solarDays(int y, int m) {
        // m is 0-based, so 1 is February. && binds tighter than ||, so the test reads (divisible
        // by 4 and not by 100) or divisible by 400: 2000 gets 29 days, 1900 gets 28.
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

        // Beijing time: a zone with DST would move some terms by a day
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));

        // Month 0 is January; this moment in Beijing time is the base the term offsets are
        // measured from.
        cal.set(1900, 0, 6, 2, 5, 0);

        long temp = cal.getTime().getTime();

        // 31556925974.7 ms is one tropical year (about 365.2422 days), so the base moves by that
        // many years and then by the term's offset in minutes, turned into ms. DAY_OF_MONTH read
        // in GMT+8 is the Beijing date: for n = 2 (立春) the 42542-minute offset, about 29.5 days
        // after 6 January, lands in early February. n must be 0 to 23.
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
        // Uses the default time zone and locale; only the first day of the week is set, so the
        // minimal days in the first week still come from the locale.
        Calendar objDate = Calendar.getInstance();
        int week = 0;
        objDate.setFirstDayOfWeek(Calendar.MONDAY);  //设置每周的开始日为周一
        // The month is 1-based here, as yyyy-MM-dd expects, and SimpleDateFormat accepts single
        // digits when parsing, so "2024-3-5" is read as 5 March. A malformed date throws
        // ParseException.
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
        // solarDays wants a 0-based month, so the 1-based iMonth is shifted down.
        int days = solarDays(iYear, iMonth - 1);
        //得到iYear年iMonth月第一天的信息，用于计算本月第一天是星期几
        LunarBean gl = GregorionToLunar(iYear, iMonth, 1);
        gl.getlMonth();
        // The week-festival search below treats this as the weekday of the 1st of the month, 0 for
        // Sunday, and counts days from it.
        int week = gl.getWeekDayCount();
        // 得到干支纪年，立春前按上一年计
        String gzYear;
        // Index 36 is 1900's 庚子. January and February start with the previous year's index, and
        // February switches to the current year on 立春 further down.
        if (iMonth < 3) {
            gzYear = cyclical(iYear - 1900 + 36 - 1);
        } else {
            gzYear = cyclical(iYear - 1900 + 36);
        }

        //得到生肖纪年
        String animalsYear = animalsYear(GregorionToLunar(iYear, iMonth, iDate).getlYear());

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
        // Month ganzhi index: each year adds 12, and the extra 12 aligns January 1900 (0 + 1 + 12
        // = 13) with 丁丑. Before the month's opening term the index drops by one further down.
        int monthBase = yearOffset * 12 + iMonth;
        int numDayOfBarYear = monthBase + 12;
        String nowMonthJieQi = cyclical(numDayOfBarYear);
        //日干支序号
        int tempLYEAR;
        // Day index: the UTC-midnight milliseconds divided by 86400000 give days since 1970-01-01,
        // 25567 more make days since 1900-01-01, and 10 more align that day with 甲戌 (10 % 10 = 0
        // 甲, 10 % 12 = 10 戌). The value is an exact multiple of a day, so the division is exact
        // before 1970 too.
        if (iYear < 1970) {
            if (iMonth == 2) {
                tempLYEAR = (int) (getMilliSeconds(iYear, iMonth, iDate, 0, 0, 0) / 86400000L + 25567L) + 10;
            } else {
                tempLYEAR = (int) (getMilliSeconds(iYear, iMonth, iDate, 0, 0, 0) / 86400000L + 25567L) + 10;
            }
        } else {
            if (iMonth == 2) {
                tempLYEAR = (int) (getMilliSeconds(iYear, iMonth, iDate, 0, 0, 0) / 86400000L + 25567L) + 10;
            } else {
                tempLYEAR = (int) (getMilliSeconds(iYear, iMonth, iDate, 0, 0, 0) / 86400000L + 25567L) + 10;
            }
        }
        //干支年调整
        if (iMonth == 2 && iDate >= no2) {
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
        // Both indices are taken after the term adjustments, so the officer changes with the solar
        // month rather than the Gregorian one.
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
        // The 24-character string maps each hour to its branch, with 23 and 0 both 子. Odd hours
        // are the first half of a shichen (初 to 三 刻) and even hours the second (四 to 七 刻), with
        // min / 15 picking the quarter: 14:40 gives 未时六刻. It reads the device clock, not the
        // requested date.
        String sx = new StringBuilder()
                .append("子丑丑寅寅卯卯辰辰巳巳午午未未申申酉酉戌戌亥亥子"
                .charAt(hour)).append("时")
                .append((hour % 2 == 0 ? "四五六七" : "初一二三").charAt(min / 15))
                .append("刻").toString();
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

        // index2 is the day stem, 0 for 甲 to 9 for 癸. The first text pairs stems five apart: 0/5
        // 东北, 1/6 西北, 2/7 西南, 3/8 正南, 4/9 东南.
        int index2 = tempLYEAR % 10;
        String stemFiveGroupText = index2 != 0 && index2 != 5
                ? index2 != 1 && index2 != 6
                ? index2 != 2 && index2 != 7
                ? index2 != 3 && index2 != 8 ? index2 != 4 && index2 != 9 ? "" : "东南" : "正南" : "西南"
                : "西北" : "东北";
        // Pairs 0/1 东南 and 2/3 正东, then single stems 4 正北 and 5 正南, the pair 6/7 西南, and single
        // stems 8 西北 and 9 正西.
        String stemMixedGroupText = index2 != 0 && index2 != 1
                ? index2 != 2 && index2 != 3
                ? index2 == 4 ? "正北"
                : index2 == 5 ? "正南"
                : index2 != 6 && index2 != 7 ? index2 == 8 ? "西北" : index2 == 9 ? "正西" : "" : "西南"
                : "正东" : "东南";
        // Pairs neighbouring stems: 0/1 东北, 2/3 西南, 4/5 正北, 6/7 正东, 8/9 正南; "" only for an index
        // outside 0 to 9.
        String stemPairGroupText = index2 != 0 && index2 != 1
                ? index2 != 2 && index2 != 3
                ? index2 != 4 && index2 != 5
                ? index2 != 6 && index2 != 7 ? index2 != 8 && index2 != 9 ? "" : "正南" : "正东" : "正北"
                : "西南" : "东北";

        //阳历AND阴历
        String day = gzYear + "年 " + animalsYear + "年 " + (glDate.isLeap() ? chineseMonthNames[0] : "") + chineseMonthNames[glDate.getlMonth()] + "月"
                + cDay(glDate.getlDay());
        String mores = gzYear + "年 " + glDate.getWeekDay() + " " + nowMonthJieQi + "月 " + gzDay + "日";
        String lDate2 = (glDate.isLeap() ? chineseMonthNames[0] : "") + chineseMonthNames[glDate.getlMonth()] + "月" + cDay(glDate.getlDay());

        // 正则表达式需要使用：Pattern Matcher
        Pattern p1 = Pattern.compile("^(\\d{2})(\\d{2})([\\s\\*])(.+)$");
        // Splits entries such as "0520 母亲节" into month 05, week 2, weekday 0 and the name in group
        // 5.
        Pattern p2 = Pattern.compile("^(\\d{2})(\\d)(\\d)([\\s\\*])(.+)$");
        Pattern p3 = Pattern.compile("^(\\d{2})(\\d{2})([\\s\\*])(.+)$");

        String rFest = "";
        String rSFest = "";
        //公历节假日验证
        for (int p = 0; p < solarFestivals.length; p++) {
            Matcher matcher = p1.matcher(solarFestivals[p]);
            if (matcher.find()) {
                if (Integer.parseInt(matcher.group(1)) == iMonth && Integer.parseInt(matcher.group(2)) == iDate) {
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
                    int weekShift = 0;
                    int weekNumber = Integer.parseInt(matcher.group(2));
                    int weekday = Integer.parseInt(matcher.group(3));
                    // Counting from the 1st, the first matching weekday falls on day weekday -
                    // week + 1, plus 7 if that weekday comes before the 1st's. For 母亲节 in May 2024
                    // (1st a Wednesday, week 3, Sunday 0) the shift is 7 and d = 1 * 7 + 0 + 7 - 3
                    // + 1 = 12.
                    if (weekNumber < 5) {   //从月初数起
                        if (week > weekday) {
                            weekShift = 7;
                        }
                        weekNumber--;
                        int d = weekNumber * 7 + weekday + weekShift - week + 1;

                        if (d == iDate) {
                            rFest = matcher.group(5);
                        }
                    } else {    //从月末数起
                        // Week number 5 means the last: w is the weekday of the month's last day
                        // and d steps back from that day to the wanted weekday. For January 2024
                        // (week 1, 31 days) w = 31 % 7 = 3, and a last Sunday gives d = 31 - 3 + 0
                        // = 28.
                        weekNumber -= 5;
                        int w = (week + days - 1) % 7;
                        if (weekday > w) {
                            weekShift = 7;
                        }
                        int d = days - w - weekNumber * 7 + weekday - weekShift;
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
                // Only non-leap months can match, so a leap month repeats none of its month's
                // festivals.
                if (Integer.parseInt(matcher.group(1)) == lMonth && !glDate.isLeap()) {
                    // A festival on day 30 falls on day 29 in a short month (除夕 at the end of a 29-day 腊月)
                    if (glDate.getlDay() == Math.min(Integer.parseInt(matcher.group(2)), monthDays(lYear, lMonth))) {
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

    /**
     * d is 1 to 30: days 1 to 9 get 初, 11 to 19 十 and 21 to 29 廿, e.g. 21 gives nStr2[2] 廿 and
     * nStr1[1] 一.
     */
    private static String cDay(int d) {
        String s;

        switch (d) {
            case 10:
                s = "初十";
                break;
            case 20:
                s = "二十";
                break;
            case 30:
                s = "三十";
                break;
            default:
                s = nStr2[(int) Math.floor(d / 10)];
                s += nStr1[d % 10];
        }
        return (s);
    }

    /**
     * Returns the two signs a Gregorian month spans, e.g. m = 1 gives "摩羯座 水瓶座"; 12 and any value
     * outside 1 to 11 give "射手座 摩羯座".
     */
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

    /**
     * Month 1 to 12 picks one character, 11 being 冬 and 12 腊; values outside that range make
     * substring throw.
     */
    String FormatLunarMonth(int Month) {
        String str = new String("正二三四五六七八九十冬腊");
        return str.substring(Month - 1, Month);
    }

    /**
     * Days 1 to 29 other than 20 use (Day - 1) / 10 for the prefix (初, 十, 廿) and (Day - 1) % 10
     * for the digit, so 10 is 初十, 15 十五 and 21 廿一; 20 and 30 become 二十 and 三十.
     */
    String FormatLunarDay(int Day) {
        String str1 = new String("初十廿三");
        String str2 = new String("一二三四五六七八九十");
        String str3 = "";
        if ((Day == 20) || (Day == 30)) {
            if (Day != 20) {
                int i = Day / 10;
                str3 = str1.substring(i, i + 1) + "十";
            } else {
                str3 = "二十";
            }
        } else {
            int i = (Day - 1) / 10;
            str3 = str1.substring(i, i + 1) + str2.substring((Day - 1) % 10, (Day - 1) % 10 + 1);
        }
        return str3;
    }

    public static long getMilliSeconds(int iYear, int iMonth, int iDate, int hours, int minutes, int seconds)
            throws Exception {
        //取得时间毫秒数
        // UTC and no stray milliseconds, so that /86400000L counts whole days; iMonth is 1-based
        Calendar gc = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        gc.clear();
        gc.set(iYear, iMonth - 1, iDate, hours, minutes, seconds);
        long milliSeconds = gc.getTime().getTime();
        return milliSeconds;
    }

    /**
     * Days 1 to 30; anything above 30 gives "". For 25 the unit index is 5 - 1 = 4 (五) and the
     * tens index 2 (廿), giving 廿五; multiples of ten get unit index 9, but 10, 20 and 30 return
     * before it is read.
     */
    public static String getChinaDayString(int day) {
        String tensPrefixes[] = {"初", "十", "廿", "卅"};
        int unitIndex = day % 10;
        int tensIndex = day / 10;
        if (unitIndex == 0) {
            unitIndex = 9;
        } else {
            unitIndex = unitIndex - 1;
        }
        if (day > 30) {
            return "";
        }
        if (day == 10) {
            return "初十";
        } else if (day == 20 || day == 30) {
            return chineseNumber[tensIndex - 1] + "十";
        } else {
            return tensPrefixes[tensIndex] + chineseNumber[unitIndex];
        }
    }


    /**
     * ChineseCalendar takes a 0-based month. Dates outside 1901 to 2100 are moved to 1 February
     * 1901 or to December 2100, so they get the lunar data of that boundary day, and the weekday
     * fields come from the moved date too.
     */
    private static LunarBean GregorionToLunar(int iYear, int iMonth, int iDate) {
        ChineseCalendar calendar = new ChineseCalendar(iYear, iMonth - 1, iDate);
        //超出支持范围时，先把日期调整到范围内
        if (!checkCalendarAvailable(calendar, YEAR_START, YEAR_STOP, true)) {
            calendar = (ChineseCalendar) adjustCalendarByLimit(calendar, YEAR_START, YEAR_STOP, true);
        }
        LunarBean lunar = new LunarBean(
                calendar.get(ChineseCalendar.CHINESE_YEAR),
                calendar.get(ChineseCalendar.CHINESE_MONTH),
                calendar.get(ChineseCalendar.CHINESE_DATE),
                calendar.getChinese(Calendar.DAY_OF_WEEK),
                calendar.get(Calendar.DAY_OF_WEEK) - 1,
                calendar.get(ChineseCalendar.CHINESE_LEAP_MONTH) == 1);
        return lunar;
    }


    /**
     * Inclusive bounds: true reads the Gregorian year, false the lunar year from a
     * ChineseCalendar; false with another Calendar type would fail the cast.
     */
    private static boolean checkCalendarAvailable(Calendar calendar, int min, int max, boolean gOrL) {
        //if choose gregorian
        int year;
        if (gOrL) {
            year = calendar.get(Calendar.YEAR);
        } else {
            year = ((ChineseCalendar) calendar).get(ChineseCalendar.CHINESE_YEAR);
        }
        if (min > year || year > max) {
            return false;
        }
        return true;
    }

    /**
     * In the Gregorian branch the calendar passed in is changed and returned as the same object.
     * In the other branch a new ChineseCalendar is built at the nearer bound: lunar 1-1 of
     * iMinYear, or the last day of month 12 of iMaxYear as Util reports it; a tie goes to
     * iMaxYear.
     */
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
