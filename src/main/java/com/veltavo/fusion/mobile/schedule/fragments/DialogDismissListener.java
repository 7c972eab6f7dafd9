/*
 * Click listener for the OK button of ScheduleListFragment's load-error dialog. A click only
 * dismisses that dialog and leaves the list untouched.
 */
package com.veltavo.fusion.mobile.schedule.fragments;

import android.view.View;

import com.veltavo.fusion.mobile.util.AlertDialogFragment;

class DialogDismissListener implements View.OnClickListener {

    final ScheduleListFragment fragment;
    final AlertDialogFragment dialog;

    DialogDismissListener(ScheduleListFragment fragment, AlertDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
