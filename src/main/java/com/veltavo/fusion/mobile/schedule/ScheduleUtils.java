package com.veltavo.fusion.mobile.schedule;

import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleItem;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

/**
 * Texts and time checks for programmes, all against the device's time zone.
 */
public final class ScheduleUtils {

    private ScheduleUtils() {
    }

    /**
     * Start time for the details, e.g. "20:15 Uhr" with label-details-hour "%s Uhr".
     */
    public static String formatTime(ScheduleItem item) {
        return String.format(AppConfig.getString("label-details-hour"), item.getStartTime().format("hh:mm"));
    }

    /**
     * Tab text: label-today, label-tomorrow, else the weekday's first two letters and the date,
     * e.g. "Mo 21.12.".
     */
    public static String formatDay(DateTime date) {
        DateTime now = DateTime.now(TimeZone.getDefault());
        if (date.isSameDayAs(now)) {
            return AppConfig.getString("label-today");
        }
        if (date.isSameDayAs(now.plusDays(1))) {
            return AppConfig.getString("label-tomorrow");
        }
        return date.format("WWWW", AppConfig.getLocale()).substring(0, 2) + " " + date.format("DD.MM.");
    }

    /**
     * Row time: label-now while the programme runs, else its start "hh:mm".
     */
    public static String getTimeText(ScheduleItem item) {
        if (item.getStartTime().lteq(DateTime.now(TimeZone.getDefault())) && !isPast(item)) {
            return AppConfig.getString("label-now");
        }
        return item.getStartTime().format("hh:mm");
    }

    /**
     * A programme is over once its end is reached.
     */
    public static boolean isPast(ScheduleItem item) {
        return item.getEndTime().lteq(DateTime.now(TimeZone.getDefault()));
    }

    public static boolean isToday(DateTime date) {
        return date.isSameDayAs(DateTime.now(TimeZone.getDefault()));
    }

    /**
     * Minutes may be negative.
     */
    public static DateTime addMinutes(DateTime date, int minutes) {
        TimeZone zone = TimeZone.getDefault();
        return DateTime.forInstant(date.getMilliseconds(zone) + minutes * 60000L, zone);
    }
}
