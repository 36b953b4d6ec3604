/*
 * Volley error callback for StartActivity that only logs the error under tag TAG and does nothing
 * else.
 */
package com.norlaro.dgzp.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StartErrorListener implements Response.ErrorListener {

    final StartActivity activity;

    StartErrorListener(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
    }

}
