/*
 * Finishes the LawyerDetailActivity given at construction when the attached view is clicked, which
 * closes the lawyer detail screen.
 */
package com.norlaro.dgzp.legaladvice;

import android.view.View;

class LawyerDetailBackClickListener implements View.OnClickListener {

    LawyerDetailBackClickListener (LawyerDetailActivity lawyerDetailActivity) {
        activity = lawyerDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final LawyerDetailActivity activity;
}
