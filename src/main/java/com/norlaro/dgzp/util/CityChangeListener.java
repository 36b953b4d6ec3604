/*
 * Reacts to the education dialog's second wheel stopping by looking up the chosen city's code in
 * the picker's name-to-code map.
 */
package com.norlaro.dgzp.util;

import kankan.wheel.widget.WheelView;

class CityChangeListener implements kankan.wheel.widget.OnWheelScrollListener {

    final EducationPickerDialog picker;

    CityChangeListener(EducationPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollingStarted(final WheelView view) {

    }

    @Override
    public void onScrollingFinished(final WheelView view) {
        String selectedProvince = picker.provinceNames[picker.provinceWheel
                .getCurrentItem()];
        // cityCodes is keyed by name, so when two cities share a name the code of the later one is
        // returned.
        String mCode = picker.cityCodes.get(picker.cityNames[view
                .getCurrentItem()]);
    }

}
