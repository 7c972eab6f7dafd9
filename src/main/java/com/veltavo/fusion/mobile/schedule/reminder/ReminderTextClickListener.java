package com.veltavo.fusion.mobile.schedule.reminder;

import android.view.View;

/**
 * Opens or closes the lead times when the reminder text is tapped.
 */
class ReminderTextClickListener implements View.OnClickListener {

    final ReminderBarView bar;

    ReminderTextClickListener(ReminderBarView bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.refreshViews();
    }
}
