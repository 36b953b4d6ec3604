package com.norlaro.dgzp.legaladvice;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleRevealWebViewClient extends WebViewClient {
    final ArticleDetailFragment host;

    ArticleRevealWebViewClient(ArticleDetailFragment articledetailfragment)
    {
        super();
        host = articledetailfragment;
    }

    @Override
    public void onPageFinished(WebView webview, String s)
    {
        super.onPageFinished(webview, s);
        host.setContentVisible(true);
        // Re-enables network images once the page has finished, so images blocked during loading
        // are fetched now.
        host.webView.getSettings().setBlockNetworkImage(false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // Returning false lets this WebView load every link itself instead of handing it to
        // another app.
        return false;
    }
}
