/*
 * Fades an image in over 500 ms the first time its URL finishes loading; later loads of the same
 * URL, such as in recycled rows, show it without animation.
 */
package com.norlaro.dgzp.businessconsulting;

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
     * Static, so the record is shared by all instances; entries are only added, and a load with no
     * bitmap adds none.
     */
    static final List<String> animatedUrls = Collections.synchronizedList(new LinkedList());

    ImageFadeInListener() {
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !animatedUrls.contains(url);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                animatedUrls.add(url);
            }
        }

    }
}
