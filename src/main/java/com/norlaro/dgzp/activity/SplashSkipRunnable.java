package com.norlaro.dgzp.activity;

import android.app.Activity;
import android.content.Intent;

class SplashSkipRunnable implements Runnable {

    SplashSkipRunnable() {
    }

    // Shows the next splash image, or opens the main screen after the last one
    @Override
    public void run() {
        // skipFlag is the index of the image on screen and startState is the image count. With 3
        // images it moves 0→1→2, then at 2 it resets and opens FrameActivity.
        if (StartActivity.skipFlag != StartActivity.startState - 1) {
            StartActivity.skipFlag++;
            StartActivity.imageLoader.displayImage(StartActivity.splashList.get(StartActivity.skipFlag).Image,
                    StartActivity.logoImage, StartActivity.displayOptions,
                    new SplashImageLoadingListener());
        } else {
            // Reset so a later splash starts again at the first image.
            StartActivity.skipFlag = 0;
            Intent intent = new Intent(StartActivity.appContext, FrameActivity.class);
            // appContext is cast to Activity below, so it must hold the StartActivity instance,
            // not the application context.
            StartActivity.appContext.startActivity(intent);
            ((Activity) StartActivity.appContext).finish();
        }
    }
}
