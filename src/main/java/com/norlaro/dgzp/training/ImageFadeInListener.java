/*
 * Universal Image Loader listener that fades an image in over 500 ms the first time its URI
 * finishes loading. Later loads of the same URI appear without animation.
 */
package com.norlaro.dgzp.training;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class ImageFadeInListener extends SimpleImageLoadingListener {

    /**
     * Shared by every instance and synchronized. URIs are only ever added, so the list grows with
     * each distinct image shown.
     */
    static final List<String> displayedImageUris = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedImageUris.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedImageUris.add(imageUri);
            }
        }
    }
}
