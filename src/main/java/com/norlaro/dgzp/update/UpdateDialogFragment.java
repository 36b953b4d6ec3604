/*
 * Asks the user whether to install a newer version, with the androidComment argument as the
 * message; the positive button starts DownloadService for the androidApp URL, and the negative
 * button only closes the dialog.
 */
package com.norlaro.dgzp.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.norlaro.dgzp.R;

public class UpdateDialogFragment extends DialogFragment {

    final void startDownload() {
        // getActivity must be non-null here, so this has to run before the dialog is dismissed.
        Intent intent = new Intent(this.getActivity().getApplicationContext(), DownloadService.class);
        String androidApp = getArguments().getString("androidApp");
        intent.putExtra("androidApp", androidApp);
        this.getActivity().startService(intent);
    }

    @Override
    public Dialog onCreateDialog(Bundle paramBundle) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.getActivity());
        localBuilder.setTitle(R.string.newUpdateAvailable);
        localBuilder.setMessage(getArguments().getString("androidComment"))
                .setPositiveButton(R.string.dialogPositiveButton, new UpdateConfirmListener(this))
                .setNegativeButton(R.string.dialogNegativeButton, new UpdateCancelListener(this));
        return localBuilder.create();
    }

}
