/*
 * Handles a failed discussion request by logging the error, showing the list content again and
 * showing a network-error toast on the LawDiscussList screen.
 */
package com.norlaro.dgzp.legaladvice;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LawDiscussErrorListener implements Response.ErrorListener {

    LawDiscussErrorListener (LawDiscussList lawDiscussList) {
        discussList = lawDiscussList;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
        discussList.showContent(true);
        Toast.makeText(discussList, "网络出错，请重试！", 1000).show();
    }

    final LawDiscussList discussList;
}
