/*
 * Holds one day's calendar data as a value object: Gregorian and lunar dates, festival names,
 * almanac strings and a week-of-year number. Every value is set once through the single
 * constructor and read back through getters. There are no setters, but the fields are
 * package-private, so classes in this package can still write them. Nothing is validated or
 * derived here, so values are stored exactly as the caller passes them, nulls included.
 */
package cn.org.beldavio.almanac.bean;

public class CalendarBean {

	/**
	 * 公历年
	 */
	    int GregorianYear;

	    /**
	     * 公历月
	     */
	    int GregorianMonth;

	    /**
	     * 公历日
	     */
	    int GregorianDay;

	    /**
	     * 农历年
	     */
	    int LunarYear;

	    /**
	     * 农历月
	     */
	    int LunarMonth;

	    /**
	     * 农历日
	     */
	    int lunarDay;

	    /**
	     * str1, str2 and str3 are only stored and returned, so nothing here fixes what text they
	     * hold.
	     */
	    String str1;

	    String str2;

	    String str3;

	    /**
	     * 公历节日
	     */
	    String gregorianFestival;

	    /**
	     * 阴历节日
	     */
	    String lunarFestival;

	    /**
	     * 按所在月的周次确定的节日
	     */
	    String monthWeekFestival;

	    /**
	     * 黄历宜字符串
	     */
	    String yi;

	    /**
	     * 黄历忌字符串
	     */
	    String ji;

	    /**
	     * 时辰字符串
	     */
	    String lunarHour;

	    /**
	     * 西方星座字符串
	     */
	    String constellatory;

	    /**
	     * dgz and sgz, like str1 to str3, are only stored and returned.
	     */
	    String dgz;

	    String sgz;

	    /**
	     * 喜神方位
	     */
	    String xiShen;

	    /**
	     * 福神方位
	     */
	    String fuShen;

	    /**
	     * 财神方位
	     */
	    String caiShen;

	    /**
	     * weekInYear is kept as passed; no numbering base is applied here.
	     */
	    int weekInYear;

	    /**
	     * All 22 parameters are positional and 15 are String, so swapping two adjacent string
	     * arguments still compiles and puts text in the wrong field; keep call sites in this exact
	     * order.
	     */
	    public CalendarBean(int gregorianYear, int gregorianMonth,
							int gregorianDay, int lunarYear, int lunarMonth, int lunarDay,
							String str1, String str2, String str3, String gregorianFestival,
							String lunarFestival, String monthWeekFestival, String yi,
							String ji, String lunarHour, String constellatory, String dgz,
							String sgz, String xiShen, String fuShen, String caiShen,
							int weekInYear) {
			GregorianYear = gregorianYear;
			GregorianMonth = gregorianMonth;
			GregorianDay = gregorianDay;
			LunarYear = lunarYear;
			LunarMonth = lunarMonth;
			this.lunarDay = lunarDay;
			this.str1 = str1;
			this.str2 = str2;
			this.str3 = str3;
			this.gregorianFestival = gregorianFestival;
			this.lunarFestival = lunarFestival;
			this.monthWeekFestival = monthWeekFestival;
			this.yi = yi;
			this.ji = ji;
			this.lunarHour = lunarHour;
			this.constellatory = constellatory;
			this.dgz = dgz;
			this.sgz = sgz;
			this.xiShen = xiShen;
			this.fuShen = fuShen;
			this.caiShen = caiShen;
			this.weekInYear = weekInYear;
		}

	public int getGregorianYear() {
		return GregorianYear;
	}

	public int getGregorianMonth() {
		return GregorianMonth;
	}

	public int getGregorianDay() {
		return GregorianDay;
	}

	public int getLunarYear() {
		return LunarYear;
	}

	/**
	 * This class has no leap-month flag, so this value alone cannot tell a leap month from the
	 * regular month of the same number.
	 */
	public int getLunarMonth() {
		return LunarMonth;
	}

	public int getLunarDay() {
		return lunarDay;
	}

	public String getStr1() {
		return str1;
	}

	public String getStr2() {
		return str2;
	}

	public String getStr3() {
		return str3;
	}

	public String getGregorianFestival() {
		return gregorianFestival;
	}

	public String getLunarFestival() {
		return lunarFestival;
	}

	public String getMonthWeekFestival() {
		return monthWeekFestival;
	}

	public String getYi() {
		return yi;
	}

	public String getJi() {
		return ji;
	}

	public String getLunarHour() {
		return lunarHour;
	}

	public String getConstellatory() {
		return constellatory;
	}

	public String getDgz() {
		return dgz;
	}

	public String getSgz() {
		return sgz;
	}

	public String getXiShen() {
		return xiShen;
	}

	public String getFuShen() {
		return fuShen;
	}

	public String getCaiShen() {
		return caiShen;
	}

	public int getWeekInYear() {
		return weekInYear;
	}

}
