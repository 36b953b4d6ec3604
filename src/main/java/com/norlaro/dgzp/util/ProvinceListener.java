/*
 * When the province wheel stops, maps the selected name to its code through provinceMap and calls
 * loadCities. That call's handler then reloads the city wheel and the area wheel.
 */
package com.norlaro.dgzp.util;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * 省份滚动监听
 *
 */
class ProvinceListener implements OnWheelScrollListener {
	final AddressDialogFragment dialog;

	ProvinceListener(AddressDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		int currentItem = wheel.getCurrentItem();
		String provinceName = dialog.provinceNames[currentItem];
		String provinceCode = dialog.provinceMap.get(provinceName);
		dialog.loadCities(provinceCode, true);
	}
}
