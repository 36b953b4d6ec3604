/*
 * WebView client for the article fragment that sends every link the page tries to open to an
 * external ACTION_VIEW intent. Once a page finishes, it starts batch-loading the fragment's image
 * URLs, and each loaded image goes to ImageReplaceCallback, which tells the page to swap it in.
 */
package com.norlaro.dgzp.legaladvice;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.ImageBatchLoader;
import com.norlaro.dgzp.util.NetworkUtils;

class ArticleWebViewClient extends WebViewClient {
	
	final ArticleDetailFragment fragment;
	
	ArticleWebViewClient(ArticleDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	 @Override  
     public boolean shouldOverrideUrlLoading(WebView view, String url)   
     {  
             // Returning true keeps the WebView from navigating itself.
             Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));  
             fragment.startActivity(intent);  
             return true;  
     }  
       
     @Override  
     public void onPageFinished(WebView view, String url) {  
             super.onPageFinished(view, url);  
               
             fragment.logger.info("onPageFinished : "+url);  
               
             String[] imgStrings = new String[fragment.imageUrls.size()];
             fragment.imageUrls.toArray(imgStrings);
 			 
             // Images load only while attached, and only off mobile data or when the
             // no-images-without-wifi preference is off, its default.
             if(fragment.isAdded() && (!NetworkUtils.isMobileConnected(fragment.getActivity()) || !PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).getBoolean("noimage_nowifi?", false)))
             new ImageBatchLoader(fragment.getActivity(), new ImageReplaceCallback(this)).executeOnExecutor(BaseAsyncTask.downloadExecutor,imgStrings);
     }  
}
