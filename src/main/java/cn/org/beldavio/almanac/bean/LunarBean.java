/*
 * Holds a lunar date together with weekday text, a weekday count and a leap-month flag. Unlike
 * CalendarBean, every field has a setter, so an instance can change after construction.
 */
package cn.org.beldavio.almanac.bean;

public class LunarBean {
	/**
	 * 农历年
	 */
	int lYear;
	/**
	 * 农历月
	 */
	int lMonth;
	/**
	 * 农历日
	 */
	int lDay;
	/**
	 * 星期
	 */
	String weekDay;
	
	/**
	 * Nothing keeps weekDayCount in step with weekDay: setWeekDay and setWeekDayCount each change
	 * only their own field.
	 */
	int weekDayCount;
	
	/**
	 * 是否闰月
	 */
	boolean isLeap;

	
	public LunarBean(int lYear, int lMonth, int lDay, String weekDay, int weekDayCount, boolean isLeap) {
		this.lYear = lYear;
		this.lMonth = lMonth;
		this.lDay = lDay;
		this.weekDay = weekDay;
		this.weekDayCount = weekDayCount;
		this.isLeap = isLeap;
	}

	public int getlYear() {
		return lYear;
	}

	public void setlYear(int lYear) {
		this.lYear = lYear;
	}

	public int getlMonth() {
		return lMonth;
	}

	public void setlMonth(int lMonth) {
		this.lMonth = lMonth;
	}

	public int getlDay() {
		return lDay;
	}

	public void setlDay(int lDay) {
		this.lDay = lDay;
	}

	public String getWeekDay() {
		return weekDay;
	}

	public void setWeekDay(String weekDay) {
		this.weekDay = weekDay;
	}

	public int getWeekDayCount() {
		return weekDayCount;
	}

	public void setWeekDayCount(int weekDayCount) {
		this.weekDayCount = weekDayCount;
	}

	public boolean isLeap() {
		return isLeap;
	}

	/**
	 * The setter is named setLeap and the getter isLeap(), the usual JavaBean naming for a boolean
	 * property.
	 */
	public void setLeap(boolean isLeap) {
		this.isLeap = isLeap;
	}
}
