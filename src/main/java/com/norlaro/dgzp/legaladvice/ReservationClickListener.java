/*
 * Handles the reservation screen's buttons: back closes the activity, the date field opens the
 * date picker, and OK validates and submits. Submitting needs a name, a phone number, a date and a
 * checked time segment, and the first missing one is reported. It then builds a period code from
 * the weekday stored by the date picker and the checked radio button, and hands all fields to
 * ReservationActivity.submitReservation.
 */
package com.norlaro.dgzp.legaladvice;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.norlaro.dgzp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ReservationClickListener implements View.OnClickListener {
	
	final ReservationActivity activity;
	
	ReservationClickListener(ReservationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.Registration_back) {
			activity.finish();
		} else if (id == R.id.date) {
			activity.showDatePicker();
		} else if (id == R.id.Registration_OK) {
			Log.i("bbbbb", activity.usernameInput.getText().toString());
			// Empty checks only; whitespace-only input passes.
			if (activity.usernameInput.getText().toString().equals("")) {
				Toast.makeText(activity, "请输入姓名", Toast.LENGTH_LONG).show();
			} else if (activity.phoneInput.getText().toString().equals("")) {
				Toast.makeText(activity, "请输入电话号码", Toast.LENGTH_LONG).show();
			} else if (activity.dateInput.getText().toString().equals("")) {
				Toast.makeText(activity, "请输入日期", Toast.LENGTH_LONG).show();
			} else if (activity.timeSegment.getCheckedRadioButtonId() == -1) {
				Toast.makeText(activity, "请选择时段", Toast.LENGTH_LONG).show();
			} else {

				try {
					String period = "MonAM";

					View radioButton = activity.timeSegment
							.findViewById(activity.timeSegment.getCheckedRadioButtonId());
					// Uses the child index, not the id: index 1 means afternoon, any other index
					// morning.
					int radioIndex = activity.timeSegment.indexOfChild(radioButton);

					String halfDay;
					if (radioIndex == 1) {
						halfDay = "PM";
					} else {
						halfDay = "AM";
					}

					// selectedWeekday holds the Calendar.DAY_OF_WEEK set by
					// ReservationDatePickerDialog; for example, a Wednesday with the second button
					// checked gives WedPM, and an unmatched value keeps the MonAM default.
					switch (activity.selectedWeekday) {
					case Calendar.SUNDAY:
						period = "Sun" + halfDay;
						break;
					case Calendar.MONDAY:
						period = "Mon" + halfDay;
						break;
					case Calendar.TUESDAY:
						period = "Tue" + halfDay;
						break;
					case Calendar.WEDNESDAY:
						period = "Wed" + halfDay;
						break;
					case Calendar.THURSDAY:
						period = "Thu" + halfDay;
						break;
					case Calendar.FRIDAY:
						period = "Fri" + halfDay;
						break;
					case Calendar.SATURDAY:
						period = "Sat" + halfDay;
						break;
					default:
						break;
					}

					List<NameValuePair> parameters = new ArrayList<NameValuePair>();
					parameters.add(new BasicNameValuePair("Name",
							activity.usernameInput.getText().toString()));
					parameters.add(new BasicNameValuePair("Phone",
							activity.phoneInput.getText().toString()));
					parameters.add(new BasicNameValuePair("Date", activity.dateInput
							.getText().toString()));
					HashMap<String, String> params = new HashMap<>();
					params.put("name", activity.usernameInput.getText().toString());
					params.put("phone", activity.phoneInput.getText().toString());
					params.put("date", activity.dateInput.getText().toString());
					params.put("period", period);
					params.put("requirement", activity.remarks.getText().toString());
					params.put("cmdtuid", activity.userUid);

					activity.submitReservation(params);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

	}

}
