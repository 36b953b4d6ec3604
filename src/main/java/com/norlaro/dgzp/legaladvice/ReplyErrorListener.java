/*
 * On a failed reply request, logs the Volley error, calls host.showContent(true) just as the
 * success path does, and shows a fixed toast.
 */
package com.norlaro.dgzp.legaladvice;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReplyErrorListener implements Response.ErrorListener {
    final LawDiscussDetail host;

    ReplyErrorListener(LawDiscussDetail lawDiscussDetail)
    {
        host = lawDiscussDetail;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.e("TAG", error.getMessage(), error);
        host.showContent(true);
        Toast.makeText(host, "\u7F51\u7EDC\u51FA\u9519\uFF0C\u8BF7\u91CD\u8BD5\uFF01", 1000).show();
    }
}
