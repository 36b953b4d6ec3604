/*
 * Handles page events of the detail WebView. When a page finishes, it starts a batch download of
 * the fragment's collected image URLs, unless the device is on a mobile connection and the
 * no-image preference is set. Each downloaded image triggers a script replace through
 * ImageReplaceCallback. Every link the page tries to follow is sent out as an ACTION_VIEW intent
 * instead of loading inside the view.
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

class NewsDetailWebViewClient extends WebViewClient {

    final NewsDetailFragment fragment;

    NewsDetailWebViewClient(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.logger.info("onPageFinished : " + url);

        // The image list is copied to an array for the varargs loader. An empty list gives an
        // empty array.
        final String[] imgs = new String[fragment.imageUrls.size()];
        fragment.imageUrls.toArray(imgs);

        if (fragment.isAdded()) {
            // nowifi is true only when both conditions hold: a mobile connection, and
            // "noimage_nowifi?" set (default false). Off a mobile connection, images load even
            // with the option on.
            final boolean nowifi = NetworkUtils.isMobileConnected(fragment.getActivity())
                    && PreferenceManager.getDefaultSharedPreferences(fragment.getActivity())
                    .getBoolean("noimage_nowifi?", false);
            if (!nowifi) {
                new ImageBatchLoader(fragment.getActivity(), new ImageReplaceCallback(this))
                        .executeOnExecutor(BaseAsyncTask.downloadExecutor, imgs);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        fragment.startActivity(intent);
        // Returning true stops the WebView from navigating itself, so the article stays and the
        // link opens in another app.
        return true;
    }

}
