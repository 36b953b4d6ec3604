/*
 * Handles the address dialog's buttons. On OK it reads each wheel's current item as an index into
 * the picker's province, city and area lists, and reports the deepest level that has entries to
 * the picker's listener.
 */
package com.norlaro.dgzp.util;

import android.content.ContentValues;
import android.content.DialogInterface;

class AreaConfirmListener implements DialogInterface.OnClickListener {

    final AddressDialogFragment picker;

    AreaConfirmListener(AddressDialogFragment addressDialogFragment) {
        picker = addressDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button, such as a negative one, does nothing here.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            ContentValues province = picker.provinces.get(picker.provinceWheel
                    .getCurrentItem());

            // An empty city list makes the province the final choice, so only its name and
            // province_id are reported.
            if (picker.cities.size() != 0) {
                ContentValues city = picker.cities.get(picker.cityWheel
                        .getCurrentItem());

                if (picker.areas.size() != 0) {
                    ContentValues area = picker.areas.get(picker.areaWheel
                            .getCurrentItem());

                    // Names are joined with no separator: province "A", city "B" and area "C" give
                    // "ABC", reported with the area's area_id.
                    String addr = province.getAsString("province")
                            + city.getAsString("city")
                            + area.getAsString("area");
                    picker.listener
                            .onAddressSelected(AddressDialogFragment.anchorView,
                                    addr,
                                    area.getAsInteger("area_id"));
                } else {
                    String addr = province.getAsString("province")
                            + city.getAsString("city");
                    picker.listener
                            .onAddressSelected(AddressDialogFragment.anchorView,
                                    addr,
                                    city.getAsInteger("city_id"));
                }

            } else {
                picker.listener
                        .onAddressSelected(AddressDialogFragment.anchorView,
                                province.getAsString("province"),
                                province.getAsInteger("province_id"));
            }
        }
    }

}
