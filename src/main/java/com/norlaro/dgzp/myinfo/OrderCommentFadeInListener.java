/*
 * Fades each image in only on its first successful load, keyed by URI. The record is a static list
 * shared by all instances of this class and separate from the other fade-in listeners' lists.
 */
package com.norlaro.dgzp.myinfo;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Image load and Animation simpled listener
 */

class OrderCommentFadeInListener extends SimpleImageLoadingListener {

	/**
	 * 已加载的图片缓存队列
	 */
	static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());


	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap)
	{
		// A null bitmap leaves the URI unrecorded, so a later load can still fade in.
		if (loadedBitmap != null)
		{
			// The cast requires the loader to display into an ImageView; any other view type
			// throws ClassCastException.
			ImageView imageView = (ImageView) view;

			boolean firstDisplay = !loadedUrls.contains(imageUri); //判断是否是第一次显示

			if (firstDisplay) {

				FadeInBitmapDisplayer.animate(imageView, 500);//渐入动画显示方式
				loadedUrls.add(imageUri);                     //记录已加载的图片
			}
		}
	}


}// end class
