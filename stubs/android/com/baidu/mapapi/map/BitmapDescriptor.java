/*
 * Stand-in for the map SDK's marker image (com.baidu.mapapi.map.BitmapDescriptor), which no
 * registry serves: it keeps the drawable resource it was made from.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
