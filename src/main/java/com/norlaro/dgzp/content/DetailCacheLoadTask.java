/*
 * Reads the cached detail text for one news id on a background thread. Back on the main thread, if
 * the fragment is still attached, a non-empty result is shown and passed to loadDetail; otherwise
 * showContent is called with false.
 */
package com.norlaro.dgzp.content;

import android.text.TextUtils;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.loader.BaseAsyncTask;

class DetailCacheLoadTask extends BaseAsyncTask<String, Void, String> {

    final NewsDetailFragment fragment;

    DetailCacheLoadTask(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        // The cache key is "detail_" followed by the first parameter, so id 42 reads "detail_42".
        // execute must be given at least one parameter.
        final String key = "detail_" + params[0];
        return ZhihuApplication.getNewsDao().getContent(key);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // The result can arrive after the fragment has left its activity, and UI calls are skipped
        // in that case.
        if (fragment.isAdded()) {
            if (!TextUtils.isEmpty(result)) {
                NewsDetailFragment.showContent(fragment, true);
                fragment.loadDetail(result, false);
            } else {
                NewsDetailFragment.showContent(fragment, false);
            }
        }
    }
}
