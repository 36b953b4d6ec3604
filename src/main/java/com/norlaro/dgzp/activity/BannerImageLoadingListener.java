/*
 * Fades a banner image in over 500 ms the first time its URL finishes loading, keeping shown URLs
 * in a static list that all instances share.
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

class BannerImageLoadingListener extends SimpleImageLoadingListener {

	static final List<String> displayedImageUrls = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if(loadedImage != null) {
			ImageView imageView = (ImageView) view;
			// Null bitmaps are skipped, and a later completion of the same URL in any instance
			// gets no animation; the view must be an ImageView or the cast throws.
			boolean firstDisplay = !displayedImageUrls.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImageUrls.add(imageUri);
			}
		}
	}
}
