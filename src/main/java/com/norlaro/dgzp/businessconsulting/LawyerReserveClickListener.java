/*
 * Opens ReservationActivity for the adviser at the captured position, passing its id under the
 * "uid" extra; the entry is read from the adapter's list at click time, not at bind time.
 */
package com.norlaro.dgzp.businessconsulting;

import android.content.Intent;
import android.view.View;

import com.norlaro.dgzp.legaladvice.ReservationActivity;

class LawyerReserveClickListener implements View.OnClickListener {
    final LawyerAdapter adapter;
    private final int position;

    LawyerReserveClickListener(LawyerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("uid", this.adapter.lawyers.get(this.position).id);
        intent.setClass(this.adapter.activity, ReservationActivity.class);
        this.adapter.activity.startActivity(intent);
    }
}
