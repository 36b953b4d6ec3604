/*
 * Base for tasks whose result is a String and whose caller is a LoadListener. onLoadStart fires on
 * the calling thread before submission. After a run that was not cancelled, onLoaded or onError is
 * picked by the success flag. Subclasses also get fetch, for text through ApiClient, and
 * cacheImage, which stores an image at the cache path derived from its URL.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.norlaro.dgzp.net.ApiClient;
import com.norlaro.dgzp.util.DateUtils;
import com.norlaro.dgzp.util.FileUtils;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class TextLoadTask extends BaseAsyncTask<String, String, String> {
	protected Context context = null;
	protected LoadListener listener = null;
	protected Exception exception = null;
	protected boolean success = true;
	protected boolean fromCache = false;

	public TextLoadTask(Context context, LoadListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onLoadStart();
		}
	}

	protected void onPostExecute(String json) {
		super.onPostExecute(json);

		if (isCancelled()) {
			return;
		}

		if (success) {
		}

		if (listener == null) {
			return;
		}

		if (success) {
			listener.onLoaded(json, success, fromCache);
		} else {
			listener.onError(exception);
		}
	}

	protected boolean equalsNonEmpty(String str1, String str2) {
		if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
			return false;
		}
		return str1.equals(str2);
	}

	protected String fetch(String url) throws IOException {
		return ApiClient.getString(context, url, null);
	}

	/**
	 * Downloads an image into its cache file (DateUtils.getCacheFilePath) unless a non-empty copy
	 * is already there.
	 */
	protected void cacheImage(String image_url) {
		String path = DateUtils.getCacheFilePath(this.context, image_url);
		File file = new File(path);

		// download only when the cached file is missing or empty
		boolean network = false;
		// A missing file is first created empty; if that creation fails, the FileOutputStream
		// below still tries to create the file.
		if (!file.exists()) {
			network = true;
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// An existing zero-byte file, such as one left when an earlier download failed after
			// creation, is fetched again.
			network = FileUtils.getFileSize(path) == 0;
		}

		if (!network) {
			return;
		}

		InputStream inStream = null;
		FileOutputStream outStream = null;
		// Any download or write error is only printed: the caller sees no failure, and success is
		// left unchanged.
		try {
			inStream = ApiClient.getStream(context, image_url, null);
			outStream = new FileOutputStream(file);
			IoUtils.copyStream(inStream, outStream, null);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Both streams are closed on every path, the output stream first.
			IoUtils.closeSilently(outStream);
			IoUtils.closeSilently(inStream);
		}
	}
}
