package com.veltavo.fusion.mobile.schedule.reminder;

import android.content.SharedPreferences;

import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleItem;

import de.pelbedor.utils.CustomApplication;

import hirondelle.date4j.DateTime;

import java.util.List;

/**
 * Marks loaded programmes with their stored reminders. Reminders are kept by programme id, so the
 * day or keyword of the list does not narrow the lookup.
 */
public final class ReminderUtils {

    private ReminderUtils() {
    }

    public static void insertMarkers(List<ScheduleItem> items, DateTime date) {
        markItems(items);
    }

    public static void insertMarkers(List<ScheduleItem> items, String keyword) {
        markItems(items);
    }

    /**
     * A programme without a stored reminder gets period 0, so a fired reminder's clock goes away.
     */
    private static void markItems(List<ScheduleItem> items) {
        SharedPreferences reminders = ReminderScheduler.getPreferences(CustomApplication.getInstance());
        for (ScheduleItem item : items) {
            item.setReminder(reminders.getInt(String.valueOf(item.getId()), 0));
        }
    }
}
