/*
 * Date helpers for the news list, plus two read-state markers and a cache path builder. Dates
 * travel as yyyyMMdd strings: previousDay and nextDay parse one, shift it by a day with Calendar,
 * and format it back. The read-state methods set the is_read flag on NewsEntity items in place,
 * using the read ids kept by the application's news-read DAO.
 */
package com.norlaro.dgzp.util;

import android.content.Context;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.NewsListEntity.NewsEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期数据处理辅助类
 * 
 */
public class DateUtils {
	/**
	 * 格式化日期为MM月dd日 E(周几)
	 * 
	 * @param date
	 * @return 如果日期是当前日期，则返回listview_hotnews字符串
	 */
	public static String formatDateTitle(Context context, String date) {
		String now = DateTimeUtils.formatNow("MM月dd日");
		String currentDate = DateTimeUtils.reformat(date, "yyyyMMdd", "MM月dd日");
		String week = DateTimeUtils.getWeekday(DateTimeUtils.parseReformatted(date, "yyyyMMdd", "MM月dd日"));
		// Only the month and day strings are compared; on a match, the hot-news string is returned
		// instead of the date and weekday.
		return now.equals(currentDate) ? context.getString(R.string.listview_hotnews)
				: currentDate + " " + week;
	}

	/**
	 * 获取前一天日期
	 * 
	 * @param date
	 *            当前日期
	 * @return
	 */
	public static String previousDay(String date) {
		java.util.Date firstDate = DateTimeUtils.parseDate(date, "yyyyMMdd");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",
				Locale.getDefault());
		Calendar gc = Calendar.getInstance();
		gc.setTime(firstDate);
		// Calendar.add carries into month and year, so the first day of a year yields the last day
		// of the year before.
		gc.add(Calendar.DAY_OF_YEAR, -1);
		return sdf.format(gc.getTime());
	}

	/**
	 * 获取下一天日期
	 * 
	 * @param date
	 *            当前日期
	 * @return
	 */
	public static String nextDay(String date) {
		java.util.Date firstDate = DateTimeUtils.parseDate(date, "yyyyMMdd");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",
				Locale.getDefault());
		Calendar gc = Calendar.getInstance();
		gc.setTime(firstDate);
		gc.add(Calendar.DAY_OF_YEAR, 1);
		return sdf.format(gc.getTime());
	}

	/**
	 * 获取已读列表并标记新闻列表的已读状态
	 * 
	 * @param list
	 *            新闻列表
	 */
	public static void markReadStates(ArrayList<NewsEntity> list) {
		if (list == null || list.isEmpty())
			return;
		ArrayList<String> readIds = ZhihuApplication.getNewsReadDao().getReadIds();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			// Each item is set to true or false, so flags from an earlier pass are overwritten.
			// The id is turned into a string before it is looked up in readIds.
			list.get(i).is_read = readIds.contains(String.valueOf(list.get(i).id));
		}
	}

	/**
	 * 标记新闻列表中某条新闻的已读状态
	 * 
	 * @param list
	 *            新闻列表
	 * @param news
	 *            已读新闻
	 */
	public static void markRead(ArrayList<NewsEntity> list, NewsEntity news) {
		if (list == null || list.isEmpty() || news == null)
			return;
		int size = list.size();
		for (int i = 0; i < size; i++) {
			// Every entry with a matching id is marked, not just the first, and this method only
			// ever sets the flag to true.
			if (news.id == list.get(i).id) {
				list.get(i).is_read = true;
			}
		}
	}
	
	/**
	 * 获得缓存文件存储路径 
	 * @param context 
	 * @param param 
	 * 		  参数
	 * @return
	 */
	public static String getCacheFilePath(Context context,String param){
		// The cache directory path ends in a separator, and the MD5 of param gives a 32-character
		// hex file name. Equal params therefore map to the same .bin file.
		return StorageUtils.getCacheDirectory(context)+Md5Util.md5(param)+".bin";
	}
}
