/*
 * Reads the programme id, title and start text from the intent ReminderScheduler built. It posts a
 * notification under that id, then removes the stored reminder and tells the bus. The extra keys
 * are the ones ReminderScheduler fills.
 */
package com.veltavo.fusion.mobile.schedule.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.schedule.reminder.events.ReminderCancelledEvent;

/**
 * Fired by a reminder's alarm: shows the notification with the programme and its start, then
 * drops the reminder, which resets the bar and the list.
 */
public class ReminderReceiver extends BroadcastReceiver {

    static final String EXTRA_ID = "reminder_id";
    static final String EXTRA_TITLE = "reminder_title";
    static final String EXTRA_START = "reminder_start";

    private static final String CHANNEL_ID = "reminders";
    private static final String CHANNEL_NAME = "Reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id reads as 0.
        int id = intent.getIntExtra(EXTRA_ID, 0);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
                .setContentText(intent.getStringExtra(EXTRA_START))
                .setAutoCancel(true)
                .build();
        // The programme id serves as notification id, so a later alarm for the same programme
        // replaces its notification.
        manager.notify(id, notification);

        // The preference entry is removed before the event is posted, so subscribers reading the
        // reminders no longer find this one.
        ReminderScheduler.removeReminder(context, id);
        AppContainer.getBus().post(new ReminderCancelledEvent(id));
    }
}
