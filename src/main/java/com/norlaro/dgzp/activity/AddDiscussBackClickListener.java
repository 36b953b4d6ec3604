/*
 * Click handler that closes the AddDiscussActivity it was built with by calling finish() on it,
 * and does nothing else.
 */
package com.norlaro.dgzp.activity;

import android.view.View;

class AddDiscussBackClickListener implements View.OnClickListener {

    final AddDiscussActivity activity;

    AddDiscussBackClickListener(final AddDiscussActivity addDiscussActivity) {
        activity = addDiscussActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
