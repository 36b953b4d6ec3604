/*
 * Reloads the area wheel when the city wheel stops scrolling. The selected city name is mapped
 * back to its code through cityMap and passed to loadAreas.
 */
package com.norlaro.dgzp.util;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * 城市选择监听
 *
 */
class CityListener implements OnWheelScrollListener {
	final AddressDialogFragment dialog;

	CityListener(AddressDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		int currentItem = wheel.getCurrentItem();
		String provinceName = dialog.provinceNames[dialog.provinceWheel.getCurrentItem()];
		String cityName = dialog.cityNames[wheel.getCurrentItem()];
		// If city names repeat, this resolves to the code of the last city with that name.
		String cityCode=dialog.cityMap.get(cityName);
		dialog.loadAreas(cityCode);
	}
}
