package de.pelbedor.activities;

import android.view.View;

import com.veltavo.fusion.mobile.util.AlertDialogFragment;

/**
 * Cancel button of the share error dialog; it only closes the dialog.
 */
class CancelClickListener implements View.OnClickListener {

    final EpisodeActivity activity;
    final AlertDialogFragment dialog;

    CancelClickListener(EpisodeActivity activity, AlertDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
