package com.norlaro.dgzp.util;

import android.util.Log;

import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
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
        DefaultHttpClient httpClient1 = new DefaultHttpClient();
        HttpResponse httpResponse1 = httpClient1.execute(httpGet);
        if (httpResponse1.getStatusLine().getStatusCode() == 200) {
            Log.i("AUTH", "resCode = " + httpResponse1.getStatusLine().getStatusCode());
            JSONObject resultTestAuth = new JSONObject(
                    EntityUtils.toString(httpResponse1.getEntity()));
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
