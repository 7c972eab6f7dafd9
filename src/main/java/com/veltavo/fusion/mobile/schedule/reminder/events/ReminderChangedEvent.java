package com.veltavo.fusion.mobile.schedule.reminder.events;

/**
 * The lead time chosen in the reminder bar; 0 clears the reminder.
 */
public class ReminderChangedEvent {

    private final int period;

    public ReminderChangedEvent(int period) {
        this.period = period;
    }

    public int getPeriod() {
        return period;
    }
}
