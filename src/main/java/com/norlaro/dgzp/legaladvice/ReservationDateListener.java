/*
 * When the date picker is confirmed, copies the formatted date that ReservationDatePickerDialog
 * already stored on the activity into the date field; the callback's year, month and day are not
 * read.
 */
package com.norlaro.dgzp.legaladvice;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ReservationDateListener implements DatePickerDialog.OnDateSetListener {
	
	final ReservationActivity activity;
	
	ReservationDateListener(ReservationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// 设置日期显示
		activity.dateInput.setText(activity.selectedDate);
	}

}
