/*
 * Caches the views of one goods_item row for ConsultServiceAdapter, stored as the row's tag so
 * recycled rows skip view lookups.
 */
package com.norlaro.dgzp.businessconsulting;

import android.widget.ImageView;
import android.widget.TextView;

class ServiceViewHolder {

    final ConsultServiceList activity;

    ImageView thumbnail;

    TextView title;

    TextView currentPrice;

    TextView originalPrice;

    TextView sold;

    ServiceViewHolder(ConsultServiceList activity) {
        this.activity = activity;
    }
}
