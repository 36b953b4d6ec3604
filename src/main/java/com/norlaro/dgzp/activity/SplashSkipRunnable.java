package com.norlaro.dgzp.activity;

import android.app.Activity;
import android.content.Intent;

class SplashSkipRunnable implements Runnable {

    SplashSkipRunnable() {
    }

    // Shows the next splash image, or opens the main screen after the last one
    @Override
    public void run() {
        // splashIndex is the index of the image on screen and splashCount is the image count. With 3
        // images it moves 0→1→2, then at 2 it resets and opens FrameActivity.
        if (StartActivity.splashIndex != StartActivity.splashCount - 1) {
            StartActivity.splashIndex++;
            StartActivity.imageLoader.displayImage(StartActivity.splashList.get(StartActivity.splashIndex).Image,
                    StartActivity.logoImage, StartActivity.displayOptions,
                    new SplashImageLoadingListener());
        } else {
            // Reset so a later splash starts again at the first image.
            StartActivity.splashIndex = 0;
            Intent intent = new Intent(StartActivity.appContext, FrameActivity.class);
            // appContext is cast to Activity below, so it must hold the StartActivity instance,
            // not the application context.
            StartActivity.appContext.startActivity(intent);
            ((Activity) StartActivity.appContext).finish();
        }
    }
}
