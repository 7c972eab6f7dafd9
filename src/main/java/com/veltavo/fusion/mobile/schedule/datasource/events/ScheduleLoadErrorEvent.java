/*
 * Field-less marker event posted on the bus when a schedule request fails.
 */
package com.veltavo.fusion.mobile.schedule.datasource.events;

public class ScheduleLoadErrorEvent {
}
