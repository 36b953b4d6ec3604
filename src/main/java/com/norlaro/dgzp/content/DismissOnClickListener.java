/*
 * Dismisses the dialog it was built with whenever the view it is attached to is clicked.
 */
package com.norlaro.dgzp.content;

import android.app.Dialog;
import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

    final Object dialogHost;

    private final Dialog dialog;

    DismissOnClickListener(Object dialogHost, Dialog dialog) {
        this.dialogHost = dialogHost;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
