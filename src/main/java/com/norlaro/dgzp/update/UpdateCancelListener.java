/*
 * Negative-button handler for UpdateDialogFragment that only dismisses the dialog, so declining
 * starts no download.
 */
package com.norlaro.dgzp.update;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    final UpdateDialogFragment dialog;

    UpdateCancelListener(UpdateDialogFragment updateDialogFragment) {
        this.dialog = updateDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int paramInt) {
        this.dialog.dismiss();
    }
}
