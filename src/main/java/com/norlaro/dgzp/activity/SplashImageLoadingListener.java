package com.norlaro.dgzp.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Drives the splash loading indicator and schedules the next slide once an image has arrived or
 * failed.
 */
class SplashImageLoadingListener extends SimpleImageLoadingListener {

    static final List<String> loadedImageUris =
            Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        StartActivity.showLoading();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The fail image is on screen in its place, so the splash goes on as after a loaded one.
        StartActivity.hideLoading();
        StartActivity.skipButton.setVisibility(View.VISIBLE);
        StartActivity.handler.postDelayed(StartActivity.skipRunnable, 3000L);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        // A null bitmap leaves the indicator and skip button as they are.
        if (loadedBitmap != null) {
            ImageView imageView = (ImageView) view;
            // Fades in only the first time a URI is shown, so a repeated image does not animate
            // again.
            boolean firstDisplay = !loadedImageUris.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedImageUris.add(imageUri);
            }
            StartActivity.hideLoading();
            // The skip button appears only once an image is actually on screen.
            StartActivity.skipButton.setVisibility(View.VISIBLE);
            // Move on to the next splash image after three seconds
            StartActivity.handler.postDelayed(StartActivity.skipRunnable, 3000L);
        }
    }

}
