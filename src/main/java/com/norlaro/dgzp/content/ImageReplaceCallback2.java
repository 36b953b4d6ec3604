package com.norlaro.dgzp.content;

import android.os.Build;

import com.norlaro.dgzp.loader.LoadListener;

import org.json.JSONObject;

class ImageReplaceCallback2 implements LoadListener {

     final  ArticleWebViewClient page;

     ImageReplaceCallback2(ArticleWebViewClient articleWebViewClient) {
    	 this.page = articleWebViewClient;
     }

     @Override
		public void onError(Exception exception) {
			exception.printStackTrace();
		}
  
  
  @Override
	public void onLoaded(String imageFilePath, boolean bNetwork, boolean wifi) {
	  // After the fragment is detached, finished images are ignored rather than touching its
	  // WebView.
	  if(page.fragment.isAdded()) {
			String imageNode = "img_replace_all();";

			// evaluateJavascript exists from API 19; older versions run the same script through a
			// javascript: URL and get no result back.
			if (Build.VERSION.SDK_INT >= 19) {
				page.fragment.webView.evaluateJavascript(imageNode,
						new JsonStringCallback( this));
			} else {
				page.fragment.webView.loadUrl("javascript:" + imageNode);
			}
	  }
	}

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onLoaded(String imageUrl) {
		if(page.fragment.isAdded()) {
		// The URL goes in as a quoted JSON literal, so quotes or backslashes in it cannot end the
		// script argument.
		String imageNode = "img_replace_by_url(" + toJsStringLiteral(imageUrl) + ")";

		if (Build.VERSION.SDK_INT >= 19) {
			page.fragment.webView.evaluateJavascript(imageNode, 
					new JsonStringParseCallback(this));
		} else {
			page.fragment.webView.loadUrl("javascript:" + imageNode);
		}

		}
		
	}

	private static String toJsStringLiteral(String value) {
		// '%' is written as a unicode escape so javascript: URLs are not percent-decoded into quotes
		return JSONObject.quote(value).replace("%", "\\u0025");
	}

}
