/*
 * Geocodes a city and address passed in the intent extras and marks the result on a Baidu map.
 * onCreate reads "city" and "key", creates the GeoCoder, registers this activity as its listener
 * and starts the lookup. The answer arrives in onGetGeoCodeResult, which clears the map, adds one
 * marker, centres the map on that point and toasts the coordinates. Pause, resume and destroy are
 * forwarded to the MapView, and the GeoCoder is released in onDestroy.
 */
package com.norlaro.dgzp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.norlaro.dgzp.R;

public class BaiduMapView extends BaseActivity implements
		OnGetGeoCoderResultListener {
	GeoCoder geoCoder = null;
	BaiduMap baiduMap = null;
	MapView mapView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_geocoder);
		
		ActionBar action = getSupportActionBar();
		action.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		action.setCustomView(R.layout.actionbar);
		
		TextView textView = (TextView) action.getCustomView().findViewById(
				R.id.title);
		textView.setText("地图");
		
		Button btnBack = (Button) action.getCustomView().findViewById(
				R.id.back);
		btnBack.setOnClickListener(new BaiduMapCloseListener(this));
		Intent intent =  this.getIntent();
		// getExtras returns null when the intent carries no extras, so without a bundle the next
		// line throws.
		Bundle bundle = intent.getExtras();	
		String city = bundle.getString("city");
		String address = bundle.getString("key");
		
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap(); 
		
		
		// 初始化地图操作类
		geoCoder = GeoCoder.newInstance();
		// 设置监听器
		geoCoder.setOnGetGeoCodeResultListener(this);

		// The result comes back through the listener registered just above, so registration has to
		// happen before this call.
		geoCoder.geocode(new GeoCodeOption().city(city).address(address));
	}

	@Override
	protected void onDestroy() {
		// Both the map view and the geocoder are released before super.onDestroy runs.
		mapView.onDestroy();
		// 释放地图操作类
		geoCoder.destroy();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A null result or any error code shows a not-found toast and leaves the map as it was.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(BaiduMapView.this, "抱歉，未能找到结果",
					Toast.LENGTH_LONG).show();
			return;
		}
		// Clearing first removes any earlier marker, so only the latest result is marked.
		baiduMap.clear();
		baiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
		String strInfo = String.format("纬度：%f 经度：%f",
				result.getLocation().latitude, result.getLocation().longitude);
		Toast.makeText(BaiduMapView.this, strInfo, Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(BaiduMapView.this, "抱歉，未能找到结果",
					Toast.LENGTH_LONG).show();
			return;
		}
		baiduMap.clear();
		baiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
		Toast.makeText(BaiduMapView.this, result.getAddress(),
				Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onPause() {
		// Forwards the activity's pause and resume to the map view before the superclass handles
		// them.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
}
