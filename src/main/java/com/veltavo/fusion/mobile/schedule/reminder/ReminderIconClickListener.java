package com.veltavo.fusion.mobile.schedule.reminder;

import android.view.View;

/**
 * Opens or closes the lead times when the clock is tapped.
 */
class ReminderIconClickListener implements View.OnClickListener {

    final ReminderBarView bar;

    ReminderIconClickListener(ReminderBarView bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.refreshViews();
    }
}
