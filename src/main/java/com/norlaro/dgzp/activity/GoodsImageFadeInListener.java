/*
 * Fades in a loaded image the first time its URI completes, and shows later loads of the same URI
 * without animation.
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

class GoodsImageFadeInListener extends SimpleImageLoadingListener {

	/**
	 * Static, so the record of shown URIs is shared by every instance and lasts as long as the
	 * class is loaded.
	 */
	final static List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		 if ( loadedImage != null)
		 {
			 ImageView imageView = (ImageView)view;
			 boolean firstDisplay = !displayedUris.contains(imageUri);
			 if (firstDisplay) {
				 FadeInBitmapDisplayer.animate(imageView,500);
				 displayedUris.add(imageUri);
			 }
		 }
	}
}
