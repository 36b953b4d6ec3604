/*
 * Caches the thumbnail, the text views and the reservation and detail buttons of one lawyer row.
 * They are found once at inflation, so LawyerListAdapter can rebind a recycled row without new
 * lookups.
 */
package com.norlaro.dgzp.legaladvice;

import android.widget.Button;
import android.widget.TextView;

import com.pkmmte.view.CircularImageView;

class LawyerViewHolder {

    LawyerViewHolder (LawyerListActivity lawyerListActivity) {
        super();
        activity = lawyerListActivity;
    }

    CircularImageView thumbnail;

    TextView nameView;
    TextView descriptionView;
    TextView educationView;
    TextView titleView;

    Button reservationButton;
    Button detailButton;

    final LawyerListActivity activity;
}
