/*
 * Image-loader listener for SearchActivity thumbnails that fades in an image the first time its
 * URI finishes loading, and shows later loads of the same URI with no animation.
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

class SearchImageLoadingListener extends SimpleImageLoadingListener {

    /**
     * Static and shared by every instance; the shown code only ever adds URIs, and the list is
     * wrapped so each call is synchronized.
     */
    static final List<String> loadedImageUris = Collections
            .synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        // A null bitmap skips both the fade and the record, so the URI can still fade in after a
        // later success.
        if (loadedBitmap != null) {
            ImageView imageView = (ImageView) view;
            // A linear scan of the LinkedList over every URI recorded so far.
            boolean firstDisplay = !loadedImageUris.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedImageUris.add(imageUri);
            }
        }
    }
}
