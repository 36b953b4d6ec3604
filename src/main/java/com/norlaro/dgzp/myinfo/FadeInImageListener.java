/*
 * Fades in each image the first time its URL finishes loading and skips the animation on later
 * loads of the same URL. The remembered URLs are held in a static list, so they are shared by
 * every instance and last for the whole process.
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

class FadeInImageListener extends SimpleImageLoadingListener {

    /**
     * Synchronized because loads can complete on different threads; it only grows, one entry per
     * distinct URL.
     */
    static final List<String> animatedUrls = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String url, View view, Bitmap loadedBitmap) {
        if (loadedBitmap != null) {
            ImageView imageView = (ImageView) view;
            // The contains check and the add are two separate calls, so two loads of one URL
            // finishing together can both animate.
            boolean firstDisplay = !animatedUrls.contains(url);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                animatedUrls.add(url);
            }
        }
    }
}
