package com.veltavo.fusion.mobile.schedule.datasource.events;

/**
 * The filter entries are in; ScheduleDataSourceImpl.getFilterEntries returns them.
 */
public class FiltersLoadedEvent {
}
