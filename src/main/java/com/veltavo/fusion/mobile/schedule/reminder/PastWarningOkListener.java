package com.veltavo.fusion.mobile.schedule.reminder;

import android.view.View;

import com.veltavo.fusion.mobile.util.AlertDialogFragment;

/**
 * OK of the too-late warning: closes it; the reminder stays as it was.
 */
class PastWarningOkListener implements View.OnClickListener {

    final ReminderBarView bar;
    final AlertDialogFragment dialog;

    PastWarningOkListener(ReminderBarView bar, AlertDialogFragment dialog) {
        this.bar = bar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
