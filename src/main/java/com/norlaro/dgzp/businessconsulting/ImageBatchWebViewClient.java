/*
 * Starts one batch download of the fragment's image URLs on the shared download executor when an
 * article page finishes. An ImageReplaceCallback built on this client handles the results. Every
 * link is handed to another app instead of loading here. The fragment reference is fixed at
 * construction and is read for its image list, its activity and whether it is still attached.
 */
package com.norlaro.dgzp.businessconsulting;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.ImageBatchLoader;
import com.norlaro.dgzp.util.NetworkUtils;

class ImageBatchWebViewClient
  extends WebViewClient
{
  final ArticleDetailFragment fragment;
   ImageBatchWebViewClient(ArticleDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    this.fragment.logger.info("onPageFinished : " + url);
    // A snapshot of imageUrls is taken here, so the loader does not see later changes to the list.
    String[] arrayOfString = new String[this.fragment.imageUrls.size()];
    this.fragment.imageUrls.toArray(arrayOfString);
    // Images load only while the fragment is attached, and on mobile data only when the
    // noimage_nowifi? preference is off (default false).
    if ((this.fragment.isAdded()) && ((!NetworkUtils.isMobileConnected(this.fragment.getActivity())) || 
      (!PreferenceManager.getDefaultSharedPreferences(this.fragment.getActivity()).getBoolean("noimage_nowifi?", false)))) {
      // One loader starts for each finished page; onPageFinished can run more than once, and each
      // run starts a new batch from the current list.
      new ImageBatchLoader(this.fragment.getActivity(), new ImageReplaceCallback(this)).executeOnExecutor(BaseAsyncTask.downloadExecutor, arrayOfString);
    }
  }
  
  /**
   * Every link opens in an external ACTION_VIEW activity; returning true keeps the WebView from
   * loading it.
   */
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    this.fragment.startActivity(intent);
    return true;
  }
}
