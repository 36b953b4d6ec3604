/*
 * Cancels the version dialog when its positive button is pressed and ignores any other button.
 */
package com.norlaro.dgzp.activity;

import android.content.DialogInterface;

class MoreVersionDialogListener implements android.content.DialogInterface.OnClickListener {
    final MoreClickListener clickListener;

    MoreVersionDialogListener(MoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.cancel();
        }
    }
}
