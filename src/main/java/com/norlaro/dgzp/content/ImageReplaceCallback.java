/*
 * Receives progress from a batch image loader and asks the detail page's script to swap images in.
 * Each single-url onLoaded calls img_replace_by_url for that url. The three-argument onLoaded
 * calls img_replace_all and does not read its flags. On API 19 and up the script runs through
 * evaluateJavascript with a result handler; on older versions it runs by loading a javascript:
 * URL, which returns no value.
 */
package com.norlaro.dgzp.content;

import android.os.Build;

import com.norlaro.dgzp.loader.LoadListener;

import org.json.JSONObject;

class ImageReplaceCallback implements LoadListener {

    final NewsDetailWebViewClient webViewClient;

    ImageReplaceCallback(NewsDetailWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoaded(String url, boolean fullyLoaded, boolean firstCompleted) {
        // Load callbacks can fire after the fragment is detached, so the webView is only touched
        // while it is added.
        if (webViewClient.fragment.isAdded()) {
            String replaceAll = "img_replace_all();";
            // evaluateJavascript exists only from API 19. The javascript: URL fallback gives no
            // result, so no handler is created in that branch.
            if (Build.VERSION.SDK_INT >= 19) {
                webViewClient.fragment.webView.evaluateJavascript(replaceAll,
                        new ReplaceAllResultHandler(this));
            } else {
                webViewClient.fragment.webView.loadUrl("javascript:" + replaceAll);
            }
        }
    }

    @Override
    public void onLoaded(String url) {
        if (webViewClient.fragment.isAdded()) {
            // 转义后再放进 JS 字符串字面量; '%' is written as a unicode escape so a javascript: URL
            // is not percent-decoded into a quote
            String safeUrl = JSONObject.quote(String.valueOf(url)).replace("%", "\\u0025");
            // A null url becomes the text null, giving img_replace_by_url("null").
            String replaceByUrl = "img_replace_by_url(" + safeUrl + ")";
            if (Build.VERSION.SDK_INT >= 19) {
                webViewClient.fragment.webView.evaluateJavascript(replaceByUrl,
                        new ReplaceByUrlResultHandler(this));
            } else {
                webViewClient.fragment.webView.loadUrl("javascript:" + replaceByUrl);
            }
        }
    }

    @Override
    public void onError(Exception ex) {
        // A failed image is only printed, and no replace call is made for it.
        ex.printStackTrace();
    }

}
