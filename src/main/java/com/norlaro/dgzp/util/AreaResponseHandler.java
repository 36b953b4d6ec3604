/*
 * Turns a loaded list of districts into the area wheel's data. It replaces the dialog's areas,
 * areaMap, areaNames and fullAreaNames, then installs a new adapter on the area wheel; it serves
 * as the callback of area requests started by loadAreas.
 */
package com.norlaro.dgzp.util;

import android.content.ContentValues;

import com.norlaro.dgzp.entity.SubAddressListEntity;
import com.norlaro.dgzp.entity.SubAddressListEntity.SubAddressEntity;

import java.util.ArrayList;
import java.util.HashMap;

class AreaResponseHandler implements SubAddressCallback{

	final AddressDialogFragment dialog;

	AreaResponseHandler(AddressDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSubAddressLoaded(SubAddressListEntity addressEntity) {
		ArrayList<SubAddressEntity> districts = addressEntity.Districts;
		// areas is reset before the null check, so both branches start from an empty list.
		dialog.areas = new ArrayList<ContentValues>();
		if(addressEntity.Districts!=null){
			for (SubAddressEntity district : districts) {
				ContentValues cv = new ContentValues();
				cv.put("area", district.Name);
				cv.put("area_id", district.Code);
				cv.put("HasChild", district.HasChild);
				dialog.areas.add(cv);
			}
			dialog.areaMap = new HashMap<String, String>();
			dialog.areaNames = new String[dialog.areas.size()];
			dialog.fullAreaNames = new String[dialog.areas.size()];
			for (int i = 0; i < dialog.areas.size(); i++) {
				dialog.areaMap.put(dialog.areas.get(i).getAsString("area"), dialog.areas.get(i).getAsString("area_id"));
				dialog.areaNames[i] = dialog.areas.get(i).getAsString("area");
				dialog.fullAreaNames[i] = dialog.areas.get(i).getAsString("full_area");
			}
			// Selecting item 0 after swapping the adapter shows the first area. A non-null but
			// empty list leaves both arrays at length 0.
			dialog.areaAdapter = new AddressWheelAdapter(dialog,dialog.getActivity(), dialog.areaNames, 0);
			dialog.areaWheel.setViewAdapter(dialog.areaAdapter);
			dialog.areaWheel.setCurrentItem(0);
		}else{
			// With null Districts, the wheel gets an adapter over a zero-length array and no item
			// is selected.
			dialog.areaMap = new HashMap<String, String>();
			dialog.areaNames = new String[dialog.areas.size()];
			dialog.areaAdapter = new AddressWheelAdapter(dialog,dialog.getActivity(), dialog.areaNames, 0);
			dialog.areaWheel.setViewAdapter(dialog.areaAdapter);
		}
		
	}
}
