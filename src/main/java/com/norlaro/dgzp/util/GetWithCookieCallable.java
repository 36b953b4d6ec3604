/*
 * Performs an HTTP GET with the given Cookie header and parses the body as a JSON object;
 * ApiClient.requestGetWithCookie runs it on a separate thread.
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

class GetWithCookieCallable implements Callable<JSONObject> {

    private final String url;
    private final String cookie;

    GetWithCookieCallable( String url ,String cookie) {
        this.url = url;
        this.cookie = cookie;
    }

    public JSONObject performGetWithCookie() throws Exception {
        JSONObject result = ApiClient.errorResult();
        HttpGet httpGet = new HttpGet(url);
        httpGet.setHeader("Cookie" , cookie);
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpResponse httpResponse = httpClient.execute(httpGet);
        // The status is logged before the check, so non-200 replies still appear in the log.
        Log.i("ApiClient" , "response:" + httpResponse.getStatusLine().getStatusCode());
        // Only a 200 reply replaces the errorResult default. An unparsable body throws
        // JSONException, which reaches the caller as ExecutionException.
        if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            result = new JSONObject(
                    EntityUtils.toString(httpResponse.getEntity(), "utf-8"));
        }
        return result;
    }

    @Override
    public JSONObject call() throws Exception {
        return performGetWithCookie();
    }

}
