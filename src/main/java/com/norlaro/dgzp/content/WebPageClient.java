/*
 * Reveals the fragment's web view once a page has loaded and only then lets it fetch network
 * images, which WebPageFragment blocks before loading.
 */
package com.norlaro.dgzp.content;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
	
	final WebPageFragment owner;
	
	WebPageClient(WebPageFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		owner.setContentVisible(true);
		owner.webView.getSettings().setBlockNetworkImage(false);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;// Make sure new url is opened inside this webview
	}
}
