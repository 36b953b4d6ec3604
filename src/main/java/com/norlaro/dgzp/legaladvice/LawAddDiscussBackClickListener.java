/*
 * Finishes the LawAddDiscuss activity given at construction when the attached view is clicked, so
 * a click leaves that screen.
 */
package com.norlaro.dgzp.legaladvice;

import android.view.View;

class LawAddDiscussBackClickListener implements View.OnClickListener {

    LawAddDiscussBackClickListener (LawAddDiscuss lawAddDiscuss) {
        discussActivity = lawAddDiscuss;
    }

    @Override
    public void onClick(View v) {
        discussActivity.finish();
    }

    final LawAddDiscuss discussActivity;
}
