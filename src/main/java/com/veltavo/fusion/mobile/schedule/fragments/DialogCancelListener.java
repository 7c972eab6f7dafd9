/*
 * Cancel callback for ScheduleListFragment's load-error dialog. When the dialog is cancelled, for
 * example by back or an outside touch, it just dismisses the dialog it was built with.
 */
package com.veltavo.fusion.mobile.schedule.fragments;

import com.veltavo.fusion.mobile.util.AlertDialogFragment;
import com.veltavo.fusion.mobile.util.DialogCallback;

class DialogCancelListener implements DialogCallback {

    final ScheduleListFragment fragment;
    final AlertDialogFragment dialog;

    DialogCancelListener(ScheduleListFragment fragment, AlertDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        dialog.dismiss();
    }
}
