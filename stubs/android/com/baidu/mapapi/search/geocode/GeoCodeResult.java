/*
 * Stand-in for the map SDK's geocoding answer (com.baidu.mapapi.search.geocode.GeoCodeResult),
 * which no registry serves.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
	LatLng location;

	public LatLng getLocation() {
		return location;
	}
}
