/*
 * Exposes openImage to page JavaScript through @JavascriptInterface. It starts the image activity
 * with the given URL in the "imageUrl" extra.
 */
package com.norlaro.dgzp.content;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.norlaro.dgzp.activity.NewsDetailImageActivity;

public class JsImageBridge {

    private Activity activity;

    public JsImageBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openImage(String img) {
        // Nothing is started when no activity was given or it is already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, NewsDetailImageActivity.class);
        intent.putExtra("imageUrl", img);
        activity.startActivity(intent);
    }

}
