/*
 * Static helpers that build boundary timestamps as strings: the start or end of the current day,
 * week or month, of a given month, or of the previous month. They also convert between millisecond
 * timestamps, second timestamps and formatted strings, and count whole days between dates. Every
 * formatter is created per call with the shared Chinese locale. The current moment comes from
 * Calendar.getInstance in the default time zone.
 */
package tw.solvetro.android.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

/**
 * 日期工具类
 */
public class DateUtils
{
	private static Locale locale = Locale.CHINESE;
	public static final int Type_Day_Begin = 1; // 当天开始时间
	public static final int Type_Day_End = 2; // 当天结束时间
	public static final int Type_Week_Begin = 3; // 本周开始时间
	public static final int Type_Week_End = 4; // 本周结束时间
	public static final int Type_Month_Begin = 5; // 本月开始时间
	public static final int Type_Month_End = 6; // 本月结束时间

	/**
	 * month is 1-based. Month_Begin gives day 1 at 00:00:00. Every other type gives the month's
	 * last day at 23:59:59: Calendar's 0-based index for `month` is the next month, and its day 0
	 * rolls back one day. E.g. month 2 in a leap year yields February 29.
	 */
	public static String getDate(int year,int month,int type){

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",locale);
		Calendar calendar = Calendar.getInstance();
		if (Type_Month_Begin == type){
			calendar.set(year,month - 1,1,0,0,0);
		}else{
			calendar.set(year,month,0,23,59,59);
		}
		return format.format(calendar.getTime());
	}


	public static String getDate(int type)
	{
		String str = "";
		// Uses slashes, unlike the dashed format of the year/month overload; unknown types return
		// an empty string.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", locale);
		Calendar calendar = Calendar.getInstance();

		switch (type)
		{
			// 当天开始时间
			case Type_Day_Begin:
				str = sdf.format(calendar.getTime());
				str += " 00:00:00";
				Log.e("getDate", str);
				break;
			// 当天结束时间
			case Type_Day_End:
				str = sdf.format(calendar.getTime());
				str += " 23:59:59";
				Log.e("getDate", str);
				break;
			// 本周开始时间
			case Type_Week_Begin:
				// DAY_OF_WEEK is 1 for Sunday and 2 for Monday, so this moves to Monday. Wednesday
				// (4) moves by -2. Sunday (1) moves by -6, to the preceding Monday.
				calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
				str = sdf.format(calendar.getTime());
				str += " 00:00:00";
				Log.e("getDate", str);
				break;
			// 本周结束时间
			case Type_Week_End:
				calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
				// From Monday, six days on is Sunday, the week's last day.
				calendar.add(Calendar.DATE, 6);
				str = sdf.format(calendar.getTime());
				str += " 23:59:59";
				Log.e("getDate", str);
				break;
			// 本月开始时间
			case Type_Month_Begin:
				calendar.set(Calendar.DATE, 1);
				str = sdf.format(calendar.getTime());
				str += " 00:00:00";
				Log.e("getDate", str);
				break;
			// 本月结束时间
			case Type_Month_End:
				// Moving to day 1 before adding a month avoids clamping; from the 31st, one month
				// on could land on a shorter month's end. Stepping back one day then gives this
				// month's last day.
				calendar.set(Calendar.DATE, 1);
				calendar.add(Calendar.MONTH, 1);
				calendar.add(Calendar.DATE, -1);
				str = sdf.format(calendar.getTime());
				str += " 23:59:59";
				Log.e("getDate", str);
				break;
			default:
				str = "";
				break;
		}

		return str;
	}

	// 将传递进来的日期上个月的1号
	public static String getFirstDay(Date date)
	{
		String str = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", locale);
		Calendar calendar = Calendar.getInstance();
		// One month back, then day 1: any date in March yields the first of February at 00:00:00.
		calendar.setTime(date);
		calendar.add(Calendar.MONTH, -1);
		Date getMonth = calendar.getTime();
		GregorianCalendar dateMon = (GregorianCalendar) Calendar.getInstance();
		dateMon.setTime(getMonth);
		dateMon.set(Calendar.DATE, 1);
		Date theDate = dateMon.getTime();
		// 上月第一天
		str = sdf.format(theDate);
		str += " 00:00:00";
		return str;
	}

