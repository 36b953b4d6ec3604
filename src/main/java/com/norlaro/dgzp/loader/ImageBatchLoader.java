/*
 * Uses TextLoadTask's machinery. doInBackground walks the URLs in order, caching each one and then
 * publishing it, so the progress callbacks reach the main thread in the same order.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;

/**
 * Downloads a page's images into the cache; the listener hears of each image as it arrives
 * (onLoaded(url)) and of the whole batch at the end.
 */
public class ImageBatchLoader extends TextLoadTask {

	public ImageBatchLoader(Context context, LoadListener listener) {
		super(context, listener);
	}

	@Override
	protected String doInBackground(String... urls) {
		for (String url : urls) {
			cacheImage(url);
			publishProgress(url);
		}
		// The value is returned whenever the loop ends; nothing here checks how each image fared.
		return "success";
	}

	@Override
	protected void onProgressUpdate(String... urls) {
		if (listener != null) {
			// Each publishProgress call passes exactly one URL, so urls[0] is that image.
			listener.onLoaded(urls[0]);
		}
	}
}
