/*
 * Positive-button handler for UpdateDialogFragment: it starts the APK download first and then
 * dismisses, because startDownload needs the dialog's activity.
 */
package com.norlaro.dgzp.update;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdateDialogFragment dialog;

    UpdateConfirmListener(UpdateDialogFragment updateDialogFragment) {
        this.dialog = updateDialogFragment;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        dialog.startDownload();
        dialog.dismiss();
    }
}
