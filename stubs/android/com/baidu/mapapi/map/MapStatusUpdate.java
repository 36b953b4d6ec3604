/*
 * Stand-in for the map SDK's map status change (com.baidu.mapapi.map.MapStatusUpdate), which no
 * registry serves: the point the map is to be centred on.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	final LatLng target;

	MapStatusUpdate(LatLng target) {
		this.target = target;
	}
}
