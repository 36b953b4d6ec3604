/*
 * When a page finishes loading, makes the fragment's content visible and lifts the network image
 * block, so images held back during loading are fetched. Links stay inside the WebView.
 */
package com.norlaro.dgzp.content;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ImageLoadingWebViewClient extends WebViewClient {
  final ArticleDetailFragment fragment;

    ImageLoadingWebViewClient(ArticleDetailFragment articleDetailActivity) {
		this.fragment = articleDetailActivity;
	}

	@Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    // Show the page
   fragment.showContent(true);
    // Show the web resources that were hidden by blockNetworkImage
   fragment.webView.getSettings().setBlockNetworkImage(false);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
	// Returning false lets the WebView load the link itself rather than handing it to another app.
	return false;
  }
  
}
