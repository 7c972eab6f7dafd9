/*
 * Forwards every tap on its view to the bar it was built with as the fixed lead-time choice 60.
 */
package com.veltavo.fusion.mobile.schedule.reminder;

import android.view.View;

/**
 * Chooses a reminder 1 hour before the start.
 */
class TimeFourClickListener implements View.OnClickListener {

    final ReminderBarView bar;

    TimeFourClickListener(ReminderBarView bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // Same scale as the other choices 5, 10 and 15, so 60 means one hour.
        bar.selectPeriod(60);
    }
}
