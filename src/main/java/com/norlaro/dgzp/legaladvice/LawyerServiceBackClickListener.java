/*
 * Finishes the LawyerServiceList activity given at construction when the attached view is clicked,
 * which closes the service list screen.
 */
package com.norlaro.dgzp.legaladvice;

import android.view.View;

class LawyerServiceBackClickListener implements View.OnClickListener {

    LawyerServiceBackClickListener (LawyerServiceList lawyerServiceList) {
        serviceList = lawyerServiceList;
    }

    @Override
    public void onClick(View v) {
        serviceList.finish();
    }

    final LawyerServiceList serviceList;
}
