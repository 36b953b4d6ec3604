/*
 * Volley error handler that logs a failed request's message and stack trace under the tag TAG and
 * does nothing else.
 */
package com.norlaro.dgzp.businessconsulting;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CompanyErrorListener implements Response.ErrorListener {
    final Company company;

    CompanyErrorListener(Company ca){
        this.company = ca;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
    }
}
