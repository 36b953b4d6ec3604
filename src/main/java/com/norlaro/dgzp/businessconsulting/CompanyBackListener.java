/*
 * Click listener that closes the Company screen by calling finish on it.
 */
package com.norlaro.dgzp.businessconsulting;

import android.view.View;

class CompanyBackListener implements View.OnClickListener {
    final Company activity;

    CompanyBackListener(Company activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
