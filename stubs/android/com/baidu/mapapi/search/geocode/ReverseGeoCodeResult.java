/*
 * Stand-in for the map SDK's reverse geocoding answer
 * (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult), which no registry serves. The app asks
 * for no reverse geocoding, so the listener's callback for it is never called.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
	LatLng location;
	String address;

	public LatLng getLocation() {
		return location;
	}

	public String getAddress() {
		return address;
	}
}
