/*
 * Finishes the LawOffice activity given at construction when the attached view is clicked.
 */
package com.norlaro.dgzp.legaladvice;

import android.view.View;

class LawOfficeBackClickListener implements View.OnClickListener {
    LawOfficeBackClickListener (LawOffice lawOffice) {
        office = lawOffice;
    }

    @Override
    public void onClick(View v) {
        office.finish();
    }

    final LawOffice office;
}
