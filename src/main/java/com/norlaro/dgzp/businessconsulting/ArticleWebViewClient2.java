package com.norlaro.dgzp.businessconsulting;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.ImageBatchLoader;
import com.norlaro.dgzp.util.NetworkUtils;

class ArticleWebViewClient2
  extends WebViewClient
{
  final ArticleDetailFragment fragment;
   ArticleWebViewClient2(ArticleDetailFragment paramArticleDetailFragment)
  {
    this.fragment = paramArticleDetailFragment;
  }
  
  public void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
    this.fragment.appHelper.info("onPageFinished : " + paramString);
    // A snapshot of imageUrls is taken here, so the loader does not see later changes to the list.
    String[] arrayOfString = new String[this.fragment.imageUrls.size()];
    this.fragment.imageUrls.toArray(arrayOfString);
    // Images load only while the fragment is attached, and on mobile data only when the
    // noimage_nowifi? preference is off (default false).
    if ((this.fragment.isAdded()) && ((!NetworkUtils.isMobileConnected(this.fragment.getActivity())) || 
      (!PreferenceManager.getDefaultSharedPreferences(this.fragment.getActivity()).getBoolean("noimage_nowifi?", false)))) {
      new ImageBatchLoader(this.fragment.getActivity(), new ImageReplaceCallback(this)).executeOnExecutor(BaseAsyncTask.downloadExecutor, arrayOfString);
    }
  }
  
  /**
   * Every link opens in an external ACTION_VIEW activity; returning true keeps the WebView from
   * loading it.
   */
  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(paramString));
    this.fragment.startActivity(localIntent);
    return true;
  }
}
