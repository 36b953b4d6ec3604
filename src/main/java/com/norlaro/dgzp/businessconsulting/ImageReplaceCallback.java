/*
 * Tells the fragment's WebView to swap in images once a loader reports a finished download: one
 * image by its path, or all of them at once. Nothing runs once the fragment is no longer attached.
 * From KitKat on, scripts go through evaluateJavascript with a result callback, while older
 * versions load a javascript: URL instead.
 */
package com.norlaro.dgzp.businessconsulting;

import android.os.Build;

import com.norlaro.dgzp.loader.LoadListener;

import org.json.JSONObject;

class ImageReplaceCallback implements LoadListener {
    final ImageBatchWebViewClient webViewClient;

    ImageReplaceCallback(ImageBatchWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoaded(String path) {
        if (webViewClient.fragment.isAdded()) {
            // quote the path so it cannot break out of the JavaScript string literal; '%' is
            // written as a unicode escape so a javascript: URL is not percent-decoded into a quote
            String safePath = JSONObject.quote(String.valueOf(path)).replace("%", "\\u0025");
            // safePath is already a quoted literal. A null path reaches the page as the string
            // "null", because String.valueOf gives that text for null.
            String script = "img_replace_by_url(" + safePath + ")";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webViewClient.fragment.webView.evaluateJavascript(script, new JsonStringCallback(this));
            } else {
                webViewClient.fragment.webView.loadUrl("javascript:" + script);
            }
        }
    }

    /**
     * The path and both flags are ignored, so every call replaces all images.
     */
    @Override
    public void onLoaded(String path, boolean loaded, boolean success) {
        if (webViewClient.fragment.isAdded()) {
            String script = "img_replace_all();";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webViewClient.fragment.webView.evaluateJavascript(script, new JsonValueCallback(this));
            } else {
                webViewClient.fragment.webView.loadUrl("javascript:" + script);
            }
        }
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }
}
