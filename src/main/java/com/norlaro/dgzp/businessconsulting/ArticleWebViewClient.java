/*
 * WebView client for the article detail fragment: returning false lets the WebView load every link
 * itself, and when a page finishes it calls dataFinished(true) and turns network images back on.
 */
package com.norlaro.dgzp.businessconsulting;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient extends WebViewClient {
    final ArticleDetailFragment fragment;

    ArticleWebViewClient(ArticleDetailFragment ca){
        this.fragment = ca;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.dataFinished(true);
        fragment.webView.getSettings().setBlockNetworkImage(false);
    }
}
