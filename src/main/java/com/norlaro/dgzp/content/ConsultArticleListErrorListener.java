/*
 * Handles a failed page request for the consulting article list: it logs the error, shows the list
 * again and tells the user with a toast.
 */
package com.norlaro.dgzp.content;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ConsultArticleListErrorListener implements Response.ErrorListener {

	/**
	 * The fragment whose list and activity the failure updates, fixed for this listener's
	 * lifetime.
	 */
	final  ConsultArticleListFragment owner;

	ConsultArticleListErrorListener( ConsultArticleListFragment articleListFragment) {
		owner = articleListFragment;
	}

	@Override
     public void onErrorResponse(VolleyError error) {
      Log.e("TAG", error.getMessage(), error);
      // The scroll listener has already advanced currentPage and recorded the end, so the failed
      // page is not requested again at that position.
      owner.showList(true);// 显示数据
		Toast.makeText(owner.getActivity(),
				"网络出错，请重试！", 1000).show();
  }
}
