/*
 * Reveals the host's article once its page has loaded and lifts the block on network images, while
 * every link stays in the same WebView. Because links load in place, onPageFinished runs again for
 * each link followed and reveals the content each time.
 */
package com.norlaro.dgzp.legaladvice;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleRevealWebViewClient extends WebViewClient {
    /**
     * The fragment whose content visibility and WebView settings this client changes.
     */
    final ArticleDetailFragment host;

    ArticleRevealWebViewClient(ArticleDetailFragment articleDetailFragment)
    {
        super();
        host = articleDetailFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        host.setContentVisible(true);
        // Re-enables network images once the page has finished, so images blocked during loading
        // are fetched now.
        host.webView.getSettings().setBlockNetworkImage(false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Returning false lets this WebView load every link itself instead of handing it to
        // another app.
        return false;
    }
}
