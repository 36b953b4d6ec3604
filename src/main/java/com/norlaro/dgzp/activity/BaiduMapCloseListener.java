/*
 * Finishes the held BaiduMapView when the view this listener is attached to is clicked.
 */
package com.norlaro.dgzp.activity;

import android.view.View;

class BaiduMapCloseListener implements View.OnClickListener {

	final BaiduMapView mapView;
	

	BaiduMapCloseListener(BaiduMapView baiduMapView) {
		super();
		this.mapView = baiduMapView;
		
	}

	@Override
	public void onClick(View v) {
		mapView.finish();

	}

}
