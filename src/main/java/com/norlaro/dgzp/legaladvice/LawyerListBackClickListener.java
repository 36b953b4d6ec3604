/*
 * Finishes the LawyerListActivity given at construction when the attached view is clicked, which
 * closes the lawyer list screen.
 */
package com.norlaro.dgzp.legaladvice;

import android.view.View;

class LawyerListBackClickListener implements View.OnClickListener {

    LawyerListBackClickListener (LawyerListActivity lawyerListActivity) {
        activity = lawyerListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final LawyerListActivity activity;
}
