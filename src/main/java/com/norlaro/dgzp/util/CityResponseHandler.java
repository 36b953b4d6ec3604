/*
 * Turns a loaded list of districts into the city wheel's data and chains on to the area level.
 * When cities are present it rebuilds cities, cityNames and cityMap, installs a new adapter,
 * selects the first city and calls loadAreas with that city's code. It serves as the callback of
 * requests started by loadCities.
 */
package com.norlaro.dgzp.util;

import android.content.ContentValues;

import com.norlaro.dgzp.entity.SubAddressListEntity;
import com.norlaro.dgzp.entity.SubAddressListEntity.SubAddressEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 读取市数据.
 */
class CityResponseHandler implements SubAddressCallback{
	
	final AddressDialogFragment dialog;

	CityResponseHandler(AddressDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSubAddressLoaded(SubAddressListEntity addressEntity) {
		ArrayList<SubAddressEntity> districts = addressEntity.Districts;
		// cities is reset before the branch, so the else case builds zero-length arrays from it.
		dialog.cities = new ArrayList<ContentValues>();
		// Null or empty Districts means no cities, so both the city and the area wheels are emptied.
		if(addressEntity.Districts!=null && !addressEntity.Districts.isEmpty()){
			for (SubAddressEntity district : districts) {
				ContentValues cv = new ContentValues();
				cv.put("city", district.Name);
				cv.put("city_id", district.Code);
				cv.put("HasChild", district.HasChild);
				dialog.cities.add(cv);
			}
			dialog.cityNames = new String[dialog.cities.size()];
			dialog.cityMap = new HashMap<String, String>();
			for (int i = 0; i < dialog.cities.size(); i++) {
				dialog.cityMap.put(dialog.cities.get(i).getAsString("city"), dialog.cities.get(i).getAsString("city_id"));
				dialog.cityNames[i] = dialog.cities.get(i).getAsString("city");
			}
			dialog.cityAdapter = new AddressWheelAdapter(dialog,dialog.getActivity(), dialog.cityNames, 0);
			dialog.cityWheel.setViewAdapter(dialog.cityAdapter);
			// Selecting index 0 keeps the wheel and the area request in step, because both use the
			// first city.
			dialog.cityWheel.setCurrentItem(0);
			String cityName = dialog.cityNames[0];
			String id = dialog.cityMap.get(cityName);
			dialog.loadAreas(id);
		}else{
			dialog.cityNames = new String[dialog.cities.size()];
			dialog.cityMap = new HashMap<String, String>();
			dialog.cityAdapter = new AddressWheelAdapter(dialog,dialog.getActivity(), dialog.cityNames, 0);
			dialog.cityWheel.setViewAdapter(dialog.cityAdapter);
			// The area wheel is cleared here directly, because no area request is made when there
			// are no cities.
			dialog.areas = new ArrayList<ContentValues>();
			dialog.areaMap = new HashMap<String, String>();
			dialog.areaNames = new String[dialog.areas.size()];
			dialog.areaAdapter = new AddressWheelAdapter(dialog,dialog.getActivity(), dialog.areaNames, 0);
			dialog.areaWheel.setViewAdapter(dialog.areaAdapter);
		}
		
	}
    
}
