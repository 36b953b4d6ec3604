/*
 * Returns false so each link loads in the same WebView, and when a page finishes it shows the
 * activity's content and re-enables network image loading.
 */
package com.norlaro.dgzp.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AboutUsWebViewClient extends WebViewClient {

	final AboutUsActivity activity;

	AboutUsWebViewClient(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.showContent(true);
		activity.webView.getSettings().setBlockNetworkImage(false);
	}
}
