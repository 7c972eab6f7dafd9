package com.veltavo.fusion.mobile.schedule.datasource.events;

import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleItem;

import java.util.List;

/**
 * The loaded programmes; the list is mutable, the receiver trims it.
 */
public class ScheduleLoadedEvent {

    private final List<ScheduleItem> items;

    public ScheduleLoadedEvent(List<ScheduleItem> items) {
        this.items = items;
    }

    public List<ScheduleItem> getItems() {
        return items;
    }
}
