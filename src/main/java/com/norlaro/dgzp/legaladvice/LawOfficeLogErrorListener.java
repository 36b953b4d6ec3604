/*
 * Logs a failed office request with its stack trace and does nothing else, leaving the LawOffice
 * screen and its progress state unchanged.
 */
package com.norlaro.dgzp.legaladvice;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LawOfficeLogErrorListener implements Response.ErrorListener {

    LawOfficeLogErrorListener (LawOffice lawOffice) {
        office = lawOffice;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
    }

    final LawOffice office;
}
