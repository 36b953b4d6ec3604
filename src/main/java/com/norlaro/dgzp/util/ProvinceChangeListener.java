/*
 * After the education dialog's first wheel stops, reloads the second wheel with the children of
 * the chosen item and resets it to its first row.
 */
package com.norlaro.dgzp.util;

import kankan.wheel.widget.WheelView;

class ProvinceChangeListener implements kankan.wheel.widget.OnWheelScrollListener {

    final EducationPickerDialog picker;

    ProvinceChangeListener(EducationPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollingStarted(final WheelView view) {

    }

    @Override
    public void onScrollingFinished(final WheelView view) {

        int wheelIndex = view.getCurrentItem();
        String selectedProvince = picker.provinceNames[wheelIndex];
        // The code is looked up by name, so duplicate names resolve to the later entry's code.
        String pId = picker.provinceCodes.get(selectedProvince);
        picker.loadCities(pId, true);
        // A new adapter is needed because loadCities replaced cityNames with a new array.
        picker.cityAdapter = new EducationWheelAdapter(picker,
                picker.getActivity(), picker.cityNames, 0);

        picker.cityWheel.setViewAdapter(picker.cityAdapter);
        picker.cityWheel.setCurrentItem(0);
        final String s = picker.cityNames[0];
        final String mCode = picker.cityCodes.get(s);
    }

}
