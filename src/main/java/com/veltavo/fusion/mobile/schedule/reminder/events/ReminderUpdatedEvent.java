package com.veltavo.fusion.mobile.schedule.reminder.events;

/**
 * A reminder was set, changed or cleared; the list redraws its markers.
 */
public class ReminderUpdatedEvent {
}
