package com.veltavo.fusion.mobile.schedule.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.veltavo.fusion.mobile.schedule.ScheduleUtils;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleItem;

import java.util.TimeZone;

/**
 * Sets and cancels a programme's reminder alarm and keeps the reminders as programme id to
 * minutes before the start.
 */
public class ReminderScheduler {

    private static final String PREFERENCES_NAME = "reminders";

    private final Context context;

    public ReminderScheduler(Context context) {
        this.context = context;
    }

    /**
     * The alarm goes off the given minutes before the start and fires ReminderReceiver.
     */
    public void schedule(ScheduleItem item, int minutes) {
        long triggerAt = ScheduleUtils.addMinutes(item.getStartTime(), -minutes).getMilliseconds(TimeZone.getDefault());
        getAlarmManager().set(AlarmManager.RTC_WAKEUP, triggerAt, createAlarmIntent(item));
        getPreferences(context).edit().putInt(String.valueOf(item.getId()), minutes).apply();
    }

    public void cancel(ScheduleItem item) {
        getAlarmManager().cancel(createAlarmIntent(item));
        removeReminder(context, item.getId());
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * One pending intent per programme id, so a new one replaces that programme's alarm.
     */
    private PendingIntent createAlarmIntent(ScheduleItem item) {
        Intent intent = new Intent(context, ReminderReceiver.class);
        intent.putExtra(ReminderReceiver.EXTRA_ID, item.getId());
        intent.putExtra(ReminderReceiver.EXTRA_TITLE, item.getTitle());
        intent.putExtra(ReminderReceiver.EXTRA_START, ScheduleUtils.formatTime(item));
        return PendingIntent.getBroadcast(context, item.getId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    static void removeReminder(Context context, int id) {
        getPreferences(context).edit().remove(String.valueOf(id)).apply();
    }
}
