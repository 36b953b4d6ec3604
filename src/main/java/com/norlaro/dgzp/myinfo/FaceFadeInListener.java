/*
 * Fades an image in the first time its URI finishes loading and shows later loads of it without
 * animation. The URIs already seen are kept in a static list shared by every instance.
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

//渐变效果加载图片
class FaceFadeInListener extends SimpleImageLoadingListener {
    /**
     * Static, so the record lasts for the process's life, not for one view or screen. The list is
     * synchronized because loading callbacks may arrive from different places.
     */
    static final List<String> listedImages = Collections.synchronizedList(new LinkedList<String>());
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap is not recorded, so a later successful load of the same URI still fades
        // in.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !listedImages.contains(imageUri);
            if (firstDisplay) {
                // The fade lasts 500 milliseconds.
                FadeInBitmapDisplayer.animate(imageView, 500);
                listedImages.add(imageUri);
            }
        }
    }
}
