/*
 * Volley error callback for SearchActivity requests: it logs the error, shows a network-error
 * toast and calls setLoading(true), the same call the success path makes when it finishes.
 */
package com.norlaro.dgzp.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchErrorListener implements Response.ErrorListener {

    final SearchActivity activity;

    SearchErrorListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
        Toast.makeText(activity, "网络出错，请重试！", 1000).show();
        activity.setLoading(true);
    }
}
