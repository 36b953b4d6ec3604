/*
 * Stand-in for the map SDK's geocoder (com.baidu.mapapi.search.geocode.GeoCoder), which no
 * registry serves. It asks no map server: it looks the city and address up in the small gazetteer
 * stubs/data/gazetteer.json ([{city, address, lat, lng}]), read from the working directory (the
 * project root under Maven and Robolectric), and answers on the main thread, as the SDK does, with
 * the place found or RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeoCoder {
	static final File GAZETTEER = new File("stubs/data/gazetteer.json");

	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns nothing here, whereas the SDK's geocode returns whether the request was sent; a
	 * missing or malformed gazetteer is only printed and answered with RESULT_NOT_FOUND.
	 */
	public void geocode(GeoCodeOption option) {
		final GeoCodeResult result = new GeoCodeResult();
		try {
			JSONArray places = new JSONArray(new String(Files.readAllBytes(GAZETTEER.toPath()),
					StandardCharsets.UTF_8));
			for (int i = 0; i < places.length(); i++) {
				JSONObject place = places.getJSONObject(i);
				if (place.getString("city").equals(option.city) && place.getString("address").equals(option.address)) {
					result.location = new LatLng(place.getDouble("lat"), place.getDouble("lng"));
					result.error = SearchResult.ERRORNO.NO_ERROR;
				}
			}
		} catch (IOException | JSONException e) {
			e.printStackTrace();
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
