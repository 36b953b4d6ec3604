/*
 * Holds the four text views of one SearchResultAdapter row so that rebinding skips findViewById.
 */
package com.norlaro.dgzp.adapter;

import android.widget.TextView;

class SearchResultViewHolder {
    TextView titleView;
    TextView trainingView;
    TextView appraisalView;
    TextView detailView;
}
