/*
 * Turns an advert response for the Company screen into data and UI. The raw bytes are decoded and
 * parsed, each entry of the "adverts" array becomes a ScrollAdsEntity in scrollAds, their img
 * values are copied to advertImageUrls, and the first URL is loaded into advertView through the
 * activity's imageLoader. A response whose success is not "true" changes neither list but still
 * hides the progress indicator.
 */
package com.norlaro.dgzp.businessconsulting;

import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.norlaro.dgzp.entity.ScrollAdsListEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CompanyAdsResponseListener implements com.android.volley.Response.Listener {
    final Company activity;

    CompanyAdsResponseListener(Company activity) {
        this.activity = activity;
    }

    public void handleResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject json = new JSONObject(body);
            // optString yields an empty string when success is missing, so that case counts as
            // failure.
            if (json.optString("success").equals("true")) {
                JSONArray adverts = json.getJSONArray("adverts");
                // scrollAds and advertImageUrls are replaced on every successful response.
                this.activity.scrollAds = new ArrayList();

                for (int index = 0; index < adverts.length(); ++index) {
                    // Each array element is turned back into text with toString and mapped by Gson
                    // onto ScrollAdsEntity; fields absent from the JSON keep their defaults.
                    this.activity.scrollAds.add((new Gson()).fromJson(adverts.get(index).toString(), ScrollAdsListEntity.ScrollAdsEntity.class));
                }

                // advertImageUrls holds only the advert image URLs, in advert order.
                this.activity.advertImageUrls = new ArrayList();
                Iterator iterator = this.activity.scrollAds.iterator();

                while (iterator.hasNext()) {
                    ScrollAdsListEntity.ScrollAdsEntity ad = (ScrollAdsListEntity.ScrollAdsEntity) iterator.next();
                    this.activity.advertImageUrls.add(ad.img);
                }

                // Only the first image is shown. With no adverts,
                // advertView keeps its current visibility.
                if (this.activity.advertImageUrls.size() > 0) {
                    this.activity.advertView.setVisibility(View.VISIBLE);
                    this.activity.advertView.setImageUrl(this.activity.advertImageUrls.get(0), this.activity.imageLoader);
                }
            }

            // Being inside the try, this step is skipped when parsing throws, leaving progress as
            // it was.
            this.activity.setProgressVisible(false);
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        // The request must deliver a NetworkResponse; any other type fails this cast with
        // ClassCastException.
        handleResponse((NetworkResponse) response);
    }
}
