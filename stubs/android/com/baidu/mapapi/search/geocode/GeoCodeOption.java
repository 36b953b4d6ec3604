/*
 * Stand-in for the map SDK's geocoding request (com.baidu.mapapi.search.geocode.GeoCodeOption),
 * which no registry serves: a city and an address in it.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
	String city;
	String address;

	public GeoCodeOption city(String city) {
		this.city = city;
		return this;
	}

	public GeoCodeOption address(String address) {
		this.address = address;
		return this;
	}
}
