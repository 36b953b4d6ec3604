/*
 * Caches the three text views of a ButieKindAdapter row so that recycled rows skip findViewById.
 */
package com.norlaro.dgzp.adapter;

import android.widget.TextView;

class KindViewHolder {
    TextView titleView;
    TextView trainingView;
    TextView appraisalView;
}
