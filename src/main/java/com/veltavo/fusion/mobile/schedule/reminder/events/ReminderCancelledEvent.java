package com.veltavo.fusion.mobile.schedule.reminder.events;

/**
 * A reminder went off and was removed; carries the programme id.
 */
public class ReminderCancelledEvent {

    private final int id;

    public ReminderCancelledEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
