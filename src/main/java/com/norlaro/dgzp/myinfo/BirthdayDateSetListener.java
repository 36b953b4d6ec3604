/*
 * Writes the picked date into the activity's birthday field using the activity's own dateFormat,
 * so the displayed pattern is decided there.
 */
package com.norlaro.dgzp.myinfo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 生日选择：把选中的日期按 yyyy-MM-dd 写入生日输入框
 */
class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
	final UserDetailActivity activity;

	BirthdayDateSetListener(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// monthOfYear is zero-based, as Calendar expects, so it passes through unchanged; 5 March
		// arrives as month 2.
		calendar.set(year, monthOfYear, dayOfMonth);
		activity.birthdayInput.setText(activity.dateFormat.format(calendar.getTime()));
	}
}
