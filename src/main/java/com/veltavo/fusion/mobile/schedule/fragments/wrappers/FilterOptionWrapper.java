/*
 * Wraps one ScheduleListEntry used as a filter option; getLabel reads the label from the wrapped
 * entry on each call rather than storing it.
 */
package com.veltavo.fusion.mobile.schedule.fragments.wrappers;

import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleListEntry;

public class FilterOptionWrapper {
    private ScheduleListEntry filterOption;

    public FilterOptionWrapper(ScheduleListEntry option) {
        this.filterOption = option;
    }

    public ScheduleListEntry getFilterOption() {
        return filterOption;
    }

    public String getLabel() {
        return filterOption.getLabel();
    }
}
