/*
 * Stand-in for the map SDK's map controller (com.baidu.mapapi.map.BaiduMap), which no registry
 * serves. It draws no tiles: it keeps the markers and the map status it is given.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	MapStatusUpdate mapStatus;

	BaiduMap() {
	}

	public void clear() {
		markers.clear();
	}

	public void addOverlay(MarkerOptions marker) {
		markers.add(marker);
	}

	public void setMapStatus(MapStatusUpdate mapStatus) {
		this.mapStatus = mapStatus;
	}
}
