package de.pelbedor.activities;

import android.view.View;

import com.veltavo.fusion.mobile.util.AlertDialogFragment;

/**
 * OK of the no-results dialog: closes it and leaves the series' screen.
 */
class OkClickListener implements View.OnClickListener {

    final FilterActivity activity;
    final AlertDialogFragment dialog;

    OkClickListener(FilterActivity activity, AlertDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
