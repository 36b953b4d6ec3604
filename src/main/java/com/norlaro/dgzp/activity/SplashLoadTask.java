/*
 * AsyncTask that fetches the splash list off the main thread, then on the main thread parses it
 * into StartActivity's static splashList and splashCount, builds full-screen display options and
 * starts showing the first image in logoImage with StartActivity.imageListener. SplashSkipRunnable
 * then steps through the rest by splashIndex. If the response is null, or any step of the parsing
 * or the first display throws, the catch resets splashIndex and opens FrameActivity.
 */
package com.norlaro.dgzp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.SplashEntity.SpEntity;
import com.norlaro.dgzp.util.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class SplashLoadTask extends AsyncTask<Void, Integer, JSONObject> {

    final StartActivity activity;

    /**
     * The request URL set by the constructor and read once in doInBackground.
     */
    String url = null;

    String cacheKey = null;
    
    public SplashLoadTask(final StartActivity startActivity, String url) {
        activity = startActivity;
        this.url = url;
    }

    @Override
    protected void onPreExecute() {}

    @Override
    protected JSONObject doInBackground(Void... opt) {
        JSONObject result = null;
        try {
            // Any exception from the request is logged and turned into null, which onPostExecute
            // treats as failure.
            result = ApiClient.requestGet(this.url);
        } catch (Exception e) {
            Log.e(e.getClass().getName(), e.getMessage(), e);
            result = null;
        }
        return result;
    }

    /**
     * Forwards to the onProgress hook below, which is empty here.
     */
    @Override
    protected void onProgressUpdate(Integer... progress) {
        onProgress(progress);
    }

    protected void onProgress(Integer... progress) {}

    @Override
    protected void onPostExecute(JSONObject result) {
        try {
            if (result != null) {
                // getBoolean throws if result is missing or not a boolean, which lands in the
                // catch and opens the main screen.
                if (result.getBoolean("result")) {
                    JSONArray jsonArray = result.getJSONArray("data");
                    // The list is replaced before parsing, so entries from an earlier run are not
                    // kept.
                    StartActivity.splashList = new ArrayList<SpEntity>();
                    if (jsonArray != null) {
                        // splashCount is the image count that SplashSkipRunnable counts against.
                        StartActivity.splashCount = jsonArray.length();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is turned back into JSON text and mapped by Gson onto
                            // SpEntity.
                            SpEntity spEntity = new Gson().fromJson(
                                    jsonArray.get(i).toString(), SpEntity.class);
                            StartActivity.splashList.add(spEntity);
                        }
                    }
                }
                // Screen size in pixels; on a 1080×1920 screen every splash image is scaled to
                // exactly 1080×1920.
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int wDisplay = dm.widthPixels;
                int hDisplay = dm.heightPixels;
                // Splash images are scaled to fill the whole screen
                StartActivity.displayOptions =
                        new DisplayImageOptions.Builder()
                                .showImageOnFail(
                                        StartActivity.appContext.getResources().getDrawable(
                                                R.drawable.image_small_default))
                                .showImageForEmptyUri(
                                        StartActivity.appContext.getResources().getDrawable(
                                                R.drawable.image_small_default)).cacheInMemory(true)
                                .cacheOnDisk(true).considerExifParams(true)
                                .postProcessor(new ScaleBitmapProcessor(wDisplay, hDisplay))
                                .build();
                // An empty data array makes get(0) throw, so the catch opens the main screen with
                // no splash shown.
                StartActivity.imageLoader.displayImage(StartActivity.splashList.get(0).Image,
                        StartActivity.logoImage, StartActivity.displayOptions,
                        StartActivity.imageListener);
            } else {
                // A failed request opens the main screen through the catch below as well
                throw new IllegalStateException("no splash list");
            }
        } catch (Exception e) {
            // Any failure skips the splash and opens the main screen
            StartActivity.splashIndex = 0;
            // splashIndex goes back to 0 so a later splash run starts at the first image;
            // appContext must be an Activity for the finish() cast that follows.
            Intent intent = new Intent(StartActivity.appContext, FrameActivity.class);
            StartActivity.appContext.startActivity(intent);
            ((Activity) StartActivity.appContext).finish();
        }
    }
}
