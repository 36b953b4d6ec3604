/*
 * Starts ReservationActivity for the lawyer at a fixed adapter position, passing only that
 * lawyer's id under the uid extra. The id is looked up in the adapter's lawyers list when the
 * click happens, not when the listener is created.
 */
package com.norlaro.dgzp.legaladvice;

import android.content.Intent;
import android.view.View;

class LawyerReservationClickListener implements View.OnClickListener {
    LawyerReservationClickListener (LawyerListAdapter lawyerListAdapter, int pos) {
        super();
        adapter = lawyerListAdapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("uid", adapter.lawyers.get(position).id);
        intent.setClass(adapter.activity, ReservationActivity.class);
        adapter.activity.startActivity(intent);
    }

    private final int position;
    final LawyerListAdapter adapter;
}
