/*
 * Booking form for a consultation, with name, phone, a date from a date picker, a morning or
 * afternoon segment and remarks. One ReservationClickListener receives clicks on back, confirm and
 * the date field. submitReservation posts the fields it is handed and routes the reply to the
 * success or error listener. The user uid comes from the starting intent.
 */
package com.norlaro.dgzp.legaladvice;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.net.CookieJsonRequest;
import com.norlaro.dgzp.util.SegmentedGroup;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Extends plain Activity, so there is no support action bar; onCreate removes the window title
 * instead.
 */
public class ReservationActivity extends Activity {

    private ImageView backButton;
    EditText usernameInput;
    EditText phoneInput;
    EditText dateInput;
    private TextView confirmButton;
    SegmentedGroup timeSegment;
    int selectedWeekday;
    EditText remarks;
    String userUid = null;
    /**
     * Starts empty, so it is never null before a date is picked.
     */
    String selectedDate = "";

    /**
     * 提交咨询预约信息
     */
    final void submitReservation(HashMap<String, String> params) {
        // Parameters are sent exactly as given, with a 5 s timeout and no retry.
        RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();
        CookieJsonRequest request = new CookieJsonRequest(Request.Method.POST,
                "https://www.app-server.example/m/Law/PreOrder", params,
                new ReservationSuccessListener(this), new ReservationErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        queue.add(request);
    }

    private void initViews() {
        backButton = (ImageView) this.findViewById(R.id.Registration_back);
        usernameInput = (EditText) this.findViewById(R.id.username);
        phoneInput = (EditText) this.findViewById(R.id.phone_no);
        dateInput = (EditText) this.findViewById(R.id.date);
        remarks = (EditText) this.findViewById(R.id.remarks);
        confirmButton = (TextView) this.findViewById(R.id.Registration_OK);
        // The same listener object receives clicks from the back button, the confirm button and
        // the date field.
        ReservationClickListener clickListener = new ReservationClickListener(this);
        backButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        dateInput.setOnClickListener(clickListener);
        timeSegment = (SegmentedGroup) this.findViewById(R.id.time_segment);
        RadioButton amButton = (RadioButton) findViewById(R.id.button_am);
        RadioButton pmButton = (RadioButton) findViewById(R.id.button_pm);
        // Labels the two segments morning and afternoon.
        amButton.setText("上午");
        pmButton.setText("下午");
    }

    private int year;
    private int month;
    private int day;

    public void showDatePicker() {
        // Opens on today's date; Calendar.MONTH is zero-based, as DatePickerDialog expects, so
        // March gives month 2.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new ReservationDatePickerDialog(this,
                this, new ReservationDateListener(this), year, month, day);
        datePickerDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Comes after requestWindowFeature, which Android rejects once content has been set.
        setContentView(R.layout.activity_reservation);
        initViews();
        // Read after the views are bound; null if the starting intent has no uid extra.
        userUid = this.getIntent().getStringExtra("uid");
    }

}
