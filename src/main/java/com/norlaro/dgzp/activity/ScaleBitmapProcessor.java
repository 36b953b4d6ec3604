/*
 * Universal Image Loader post-processor that resizes every decoded bitmap to the fixed width and
 * height given at construction, without keeping its aspect ratio.
 */
package com.norlaro.dgzp.activity;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

class ScaleBitmapProcessor implements BitmapProcessor {
    private final int width;
    private final int height;

    ScaleBitmapProcessor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        // Filter false means no bilinear filtering; an 800×600 image with a 1080×1920 target comes
        // out exactly 1080×1920, stretched.
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }
}
