/*
 * On a failed office request, logs the error, shows a network-error toast on the LawOffice screen
 * and hides its progress indicator, so the screen does not stay in the loading state.
 */
package com.norlaro.dgzp.legaladvice;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LawOfficeErrorListener implements Response.ErrorListener {

    LawOfficeErrorListener (LawOffice lawOffice) {
        office = lawOffice;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
        Toast.makeText(office, "网络出错，请重试！", 1000).show();
        office.setProgressVisible(false);
    }

    final LawOffice office;
}
