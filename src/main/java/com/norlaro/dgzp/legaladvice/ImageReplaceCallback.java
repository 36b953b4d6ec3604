/*
 * Bridges image loading to the article page's JavaScript. Each loaded image URL makes the page run
 * img_replace_by_url with that URL, and the batch-done callback runs img_replace_all. Both use
 * evaluateJavascript on KitKat and later and a javascript: URL before it. Nothing runs once the
 * fragment is detached.
 */
package com.norlaro.dgzp.legaladvice;

import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.norlaro.dgzp.loader.LoadListener;

class ImageReplaceCallback implements LoadListener {
	
	final ArticleWebViewClient pageClient;
	
	ImageReplaceCallback(ArticleWebViewClient pageClient) {
		this.pageClient = pageClient;
	}

	@Override
	public void onLoaded(String imageUrl) {
		if(pageClient.fragment.isAdded()){
    		// The URL goes through toJsStringLiteral so every character stays inside the quoted
    		// argument; a null URL becomes the text null.
    		String stringToEval = "img_replace_by_url(" + toJsStringLiteral(String.valueOf(imageUrl)) + ")";
    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
    			WebView webView = pageClient.fragment.webView;
    			ValueCallback<String> valueCallback = new JsonValueCallback(this);
    			webView.evaluateJavascript(stringToEval,valueCallback);
    		} else {
    			pageClient.fragment.webView.loadUrl("javascript:"+stringToEval);
    		}
    	}
	}

	@Override
	public void onError(Exception e) {
		e.printStackTrace();
	}

	@Override
	public void onLoaded(String refreshRequestType, boolean fromUrl,
			boolean refresh) {
		if(pageClient.fragment.isAdded()){
    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
    			ValueCallback<String> valueCallback = new JavascriptResultCallback(this);
    			pageClient.fragment.webView.evaluateJavascript("img_replace_all();",valueCallback);
    		} else {
    			pageClient.fragment.webView.loadUrl("javascript:"+"img_replace_all();");
    		}
    	}
	}

	@Override
	public void onLoadStart() {
		
	}

	private static String toJsStringLiteral(String value) {
		StringBuilder sb = new StringBuilder(value.length() + 2);
		sb.append('\'');
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		sb.append('\'');
		return sb.toString();
	}

}
