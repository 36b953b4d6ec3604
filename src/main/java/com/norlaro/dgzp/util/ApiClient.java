/*
 * Runs blocking HTTP requests through the Callables in this package and checks the saved login
 * cookie. Each request method wraps a Callable in a FutureTask, starts it on a fresh thread and
 * waits on get(). The HTTP work therefore runs off the caller's thread, but the caller still
 * blocks until a reply or failure arrives. Exceptions thrown inside the Callable reach the caller
 * as ExecutionException.
 */
package com.norlaro.dgzp.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {


    /**
     * Every Callable starts from this result and keeps it when the status is not 200, so callers
     * always find an IsSuccess field in that case.
     */
    public static JSONObject errorResult() {
        JSONObject result = new JSONObject();
        try {
            result.put("IsSuccess", false);
            result.put("Message", "数据获取失败!");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static JSONObject requestAuthCheck(String cookie) throws InterruptedException, ExecutionException {
        FutureTask<JSONObject> authCheckTask = new FutureTask<JSONObject>(
                new AuthCheckCallable(cookie));
        Thread authCheckThread = new Thread(authCheckTask);
        authCheckThread.start();
        return authCheckTask.get();
    }

    public static JSONObject requestLogin(String loginName, String password) throws InterruptedException, ExecutionException {
        FutureTask<JSONObject> loginTask = new FutureTask<JSONObject>(
                new LoginCallable(loginName,password));
        Thread loginThread = new Thread(loginTask);
        loginThread.start();
        return loginTask.get();
    }

    /**
     * cookie must not be null, because PostFormCallable calls isEmpty on it and the resulting
     * exception surfaces here as ExecutionException; an empty string sends no Cookie header.
     */
    public static JSONObject postForm(ArrayList<NameValuePair> params, String url, String cookie) throws InterruptedException,
    ExecutionException {
        FutureTask<JSONObject> formTask = new FutureTask<JSONObject>(
                new PostFormCallable(url,cookie, params));
        Thread formThread = new Thread(formTask);
        formThread.start();
        return formTask.get();
    }

    /**
     * 用本地保存的 cookie 请求服务器，检查登录状态是否有效
     * @param mContext 上下文
     * @return 登录状态有效时返回 true
     */
    public static boolean isAuthenticated(Context mContext) {
        try {
            // getBoolean throws JSONException when the reply lacks IsSuccess. That case and any
            // request failure fall through to false.
            if(requestAuthCheck(AuthPrefs.getCookie(mContext)).getBoolean("IsSuccess")) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static JSONObject requestGet(String url) throws InterruptedException, ExecutionException {
        FutureTask<JSONObject> getTask = new FutureTask<JSONObject>(
                new GetCallable(url));
        Thread getThread = new Thread(getTask);
        getThread.start();
        return getTask.get();
    }


    public static JSONObject requestGetWithCookie(String url, String cookie) throws InterruptedException, ExecutionException {
        FutureTask<JSONObject> getWithCookieTask = new FutureTask<JSONObject>(
                new GetWithCookieCallable(url, cookie));
        Thread getWithCookieThread = new Thread(getWithCookieTask);
        getWithCookieThread.start();
        return getWithCookieTask.get();
    }

    public static boolean isSessionValid(Context mContext) {
        // "Nothing" is the default AuthPrefs.getCookie returns when no cookie is saved, so a user
        // who never logged in is rejected without a network call.
        if (AuthPrefs.getCookie(mContext).equals("Nothing")) {
            return false;
        } else {
            return ApiClient.isAuthenticated(mContext);
        }
    }
}
