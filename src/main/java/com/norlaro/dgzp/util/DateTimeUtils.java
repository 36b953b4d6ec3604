/*
 * Formats and parses date text with SimpleDateFormat, building a new formatter on every call so no
 * formatter is shared between threads. parseDate underlies both reformat and parseReformatted, and
 * it turns unparsable text into the current time.
 */
package com.norlaro.dgzp.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式转换
 */
public class DateTimeUtils {

	public static String formatNow(String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
	}

	/**
	 * 把from格式的日期文本转成to格式
	 */
	public static String reformat(String date, String from, String to) {
		// Unparsable input gives the current time in the to pattern rather than an error.
		return new SimpleDateFormat(to, Locale.getDefault()).format(parseDate(date, from));
	}

	/**
	 * 按from格式解析日期；不经过to格式，以免丢掉年份
	 */
	public static Date parseReformatted(String date, String from, String to) {
		return parseDate(date, from);
	}

	/**
	 * @return 周几，如“周一”
	 */
	public static String getWeekday(Date date) {
		return new SimpleDateFormat("E", Locale.CHINA).format(date);
	}

	/**
	 * @return 解析不了时为当前时间
	 */
	public static Date parseDate(String date, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return new Date();
		}
	}
}
