/*
 * Image-loading callback that fades a bitmap in only the first time its URI is shown in the
 * process; later displays of the same URI appear without animation.
 */
package com.norlaro.dgzp.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

//如果是第一次显示就动画显示，否则就不动画显示
class FadeInImageLoadingListener extends SimpleImageLoadingListener {
	/**
	 * Shared by all instances and synchronized for use from loader threads; it grows with each
	 * distinct URI and nothing here clears it.
	 */
	static final List<String> shownUrls = Collections.synchronizedList(new LinkedList<String>());
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// A null bitmap is skipped and its URI is not recorded, so a later successful load still
		// fades in.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !shownUrls.contains(imageUri);
			if (firstDisplay) {
				// The fade lasts 500 ms.
				FadeInBitmapDisplayer.animate(imageView, 500);
				shownUrls.add(imageUri);
			}
		}
	}
}
