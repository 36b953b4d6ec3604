/*
 * Fades an image in over 500 ms only the first time its URI finishes loading. Later loads of that
 * URI, such as a row scrolled back into view, appear without animation.
 */
package com.norlaro.dgzp.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInOnceImageListener extends SimpleImageLoadingListener {
    /**
     * Static and synchronized, so every instance shares one record. It gains one entry for each
     * new URI, is never cleared here, and contains scans it linearly.
     */
    static final List<String> loadedUris 
                                = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap leaves the URI unrecorded, so a later successful load still fades in.
		if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstTimeShown = !loadedUris.contains(imageUri);
            if (firstTimeShown) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUris.add(imageUri);
            }
        }
	}

}
