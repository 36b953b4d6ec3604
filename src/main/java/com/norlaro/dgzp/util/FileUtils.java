/*
 * Returns a regular file's length in bytes, or -1 for an empty path, a missing file or a
 * directory; an empty file gives 0.
 */
package com.norlaro.dgzp.util;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具类
 * 
 */
public class FileUtils {

	/**
	 * 根据文件路径获取文件长度
	 * 
	 * @param fullpath
	 *            文件路径
	 * @return
	 */
	public static long getFileSize(String fullpath) {
		if (!TextUtils.isEmpty(fullpath)) {
			File file = new File(fullpath);
			if (file.exists() && file.isFile()) {
				return file.length();
			}
		}

		return -1;
	}
}
