/*
 * Dismisses the dialog given at construction when the view this listener is set on is clicked.
 */
package com.norlaro.dgzp.activity;

import android.app.Dialog;
import android.view.View;

class PrefsDismissListener implements View.OnClickListener {
    private final Dialog dialog;
    final PrefsActivity activity;

    PrefsDismissListener(PrefsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
