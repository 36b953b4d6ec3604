/*
 * Receives image download events and runs one of the page's replacement functions in the
 * fragment's WebView, pointing img elements at their cached files. The single-URL callback swaps
 * only the images whose data-url matches. The three-argument callback swaps every image that has a
 * data-file. Both do nothing once the fragment is detached.
 */
package com.norlaro.dgzp.content;

import android.os.Build;

import com.norlaro.dgzp.loader.LoadListener;

import org.json.JSONObject;

class ArticleImageReplaceCallback implements LoadListener {

     final  ArticleWebViewClient webViewClient;

     ArticleImageReplaceCallback(ArticleWebViewClient articleWebViewClient) {
    	 this.webViewClient = articleWebViewClient;
     }

     @Override
		public void onError(Exception exception) {
			exception.printStackTrace();
		}
  
  
  @Override
	public void onLoaded(String imageFilePath, boolean bNetwork, boolean wifi) {
	  // After the fragment is detached, finished images are ignored rather than touching its
	  // WebView.
	  if(webViewClient.fragment.isAdded()) {
			String script = "img_replace_all();";

			// evaluateJavascript exists from API 19; older versions run the same script through a
			// javascript: URL and get no result back.
			if (Build.VERSION.SDK_INT >= 19) {
				webViewClient.fragment.webView.evaluateJavascript(script,
						new JsonStringCallback( this));
			} else {
				webViewClient.fragment.webView.loadUrl("javascript:" + script);
			}
	  }
	}

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onLoaded(String imageUrl) {
		if(webViewClient.fragment.isAdded()) {
		// The URL goes in as a quoted JSON literal, so quotes or backslashes in it cannot end the
		// script argument.
		String script = "img_replace_by_url(" + toJsStringLiteral(imageUrl) + ")";

		if (Build.VERSION.SDK_INT >= 19) {
			webViewClient.fragment.webView.evaluateJavascript(script, 
					new JsonStringParseCallback(this));
		} else {
			webViewClient.fragment.webView.loadUrl("javascript:" + script);
		}

		}
		
	}

	/**
	 * Example: the text a"b becomes "a\"b", with the surrounding quotes included, and a backslash
	 * is doubled the same way.
	 */
	private static String toJsStringLiteral(String value) {
		// '%' is written as a unicode escape so javascript: URLs are not percent-decoded into quotes
		return JSONObject.quote(value).replace("%", "\\u0025");
	}

}
