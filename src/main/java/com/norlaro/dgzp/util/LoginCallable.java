/*
 * Logs in by posting the name and password as a UTF-8 form. It returns the server's JSON reply
 * with the session cookie added under "Cookie". ApiClient.requestLogin runs it on a separate
 * thread and waits for the result.
 */
package com.norlaro.dgzp.util;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class LoginCallable implements Callable<JSONObject> {
    private final String loginName;
    private final String password;

    LoginCallable(String loginName, String password) {
        this.loginName = loginName;
        this.password = password;
    }

    public JSONObject performLogin() throws Exception {
        JSONObject result = ApiClient.errorResult();
        String authCookie = null;
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("LoginName", loginName));
        params.add(new BasicNameValuePair("Password", password));

        String uri = "https://www.recruit.example/Account/AppLogin";

        HttpPost httpPost = new HttpPost(uri);
        httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

        // The cookie is read from this client's own cookie store, so the same client must run the
        // post.
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpResponse httpResponse = httpClient.execute(httpPost);
        // A non-200 reply returns errorResult without a Cookie field.
        if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            result = new JSONObject(
                    EntityUtils.toString(httpResponse.getEntity(), "utf-8"));
            List<Cookie> cookies = httpClient.getCookieStore().getCookies();

            // 获取 cookie 之前 ， 先判断是否存在 cookie
            if (!cookies.isEmpty()) {
                // Only the first cookie is kept, as "name=value"; any other cookies the server set
                // are dropped.
                authCookie = cookies.get(0).getName() + "=" + cookies.get(0).getValue();
            }

            Log.i("AUTH", "resCode = " + httpResponse.getStatusLine().getStatusCode());
            Log.i("AUTH", "result = " + result.toString());
            // With no cookie, authCookie is null, and org.json's put with a null value removes the
            // key, so the result has no Cookie field.
            result.put("Cookie", authCookie);
        }
        return result;
    }

    @Override
    public JSONObject call() throws Exception {
        return performLogin();
    }
}
