/*
 * Keeps Volley's decoded bitmaps in memory by URL, evicting the least recently used once their
 * byte total passes an eighth of the heap limit.
 */
package com.norlaro.dgzp.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * Volley图片加载的内存缓存
 */
public class BitmapCache implements ImageCache {

	private final LruCache<String, Bitmap> cache;

	public BitmapCache() {
		// 最多用可用内存的八分之一，按字节计
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		cache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Counted in bytes to match the byte-based limit; a 1080×1920 ARGB_8888 bitmap
				// counts 4320 × 1920 = 8,294,400.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
