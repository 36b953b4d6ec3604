/*
 * Volley error callback for SearchGoodsActivity that only logs the error under tag TAG; it shows
 * nothing to the user and leaves the results view as it was.
 */
package com.norlaro.dgzp.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchGoodsErrorListener implements Response.ErrorListener {

    final SearchGoodsActivity activity;

    SearchGoodsErrorListener(final SearchGoodsActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
    }

}
