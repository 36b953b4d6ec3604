/*
 * Caches the four text views and the circular thumbnail of one discussion row, so
 * LawDiscussAdapter can rebind a recycled row without looking the views up again.
 */
package com.norlaro.dgzp.legaladvice;

import android.widget.TextView;

import com.pkmmte.view.CircularImageView;

class LawDiscussViewHolder {

    LawDiscussViewHolder (LawDiscussList lawDiscussList) {
        super();
        discussList = lawDiscussList;
    }

    CircularImageView thumbnail;

    TextView nameView;
    TextView timeView;
    TextView titleView;
    TextView contentView;
    final LawDiscussList discussList;
}
