/*
 * Handles a failed article-list request by logging the error, showing the list again in place of
 * the progress bar, and telling the user in a toast to retry.
 */
package com.norlaro.dgzp.content;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ArticleErrorListener implements ErrorListener {

	final LawArticleListFragment owner;
	
	ArticleErrorListener(LawArticleListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("TAG", error.getMessage(), error);
		owner.setListVisible(true);
		Toast.makeText(owner.getActivity(), "网络出错，请重试！", 1000)
		.show();
	}
}
