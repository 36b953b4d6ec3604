/*
 * Volley error handler for discussion-detail requests: it logs the error, calls setLoading(true)
 * on ConsultDiscussDetail as the success path does, and shows a toast asking the user to retry.
 */
package com.norlaro.dgzp.businessconsulting;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DiscussDetailErrorListener implements Response.ErrorListener {
    final ConsultDiscussDetail activity;

    DiscussDetailErrorListener(ConsultDiscussDetail ca){
        activity = ca;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("TAG", volleyError.getMessage(), volleyError);
        activity.setLoading(true);
        Toast.makeText(activity, "网络出错，请重试！", 1000).show();
    }
}
