/*
 * Fetches the addresses of previously uploaded ID photos with a cookie-authenticated GET on a
 * background thread. Back on the UI thread, it loads each returned image into its view using the
 * activity's image loader, display options and loading listener. Either key may be missing from
 * the reply, and then that view is left unchanged.
 */
package com.norlaro.dgzp.myinfo;

import java.util.concurrent.ExecutionException;

import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责加载已上传的照片
 */
class IdPhotoLoadTask extends BaseAsyncTask<String, Void, JSONObject> {
    final IdPhotoActivity activity;

    IdPhotoLoadTask(IdPhotoActivity idPhotoActivity) {
        this.activity = idPhotoActivity;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // The cookie is read inside doInBackground, so it is the value saved when the task
        // actually runs.
        String cookie = AuthPrefs.getCookie(activity.getApplicationContext());
        JSONObject res = null;
        try {
            // An interrupted or failed request is only logged; res stays null and onPostExecute
            // then does nothing.
            res = ApiClient.requestGetWithCookie("https://www.jobsite.example/m/Account/GetIDCardPic", cookie);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        } catch (ExecutionException e1) {
            e1.printStackTrace();
        }
        return res;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.has("IDCard")) {
                // 设置图片的检索路径
                String uri = "http://www.jobsite.example/Images/IDCard.jpg";
                try {
                    uri = result.getString("IDCard");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                // The front photo goes into idCardFrontView; the in-hand photo below goes into
                // idCardInHandView.
                activity.imageLoader.displayImage(uri, activity.idCardFrontView, activity.displayOptions, activity.imageLoadingListener);
            }
            if (result.has("IDCardInHand")) {
                // 设置图片的检索路径
                String uri = "http://www.jobsite.example/Images/IDCardInHand.jpg";
                try {
                    uri = result.getString("IDCardInHand");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                activity.imageLoader.displayImage(uri, activity.idCardInHandView, activity.displayOptions, activity.imageLoadingListener);
            }
        }

    }
}
