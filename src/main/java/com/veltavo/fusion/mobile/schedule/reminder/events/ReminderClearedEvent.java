/*
 * Immutable message naming the schedule item whose reminder was cleared; it keeps the reference it
 * was given.
 */
package com.veltavo.fusion.mobile.schedule.reminder.events;

import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleItem;

public class ReminderClearedEvent {

    private final ScheduleItem scheduleItem;

    public ReminderClearedEvent(ScheduleItem scheduleItem) {
        this.scheduleItem = scheduleItem;
    }

    public ScheduleItem getScheduleItem() {
        return scheduleItem;
    }
}
