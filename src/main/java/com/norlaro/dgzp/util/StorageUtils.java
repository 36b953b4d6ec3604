package com.norlaro.dgzp.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储工具类
 */
public class StorageUtils {
	
    /** Returns the application cache directory path, ending with a separator.
     * 
     * @param context Application context
     * @return Cache directory path, or null if context is null.
     */
	public static String getCacheDirectory(Context context)
	{
		// The path ends with a separator. Returns null when context is null.
		return getDirectory(context, "cache");
	}
	
	/**
	 * 获取存储目录
	 * @param context
	 * @param directoryName
	 * @return
	 */
	public static String getDirectory(Context context, String directoryName)
	{
		String dir = null;
		
		StringBuilder path = new StringBuilder();

		if (context != null)
		{
			// Without mounted external storage, the internal cache dir is used for "cache" and the
			// files dir for any other name.
			if(!isExternalStorageMounted())
			{
				if(directoryName.equals("cache"))
				{
					path.append(context.getCacheDir()).append(File.separator);
				}
				else
				{
					path.append(context.getFilesDir()).append(File.separator);
				}
			}
			else
			{
				File externalCacheFile = directoryName.equals("cache") ? context.getExternalCacheDir() : context.getExternalFilesDir(null);
				// The external dir lookup can return null. In that case the path is built by hand
				// under Android/data/<package>.
				if(externalCacheFile != null)
				{
					path.append(externalCacheFile.getAbsolutePath()).append(File.separator);
				}
				else
				{
					// This path ends in "/" followed by File.separator, e.g. ".../cache//".
					path.append(Environment.getExternalStorageDirectory().getPath()).append("/Android/data/")
					.append(context.getPackageName()).append("/").append(directoryName).append("/").append(File.separator).toString();
				}
			}
			
			dir = path.toString();
		}
		
		return dir;
	}
	
	/** Returns <b>true</b> if external storage is mounted. */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
}
