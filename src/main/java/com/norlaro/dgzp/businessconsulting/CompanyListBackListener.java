/*
 * Click listener that finishes CompanyListActivity, closing the company list and returning to the
 * screen that started it.
 */
package com.norlaro.dgzp.businessconsulting;

import android.view.View;

class CompanyListBackListener implements View.OnClickListener {
    final CompanyListActivity activity;

    CompanyListBackListener(CompanyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
