/*
 * Once the article page finishes loading, copies the fragment's collected image URLs into an array
 * and, if the fragment is still attached and either the device is not on a mobile connection or
 * the "noimage_nowifi?" preference is off, runs an ImageBatchLoader on the shared download
 * executor with a replace callback wrapping this client. Every link the page tries to open is
 * handed to the system as a VIEW intent instead.
 */
package com.norlaro.dgzp.content;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.ImageBatchLoader;
import com.norlaro.dgzp.util.NetworkUtils;

class ArticleWebViewClient extends WebViewClient {
  final  ArticleDetailFragment fragment;

  ArticleWebViewClient(ArticleDetailFragment articleDetailFragment) {
	this.fragment = articleDetailFragment;
}

@Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    fragment.logger.info("onPageFinished : " + url);
	// The array is a snapshot of the URL list at this moment; URLs added to the list afterwards
	// are not part of this batch.
	String[] imageUrlArray = new String[fragment.imageUrls.size()];
	fragment.imageUrls.toArray(imageUrlArray); 
	    // Load the remaining images in the background
		if(fragment.isAdded()
				&& ((!NetworkUtils.isMobileConnected(fragment.getActivity())) 
						|| (!PreferenceManager.getDefaultSharedPreferences(fragment.getActivity())
				                        .getBoolean("noimage_nowifi?", false)))) {
				    ImageBatchLoader imageBatchLoader =
					new ImageBatchLoader(
							fragment.getActivity(),new ArticleImageReplaceCallback(this));
			imageBatchLoader.executeOnExecutor(BaseAsyncTask.downloadExecutor,imageUrlArray);
		}
   
  }
  
  
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Open links outside of the web view
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url)); 
        // Returning true tells the WebView not to load the URL itself, so the article page stays
        // shown.
        fragment.startActivity(intent);
		return true;

 }
  
}
