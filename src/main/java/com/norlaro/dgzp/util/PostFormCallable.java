/*
 * Posts url-encoded UTF-8 form fields, with an optional Cookie header, and parses the reply as a
 * JSON object; ApiClient.postForm runs it on a separate thread.
 */
package com.norlaro.dgzp.util;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class PostFormCallable implements Callable<JSONObject> {
    private final String url;
    private final String cookie;
    /**
     * This raw ArrayList is passed to UrlEncodedFormEntity, so its elements must be NameValuePair
     * instances.
     */
    private final ArrayList params;

    PostFormCallable(String url, String cookie, ArrayList params) {
        this.url = url;
        this.cookie = cookie;
        this.params = params;
    }

    @SuppressLint("NewApi")
    public JSONObject performPost() throws Exception {
        JSONObject result = ApiClient.errorResult();
        HttpPost httpPost = new HttpPost(url);
        // An empty cookie sends no header, and a null cookie throws NullPointerException here.
        if (!cookie.isEmpty()) {
            httpPost.setHeader("Cookie", cookie);
        }
        httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        // Each call uses a new client, so no cookies are kept between posts.
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpResponse httpResponse = httpClient.execute(httpPost);
        // Non-200 replies keep the errorResult default.
        if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            result = new JSONObject(
                    EntityUtils.toString(httpResponse.getEntity(), "utf-8"));
        }
        return result;
    }

    @Override
    public JSONObject call() throws Exception {
        return performPost();
    }
}
