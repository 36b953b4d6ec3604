/*
 * Fetches update info on a background thread: it requests the server URL with the saved login
 * cookie, takes the "info" object from the reply, and passes its JSON text to the fragment's
 * onUpdateInfo on this same thread.
 */
package com.norlaro.dgzp.update;

import android.util.Log;

import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台检查更新
 * 
 *
 */
class UpdateCheckThread extends Thread {
	
    final UpdateCheckFragment fragment;
    private final String serverUrl;

    UpdateCheckThread(UpdateCheckFragment updateCheckFragment, final String url) {
        this.fragment = updateCheckFragment;
        this.serverUrl = url;
    }

    @Override
    public void run() {
    	// Reads the fragment's activity, which onAttach sets before starting this thread.
    	String cookie = AuthPrefs.getCookie(fragment.activity.getApplicationContext());
    	try {
    		JSONObject obj = ApiClient.requestGetWithCookie(serverUrl, cookie);
			JSONObject info = obj.getJSONObject("info");
			if (info != null) {
				String res = info.toString();
				Log.i("test", res);
				if (res != null) {
					fragment.onUpdateInfo(res);
				} else {
					Log.e("UpdateChecker", "can't get app update json");
				}
			}
		} catch (InterruptedException e1) {
			// Request and JSON errors are only printed, and the fragment is never called back, so
			// no update is offered.
			e1.printStackTrace();
		} catch (ExecutionException e1) {
			e1.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    }

}
