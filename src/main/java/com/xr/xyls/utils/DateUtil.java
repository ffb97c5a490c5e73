/*
 * Static helpers that build, shift, convert and compare date strings. They handle compact forms
 * (yyyyMM, yyyyMMdd, HHmmss, yyyyMMddHHmmss) and dashed or colon forms (yyyy-MM, yyyy-MM-dd,
 * HH:mm:ss, yyyy-MM-dd HH:mm:ss). Most methods take a fresh SimpleDateFormat from the private
 * new...Format factories, parse the input, move a Calendar by months, days or seconds, and format
 * the result again. getEndDayOfMonth chains the month and day shifts, and getTheSameDayLastMonth
 * calls it for two months in a row. The class keeps no shared state, and all work uses the default
 * time zone and locale.
 */
package com.xr.xyls.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {
	public static String getShortYM() {
		return newShortYMFormat().format(new Date());
	}

	/**
	 * Calendar.add clamps the day of month (March 31 minus one month gives the last day of
	 * February), but only year and month are printed, so the clamping never shows here.
	 */
	public static String getShortYMDiffMonth(int diffMonth) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, diffMonth);
		return newShortYMFormat().format(c.getTime());
	}

	public static String getShortYMDiffMonth(String month, int diffMonth)
			throws ParseException {
		SimpleDateFormat sdf = newShortYMFormat();
		// The returned Date is discarded: the method relies on the same formatter's Calendar
		// holding the parsed fields afterwards. Parse must therefore run before getCalendar, on a
		// formatter no other call touches. Example: "200612" with +1 gives "200701".
		sdf.parse(month);
		Calendar c = sdf.getCalendar();
		c.add(Calendar.MONTH, diffMonth);
		return sdf.format(c.getTime());
	}

	public static String getShortYMDDiffDay(int diffDay) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, diffDay);
		return newShortYMDFormat().format(c.getTime());
	}

	public static String getShortYMDDiffDay(String shortYMD, int diffDay)
			throws ParseException {
		SimpleDateFormat sdf = newShortYMDFormat();
		// Same parse-then-getCalendar pattern as the month version, but stepping days, so month
		// and year boundaries roll over: "20070101" with -1 gives "20061231".
		sdf.parse(shortYMD);
		Calendar c = sdf.getCalendar();
		c.add(Calendar.DATE, diffDay);
		return sdf.format(c.getTime());
	}

	/**
	 * 取得月的最后一天
	 * 
	 * @param shortYM
	 * @return
	 * @throws Exception
	 */
	public static String getEndDayOfMonth(String shortYM) throws Exception {
		// 下个月的第一天
		String month = getShortYMDiffMonth(shortYM, +1) + "01";
		// Steps back one day from the first of the next month. "200611" becomes "20061201", which
		// gives "20061130"; "200612" becomes "20070101", which gives "20061231". February needs no
		// leap-year check because the Calendar handles it.
		return getShortYMDDiffDay(month, -1);
	}

	public static String getShortHMS() {
		return newShortHMSFormat().format(new Date());
	}

	public static String getshortYMDHMS() {
		Calendar cal = Calendar.getInstance();
		// Builds the same pattern as newShortYMDHMSFormat inline; getCurrentTime produces
		// identical output.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(cal.getTime());
	}

	public static String getLongYM() {
		return newLongYMFormat().format(new Date());
	}

	public static String getLongYMD() {
		return newLongYMDFormat().format(new Date());
	}

	public static String getLongYMDiffMonth(int diffMonth) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, diffMonth);
		return newLongYMFormat().format(c.getTime());
	}

	public static String getLongYMDiffMonth(String month, int diffMonth)
			throws ParseException {
		SimpleDateFormat sdf = newLongYMFormat();
		sdf.parse(month);
		Calendar c = sdf.getCalendar();
		c.add(Calendar.MONTH, diffMonth);
		return sdf.format(c.getTime());
	}

	public static String getLongYMDDiffDay(int diffDay) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, diffDay);
		return newLongYMDFormat().format(c.getTime());
	}

	public static String getLongYMDDiffDay(String longYMD, int diffDay)
			throws ParseException {
		SimpleDateFormat sdf = newLongYMDFormat();
		sdf.parse(longYMD);
		Calendar c = sdf.getCalendar();
		c.add(Calendar.DATE, diffDay);
		return sdf.format(c.getTime());
	}

	public static String getLongHMS() {
		return newLongHMSFormat().format(new Date());
	}

	// 长转短

	public static String toShortYM(String longYM) throws ParseException {
		// Every long/short converter parses with one pattern and prints with the other, e.g.
		// "2006-11" becomes "200611". The formatters are lenient by default, so an out-of-range
		// field such as month 13 rolls over instead of failing.
		return newShortYMFormat().format(newLongYMFormat().parse(longYM));
	}

	public static String toShortYMD(String longYMD) throws ParseException {
		return newShortYMDFormat().format(newLongYMDFormat().parse(longYMD));
	}

	public static String toShortHMS(String longHMS) throws ParseException {
		return newShortHMSFormat().format(newLongHMSFormat().parse(longHMS));
	}

	public static String toShortYMDHMS(String longYMDHMS) throws ParseException {
		return newShortYMDHMSFormat().format(
				newLongYMDHMSFormat().parse(longYMDHMS));
	}

	// 短转长
	public static String toLongYM(String shortYM) throws ParseException {
		return newLongYMFormat().format(newShortYMFormat().parse(shortYM));
	}

	public static String toLongYMD(String shortYMD) throws ParseException {
		return newLongYMDFormat().format(newShortYMDFormat().parse(shortYMD));
	}

	public static String toLongHMS(String shortHMS) throws ParseException {
		return newLongHMSFormat().format(newShortHMSFormat().parse(shortHMS));
	}

	/**
	 * Unlike the other converters, this one prints the stack trace of any failure and returns an
	 * empty string, so callers cannot tell bad input from a missing value.
	 */
	public static String toLongYMDHMS(String shortYMDHMS) {
		String time = "";
		try {
			time = newLongYMDHMSFormat().format(
					newShortYMDHMSFormat().parse(shortYMDHMS));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	public static String[] getShortYMs(String stringYear) {
		int year = Integer.parseInt(stringYear);
		String[] ym = new String[12];
		for (int i = 1; i <= 12; i++) {
			// The month is zero-padded but the year is not. "2006" yields "200601" through
			// "200612", and input that is not a number throws NumberFormatException.
			ym[i - 1] = year + (i < 10 ? ("0" + i) : ("" + i));
		}
		return ym;
	}

	public static String[][] getMonths() {
		String[][] months = new String[12][2];
		for (int i = 1, j = 0; i <= 12; i++, j++) {
			// Column 0 is the zero-padded month and column 1 the plain number, so row 0 is
			// {"01","1"} and row 11 is {"12","12"}.
			months[j][0] = i < 10 ? ("0" + i) : ("" + i);
			months[j][1] = "" + i;
		}
		return months;
	}

	public static boolean isLeapYear(int year) {
		// Gregorian rule: 2004 is a leap year (divisible by 4, not by 100), 1900 is not, and 2000
		// is (divisible by 400).
		return (year % 4 == 0 && year % 100 != 0)
				|| (year % 100 == 0 && year % 400 == 0);
	}

	/**
	 * 给定月取某个月的总天数
	 * 
	 * @param month
	 * 
	 */
	public static int getDays(int year, int month) {
		// The switch has no default, so any month outside 1..12 keeps this 31.
		int days = 31;
		switch (month) {
		case 1:
			days = 31;
			break;
		case 2:
			days = isLeapYear(year) ? 29 : 28;
			break;
		case 3:
			days = 31;
			break;
		case 4:
			days = 30;
			break;
		case 5:
			days = 31;
			break;
		case 6:
			days = 30;
			break;
		case 7:
			days = 31;
			break;
		case 8:
			days = 31;
			break;
		case 9:
			days = 30;
			break;
		case 10:
			days = 31;
			break;
		case 11:
			days = 30;
			break;
		case 12:
			days = 31;
			break;
		}
		return days;
	}

	// 短，如20030405
	public static int getDaysBetweenShortYMD(String startDate, String endDate)
			throws ParseException {
		SimpleDateFormat sdf = newShortYMDFormat();
		// Milliseconds are truncated to whole days, and the result is start minus end, so it is
		// positive when startDate is the later date: start "20061130" with end "20061101" gives
		// 29.
		long start = sdf.parse(startDate).getTime() / 1000 / 60 / 60 / 24;
		long end = sdf.parse(endDate).getTime() / 1000 / 60 / 60 / 24;
		return (int) (start - end);
	}

	// 长，如2003-04-05
	public static int getDaysBetweenLongYMD(String startDate, String endDate)
			throws ParseException {
		SimpleDateFormat sdf = newLongYMDFormat();
		long start = sdf.parse(startDate).getTime() / 1000 / 60 / 60 / 24;
		long end = sdf.parse(endDate).getTime() / 1000 / 60 / 60 / 24;
		return (int) (start - end);
	}

	/**
	 * 取得上个月的同日(注意参数)
	 *
	 */
	public static String getTheSameDayLastMonth(String date) throws Exception {
		// 当前月 
		String currMonth = date.substring(0, 6);
		// 上个月
		String lastMonth = getShortYMDiffMonth(currMonth, -1);

		// 当前月的月末日 
		String endDayOfCurrMonth = getEndDayOfMonth(currMonth); // 20061130
		// 上个月的月末日 
		String endDayOfLastMonth = getEndDayOfMonth(lastMonth);// 20060930

		// Example: "20060331" gives lastMonth "200602", endDayOfLastMonth "20060228" and lastday
		// 28. Day 31 is greater than 28, so the check below returns "20060228". The input must be
		// yyyyMMdd, because the first six and the seventh and eighth characters are cut out.
		int currday = Integer.parseInt(endDayOfCurrMonth.substring(6, 8));// 30
		// Example: "20061130" gives currday 30 and lastday 31. The date is the month end, but 30
		// >= 31 fails and day 30 is not greater than 31, so the result is "20061030".
		int lastday = Integer.parseInt(endDayOfLastMonth.substring(6, 8)); // 30

		// 当前 == 当前月的月末日 并且上个月不更长，或者上个月没有当前这一日
		if (date.equals(endDayOfCurrMonth) && currday >= lastday
				|| Integer.parseInt(date.substring(6, 8)) > lastday) {
			// 取得上个月的月末日
			return endDayOfLastMonth;
		} else {
			// 不是的话,按当前月的日来
			return lastMonth + date.substring(6, 8);
		}
	}

	/**
	 * 取得当前日期相差N月的日期
	 */
	public static String getShortYMDdiffMonth(int diffMonth) {
		// Differs from getShortYMDiffMonth by printing the day as well. The day is clamped to the
		// target month's length, so March 31 with -1 gives the last day of February.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, diffMonth);
		return newShortYMDFormat().format(c.getTime());
	}

	public static String calcuDate(String time) throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		Calendar cal = Calendar.getInstance();
		// Adds one second, carrying across minutes, days and years: "20061231235959" becomes
		// "20070101000000".
		cal.setTime(sdf.parse(time));
		cal.add(Calendar.SECOND, 1);
		return sdf.format(cal.getTime());

	}

	/**
	 * 时间差
	 * 
	 */
	public static long getDateDifference(String startTime, String endTime)
			throws Exception {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		Date now = df.parse(endTime);
		Date date = df.parse(startTime);
		// Whole minutes from startTime to endTime, truncated toward zero and negative when endTime
		// is earlier. A 90-second gap gives 1.
		long min = (now.getTime() - date.getTime()) / (60 * 1000);
		return min;
	}

	public static String getTime(int setYear, int monthOfYear, int dayOfMonth) {
		String year = "" + setYear;
		String month = "";
		String day = "";
		String time = "";
		// monthOfYear is zero-based like Calendar.MONTH, hence the +1. A dayOfMonth of 0 drops the
		// day: (2006, 10, 5) gives "20061105" and (2006, 10, 0) gives "200611".
		if (monthOfYear + 1 < 10) {
			month = "0" + (monthOfYear + 1);
		} else {
			month = "" + (monthOfYear + 1);
		}
		if (dayOfMonth == 0) {
			time = year + month;
		} else {
			if (dayOfMonth < 10) {
				day = "0" + dayOfMonth;
			} else {
				day = "" + dayOfMonth;
			}
			time = year + month + day;
		}
		return time;
	}

	/**
	 * Each call builds a new instance because SimpleDateFormat keeps mutable state and is not
	 * thread-safe. The parse-then-getCalendar methods also depend on owning their formatter.
	 */
	private static SimpleDateFormat newShortYMFormat() {
		return new SimpleDateFormat("yyyyMM");
	}

	private static SimpleDateFormat newShortYMDFormat() {
		return new SimpleDateFormat("yyyyMMdd");
	}

	private static SimpleDateFormat newShortHMSFormat() {
		return new SimpleDateFormat("HHmmss");
	}

	private static SimpleDateFormat newShortYMDHMSFormat() {
		return new SimpleDateFormat("yyyyMMddHHmmss");
	}

	private static SimpleDateFormat newLongYMFormat() {
		return new SimpleDateFormat("yyyy-MM");
	}

	private static SimpleDateFormat newLongYMDFormat() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}

	private static SimpleDateFormat newLongHMSFormat() {
		return new SimpleDateFormat("HH:mm:ss");
	}

	private static SimpleDateFormat newLongYMDHMSFormat() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 转换时间格式
	 * 
	 * @param msg
	 * @return
	 */
	public static String getStringDate(String msg) {
		// Pure slicing with no parsing: it needs at least 14 characters, or substring throws.
		// "20061130083005" becomes "2006-11-30 08:30:05".
		String time = msg.substring(0, 4) + "-" + msg.substring(4, 6) + "-"
				+ msg.substring(6, 8) + " " + msg.substring(8, 10) + ":"
				+ msg.substring(10, 12) + ":" + msg.substring(12, 14);
		return time;
	}

	public static String getTime() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		// Calendar.MONTH is zero-based, so +1 is needed; the result is the current yyyyMM, the
		// same as getShortYM.
		String date = year + ""
				+ (month < 10 ? "0" + month : Integer.valueOf(month));

		return date;
	}

	/**
	 * 日期减一月
	 * 
	 */
	public static String dateFormat(String datetime) {
		// 定义日期实例
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		// 先将日期转成时间，再减一月，再转成日期
		Date date = null;
		try {
			// Subtracts one month from a yyyyMM string, e.g. "200701" gives "200612";
			// getShortYMDif below does the same for any i.
			date = sdf.parse(datetime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar cl = Calendar.getInstance();
		cl.setTime(date);
		cl.add(Calendar.MONTH, -1);
		date = cl.getTime();
		return sdf.format(date);
	}

	public static String getShortYMDif(String datetime, int i) {
		// 定义日期实例
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		// 先将日期转成时间，再加i月，再转成日期
		Date date = null;
		try {
			date = sdf.parse(datetime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar cl = Calendar.getInstance();
		cl.setTime(date);
		cl.add(Calendar.MONTH, i);
		date = cl.getTime();
		return sdf.format(date);
	}

	/**
	 * 获得当前日期
	 * 
	 */
	public static String getShortYMD() {
		return newShortYMDFormat().format(new Date());
	}

	/**
	 * 获得日期
	 * 
	 * @return
	 */
	public static String getCurrentTime() {

		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");

		Date date = new Date();

		return f.format(date);

	}

	// 取得给定日期所在周七天的日期
	public static List<String> dateToWeek(String temp) {
		List<String> list = new ArrayList<String>();
		try {

			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			Calendar cal = Calendar.getInstance(); // 获得一个日历
			Date datet = sdf.parse(temp);

			cal.setTime(datet);

			System.out.println("要计算日期为:" + sdf.format(cal.getTime())); // 输出要计算日期

			// 判断要计算的日期是否是周日，如果是则减一天计算周六的，否则会出问题，计算到下一周去了

			int dayWeek = cal.get(Calendar.DAY_OF_WEEK);// 获得当前日期是一个星期的第几天

			// DAY_OF_WEEK is 1 for Sunday. Stepping Sunday back to Saturday keeps it in the
			// Monday-started week; without it the subtraction below would move forward into the
			// next week.
			if (1 == dayWeek) {
				cal.add(Calendar.DAY_OF_MONTH, -1);
			}

			cal.setFirstDayOfWeek(Calendar.MONDAY);// 设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一

			int day = cal.get(Calendar.DAY_OF_WEEK);// 获得当前日期是一个星期的第几天

			// DAY_OF_WEEK still counts 1=Sunday through 7=Saturday after setFirstDayOfWeek, and
			// MONDAY is 2, so this moves back to Monday. "20061105", a Sunday, becomes Saturday
			// (7), then 2-7 = -5 gives "20061030". The list then runs to "20061105".
			cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);// 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值

			System.out.println("所在周星期一的日期：" + sdf.format(cal.getTime()));

			list.add(sdf.format(cal.getTime()));

			cal.add(Calendar.DATE, 1);

			list.add(sdf.format(cal.getTime()));

			cal.add(Calendar.DATE, 1);

			list.add(sdf.format(cal.getTime()));

			cal.add(Calendar.DATE, 1);

			list.add(sdf.format(cal.getTime()));

			cal.add(Calendar.DATE, 1);

			list.add(sdf.format(cal.getTime()));

			cal.add(Calendar.DATE, 1);

			list.add(sdf.format(cal.getTime()));

			cal.add(Calendar.DATE, 1);

			list.add(sdf.format(cal.getTime()));
		} catch (Exception e) {

		}
		// Exceptions are swallowed, so a bad input returns an empty or partial list instead of
		// throwing.
		return list;
	}

	// 转换时间格式
	public static String changeTime(String time) {
		try {

			// 转换现有格式

			SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");

			// 转换成的新格式
			SimpleDateFormat t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			Date date = f.parse(time);

			time = t.format(date);
		} catch (Exception e) {

		}

		// If parsing fails, the original string is returned unchanged.
		return time;
	}

	public static String getWeek(String pTime) {
		String Week = "";

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			// Input must be yyyy-MM-dd. On a parse failure the empty string is returned; otherwise
			// exactly one check below matches, e.g. "2006-11-05" gives "星期天".
			c.setTime(format.parse(pTime));
		} catch (ParseException e) {

			e.printStackTrace();
			return Week;
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			Week += "星期天";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 2) {
			Week += "星期一";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 3) {
			Week += "星期二";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 4) {
			Week += "星期三";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 5) {
			Week += "星期四";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 6) {
			Week += "星期五";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 7) {
			Week += "星期六";
		}
		return Week;
	}

}
