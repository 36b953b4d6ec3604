package com.norlaro.dgzp.businessconsulting;

import android.os.Build;

import com.norlaro.dgzp.loader.LoadListener;

class ImageReplaceCallback implements LoadListener {
    final ArticleWebViewClient2 fragment;

    ImageReplaceCallback(ArticleWebViewClient2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoaded(String path) {
        if (fragment.fragment.isAdded()) {
            // escape the path so it cannot break out of the JavaScript string literal
            String safePath = path == null ? null : path.replace("\\", "\\\\").replace("'", "\\'");
            String script = "img_replace_by_url('" + safePath + "')";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                fragment.fragment.webView.evaluateJavascript(script, new JsonStringCallback(this));
            } else {
                fragment.fragment.webView.loadUrl("javascript:" + script);
            }
        }
    }

    @Override
    public void onLoaded(String path, boolean loaded, boolean success) {
        if (fragment.fragment.isAdded()) {
            String script = "img_replace_all();";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                fragment.fragment.webView.evaluateJavascript(script, new JsonValueCallback(this));
            } else {
                fragment.fragment.webView.loadUrl("javascript:" + script);
            }
        }
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }
}
