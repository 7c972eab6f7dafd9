/*
 * Forwards every tap on its view to the bar it was built with as the fixed lead-time choice 10.
 */
package com.veltavo.fusion.mobile.schedule.reminder;

import android.view.View;

/**
 * Chooses a reminder 10 minutes before the start.
 */
class TimeTwoClickListener implements View.OnClickListener {

    final ReminderBarView bar;

    TimeTwoClickListener(ReminderBarView bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // Second of the four choices, which are 5, 10, 15 and 60.
        bar.selectPeriod(10);
    }
}
