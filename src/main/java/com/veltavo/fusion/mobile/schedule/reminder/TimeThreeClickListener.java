/*
 * Forwards every tap on its view to the bar it was built with as the fixed lead-time choice 15.
 */
package com.veltavo.fusion.mobile.schedule.reminder;

import android.view.View;

/**
 * Chooses a reminder 15 minutes before the start.
 */
class TimeThreeClickListener implements View.OnClickListener {

    final ReminderBarView bar;

    TimeThreeClickListener(ReminderBarView bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // Third of the four choices, which are 5, 10, 15 and 60.
        bar.selectPeriod(15);
    }
}
