/*
 * Date picker dialog that formats the picked date on creation and on every date change, stores it
 * with its weekday on ReservationActivity and shows it as the title. ReservationDateListener and
 * ReservationClickListener read those stored values.
 */
package com.norlaro.dgzp.legaladvice;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class ReservationDatePickerDialog extends DatePickerDialog {
	
	final ReservationActivity activity;

	 public ReservationDatePickerDialog(ReservationActivity activity, Context context,OnDateSetListener callBack,
	   int year, int monthOfYear, int dayOfMonth) {
	  super(context, callBack, year, monthOfYear, dayOfMonth);
	  this.activity = activity;
	  applyDate(year, monthOfYear, dayOfMonth);
	 }

	
	 /**
	  * month is zero-based, as Calendar.MONTH expects; the time of day stays at the current time.
	  */
	 private void applyDate(int year, int month, int day) {
	   final Calendar cal = Calendar.getInstance();
	   cal.set(Calendar.YEAR, year);
	   cal.set(Calendar.MONTH, month);
	   cal.set(Calendar.DAY_OF_MONTH, day);
	 

	   activity.selectedDate = createDateFormat().format(cal.getTime());
	   activity.selectedWeekday = cal.get(Calendar.DAY_OF_WEEK);
	   setTitle(activity.selectedDate);
	 }

	 public SimpleDateFormat createDateFormat() {
	   // Year, month, day and the full weekday name in the default locale.
	   return new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.getDefault());
	 }

	 @Override
	 public void onDateChanged(DatePicker view, int year, int month, int day) {
	  applyDate(year, month, day);
	 }
}
