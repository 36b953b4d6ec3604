/*
 * Handles the education dialog's buttons. On OK it takes both wheels' current items as indices
 * into the picker's province and city lists, and passes the city name and city_id to the picker's
 * listener.
 */
package com.norlaro.dgzp.util;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;

class EducationConfirmListener implements DialogInterface.OnClickListener {

	final EducationPickerDialog picker;

	EducationConfirmListener(EducationPickerDialog educationPickerDialog) {
		picker = educationPickerDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Other buttons do nothing, so the negative button just closes the dialog.
		if (DialogInterface.BUTTON_POSITIVE == which) {

			ContentValues province = picker.provinces.get(picker.provinceWheel
					.getCurrentItem());

            ContentValues city = picker.cities.get(picker.cityWheel
                    .getCurrentItem());

            Intent intent = new Intent();
            intent.putExtra("province_id", province.getAsInteger("province_id"));
            intent.putExtra("province", province.getAsString("province"));
            intent.putExtra("city_id", city.getAsInteger("city_id"));
            intent.putExtra("city", city.getAsString("city"));

            // The anchor is the static one set by the latest EducationPickerDialog.newInstance
            // call.
            picker.listener.onItemPicked(EducationPickerDialog.anchorView,city.getAsString("city"), city.getAsString("city_id"));
		}

	}

}
