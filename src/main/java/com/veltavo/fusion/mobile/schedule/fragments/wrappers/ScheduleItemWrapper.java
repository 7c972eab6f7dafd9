/*
 * Holds one ScheduleItem, set at construction and returned by getItem; the class has no setter.
 */
package com.veltavo.fusion.mobile.schedule.fragments.wrappers;

import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleItem;

public class ScheduleItemWrapper {

    private ScheduleItem item;

    public ScheduleItemWrapper(ScheduleItem item) {
        this.item = item;
    }

    public ScheduleItem getItem() {
        return this.item;
    }

}
