/*
 * Fades an image in over 500 milliseconds the first time its URI finishes loading, and lets later
 * loads of the same URI appear without the animation. One static list, shared by every instance,
 * records the URIs already shown.
 */
package com.norlaro.dgzp.legaladvice;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class ImageLoadingFadeListener extends SimpleImageLoadingListener {

    static final List<String> loadedUrls  = Collections.synchronizedList(
            new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A failed or empty load leaves both the view and the list untouched, so that URI can
        // still fade in on a later successful load.
        if (loadedImage != null) {
            ImageView imgView = (ImageView) view;
            boolean firstDisplay = !loadedUrls.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imgView, 500);
                loadedUrls.add(imageUri);
            }
        }
    }
}
