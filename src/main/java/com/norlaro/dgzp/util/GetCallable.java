/*
 * Performs a plain HTTP GET and parses the body as a JSON object; ApiClient.requestGet runs it on
 * a separate thread.
 */
package com.norlaro.dgzp.util;

import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class GetCallable implements Callable<JSONObject> {
    private final String url;

    GetCallable( String url ) {
        this.url = url ;
    }

    public JSONObject performGet() throws Exception {
        JSONObject result = ApiClient.errorResult();
        HttpGet httpGet = new HttpGet( url );
        // Each call uses a new client, so no cookies carry over between requests.
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpResponse httpResponse = httpClient.execute(httpGet);
        // Non-200 replies return errorResult, and a 200 body that is not a JSON object throws
        // JSONException.
        if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            result = new JSONObject(
                    EntityUtils.toString(httpResponse.getEntity(), "utf-8"));
        }
        return result;
    }

    @Override
    public JSONObject call() throws Exception {
        return performGet();
    }

}
