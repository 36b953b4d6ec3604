/*
 * Wraps the default SharedPreferences for string values and adds three helpers: a connectivity
 * check, a persistent device id and a downsampling image decoder.
 */
package com.norlaro.dgzp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.UUID;

/**
 * 偏好设置存取，以及图片解码、设备标识等小工具
 */
public class PrefUtil {

	/** 图片解码的最大边长 */
	private static final int MAX_BITMAP_SIZE = 800;

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously; its boolean result is dropped.
		prefs(context).edit().putString(key, value).commit();
	}

	/**
	 * @return 保存的值，没有时为空字符串
	 */
	public static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	/**
	 * 有网络连接时才在启动页预加载数据
	 */
	public static boolean shouldPreload(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both count as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 设备标识。应用已不能读取IMEI，用ANDROID_ID，没有时用一次生成并保存的UUID
	 */
	public static String getImei(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// When ANDROID_ID is empty, a 32-character hex UUID is made once and stored under "imei",
		// so later calls return the same value.
		if (id == null || id.length() == 0) {
			id = getString(context, "imei");
			if (id.length() == 0) {
				id = UUID.randomUUID().toString().replace("-", "");
				putString(context, "imei", id);
			}
		}
		return id;
	}

	/**
	 * 按比例缩小解码相册里的图片，避免内存溢出
	 */
	public static Bitmap decodeBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode reads only the dimensions, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Doubles the sample size until both sides fit within 800; for 3000×2000, size 4 gives
		// 750×500.
		while (options.outWidth / sampleSize > MAX_BITMAP_SIZE || options.outHeight / sampleSize > MAX_BITMAP_SIZE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
