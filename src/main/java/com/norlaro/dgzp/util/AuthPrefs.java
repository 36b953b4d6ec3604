/*
 * Stores the login cookie in the private "AuthTest" preferences file under "AuthCookie". When none
 * is saved it returns "Nothing", which ApiClient.isSessionValid treats as logged out.
 */
package com.norlaro.dgzp.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AuthPrefs {
    public static String getCookie(Context mContext) {
        SharedPreferences settings = mContext
                .getSharedPreferences("AuthTest", Context.MODE_PRIVATE);
        return settings.getString("AuthCookie", "Nothing");
    }

    public static void saveCookie(Context mContext, String cookie) {
        SharedPreferences settings = mContext
                .getSharedPreferences("AuthTest", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("AuthCookie", cookie);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public static void clearCookie(Context mContext) {
        SharedPreferences settings = mContext
                .getSharedPreferences("AuthTest", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // clear empties the whole "AuthTest" file, not just the cookie key.
        editor.clear();
        editor.commit();
    }
}
