/*
 * Handles a failed adviser page request: logs it, calls setLoading(true) as the success path also
 * does, and shows a network-error toast; lawyers and the adapter stay unchanged.
 */
package com.norlaro.dgzp.businessconsulting;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;

class ConsultListErrorListener implements com.android.volley.Response.ErrorListener {
    final ConsultListActivity activity;

    ConsultListErrorListener(ConsultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
        this.activity.setLoading(true);
        Toast.makeText(this.activity, "网络出错，请重试！", 1000).show();
    }
}
