/*
 * Image-loading callback that fades an image in over 500 ms the first time its URI finishes
 * loading, then records that URI so later loads of it show without animation. The record is a
 * static synchronized list, so all instances share it.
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

/**
 * 显示图片的监听事件
 *
 */
class FadeInImageListener extends SimpleImageLoadingListener {
	
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A failed or empty decode gives no bitmap, so nothing is animated or recorded for that
        // URI.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            // The lookup scans the list linearly, and entries are never removed, so a URI stays
            // marked for the life of the process.
            boolean firstDisplay = !displayedImages.contains(imageUri);
            if(firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedImages.add(imageUri);
            }
        }
    }

    static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
}