	// 将传递进来的日期上个月的最后一天
	public static String getLastDay(Date date)
	{
		String str = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", locale);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Subtracting and re-adding a month leaves the input's month; any clamped day is reset to
		// 1 next. The result is the last day of the month before the input.
		calendar.add(Calendar.MONTH, -1);
		calendar.add(Calendar.MONTH, 1);
		calendar.set(Calendar.DATE, 1);// 把日期设置为当月第一天
		calendar.add(Calendar.DATE, -1);// 日期回滚一天，也就是上月最后一天
		str = sdf.format(calendar.getTime());
		str += " 23:59:59";
		return str;
	}

	/**
	 * 获得length位随机数
	 */
	public static String getRandom(int length)
	{
		if (length <= 0)
			return "";
		String ns = "";
		for (int i = 0; i < length; i++)
		{
			// length of 0 or less returns an empty string.
			ns += new Random().nextInt(10);
		}
		return ns;
	}

	public static String getTime(String pattern){
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat(pattern,locale);
		return format.format(date);
	}

	/**
	 * 13位时间戳转字符串
	 */
	public static String convert13TimeStampToDateString(long timeStamp,String pattern){

		SimpleDateFormat format = new SimpleDateFormat(pattern,locale);
		return format.format(new Date(timeStamp));
	}

	/**
	 * 13位时间戳转10位时间戳
	 */
	public static long convert13TimeStampTo10TimeStamp(long timeStamp){
		// Integer division drops the milliseconds; e.g. 1234567 becomes 1234.
		return timeStamp / 1000;
	}

	public static long convertDateStringTo13TimeStamp(String date,String pattern){

		long firstTime = 0;

		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern,locale);
			Date firstDate = format.parse(date);
			// A parse failure is printed and 0 is returned.
			firstTime = firstDate.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return firstTime;
	}

	/**
	 * 转化时间格式
	 *
	 */
	public static String ConvertTime(String inputTime,String inputPattern,String outPutPattern){
		String timeFormat = "";

		if (BaseUtils.isEmpty(inputTime)) {
			return timeFormat;
		}

		SimpleDateFormat SDF = new SimpleDateFormat(outPutPattern,locale);
		SimpleDateFormat format = new SimpleDateFormat(inputPattern,locale);
		try {
			timeFormat = SDF.format(format.parse(inputTime));
		} catch (Exception e) {
			Log.e("转化错误", e.getMessage());
			// On a parse failure the fixed epoch string is formatted instead. It matches its own
			// pattern, so the recursion stops after one call.
			timeFormat = ConvertTime("1970/01/01 00:00:00","yyyy/MM/dd HH:mm:ss",outPutPattern);
		}

		return timeFormat;

	}

	/**
	 * 获得两个日期的间隔天数
	 *
	 */
	public static int getGapCount(Date startDate, Date endDate)
	{
		int days = 0;
		Calendar fromCalendar = Calendar.getInstance();
		fromCalendar.setTime(startDate);
		fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
		fromCalendar.set(Calendar.MINUTE, 0);
		fromCalendar.set(Calendar.SECOND, 0);
		fromCalendar.set(Calendar.MILLISECOND, 0);

		Calendar toCalendar = Calendar.getInstance();
		toCalendar.setTime(endDate);
		toCalendar.set(Calendar.HOUR_OF_DAY, 0);
		toCalendar.set(Calendar.MINUTE, 0);
		toCalendar.set(Calendar.SECOND, 0);
		toCalendar.set(Calendar.MILLISECOND, 0);
		// Both dates are moved to midnight, so only calendar days count, and rounding absorbs 23-
		// or 25-hour days. E.g. 23:00 to 01:00 the next day gives 1; an end before the start gives
		// a negative count.
		days = (int) Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (double) (1000 * 60 * 60 * 24));

		return days;
	}
}
