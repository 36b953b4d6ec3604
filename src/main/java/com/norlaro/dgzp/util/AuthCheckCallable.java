/*
 * Checks whether a login cookie is still accepted by the server, using a GET that carries the
 * cookie. The reply is turned into the IsSuccess shape that ApiClient uses, and
 * ApiClient.requestAuthCheck runs this check on its own thread.
 */
package com.norlaro.dgzp.util;

import android.util.Log;

import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class AuthCheckCallable implements Callable<JSONObject> {
    private final String cookie;

    AuthCheckCallable(String cookie) {
        this.cookie = cookie;
    }

    public JSONObject performAuthCheck() throws Exception {
        JSONObject result = ApiClient.errorResult();
        HttpGet httpGet = new HttpGet( "https://www.recruit.example/Account/UserLogs" );
        httpGet.setHeader("Cookie", cookie);
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpResponse httpResponse = httpClient.execute(httpGet);
        // A non-200 status keeps the errorResult default, so IsSuccess stays false.
        if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            Log.i("AUTH", "resCode = " + httpResponse.getStatusLine().getStatusCode());
            JSONObject resultTestAuth = new JSONObject(
                    EntityUtils.toString(httpResponse.getEntity()));
            // A reply without a boolean result field throws JSONException, which
            // ApiClient.isAuthenticated ends up treating as not authenticated. A false result also
            // leaves IsSuccess false.
            Boolean isSuccess = resultTestAuth.getBoolean("result");

            if (isSuccess) {
                result.put("IsSuccess", true);
            }
            Log.i("AUTH", "resultTestAuth = " + result.toString());
        }
        return result;
    }

    @Override
    public JSONObject call() throws Exception {
        return performAuthCheck();
    }
}
