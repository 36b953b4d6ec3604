/*
 * Holds the three TextViews of a company list row, so getView can rebind them without repeating
 * findViewById lookups.
 */
package com.norlaro.dgzp.businessconsulting;

import android.widget.TextView;

class CompanyListViewHolder {

    public TextView addressView;
    public TextView nameView;
    public TextView trafficView;
    final CompanyListActivity activity;

    CompanyListViewHolder(CompanyListActivity activity)
    {
        this.activity = activity;
    }
}
