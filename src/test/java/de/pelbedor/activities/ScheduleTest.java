/*
 * Checks the schedule on a phone: the day tabs and first rows, filtering by series and the
 * empty-result dialog, the details screen a row opens, and setting, changing, clearing and firing
 * a reminder. Each test starts at openSchedule and moves between screens with follow, so tearDown
 * pauses whatever is still showing. The static helpers choose, startMillis and indexOf are also
 * used by ScheduleTabletTest.
 */
package de.pelbedor.activities;

import static de.pelbedor.activities.ScheduleScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.resources.ViewIds;
import com.dni.vod.dmax.de.R;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleItem;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleListEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.TimeZone;

/** Issues 7 and 8 on a phone, from the launcher's menu on the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void todayShowsTheRemainingProgrammesAndATabAnotherDay() {
        ScheduleActivity schedule = openSchedule();
        ViewGroup tabs = (ViewGroup) schedule.tabScroller.getChildAt(0);
        // Fourteen tabs, one per day starting with today.
        assertEquals(14, tabs.getChildCount());
        assertEquals("HEUTE", ((Button) tabs.getChildAt(0)).getText().toString());
        assertEquals("MORGEN", ((Button) tabs.getChildAt(1)).getText().toString());
        // The running programme comes first.
        assertEquals("Jetzt", text(row(schedule, 0), ViewIds.schedule_item_time));

        // Tomorrow's list starts at midnight, so its first row shows "00:00" instead of "Jetzt".
        clickTab(schedule, 1);
        assertEquals("00:00", text(row(schedule, 0), ViewIds.schedule_item_time));
    }

    @Test
    public void filterShowsOneSeriesAndAnEmptySeriesGivesTheDialog() {
        ScheduleActivity schedule = openSchedule();
        shadowOf(schedule).clickMenuItem(R.id.schedule_action_filter);
        // The filter menu item shows the filter list in place, and its first entry is a header.
        assertEquals(View.VISIBLE, schedule.filterList.getVisibility());
        assertTrue(schedule.filterItems.get(0).isHeader());
        // The index in filterItems is used as the list position, so the two must line up, header
        // included.
        int position = indexOf(schedule, "Brückenbauer");
        schedule.filterList.performItemClick(null, position, position);

        FilterActivity filter = follow(schedule, FilterActivity.class);
        waitForList(filter);
        // The list must not be empty, or the loop below would pass without checking anything.
        assertTrue(list(filter).getCount() > 0);
        for (int i = 0; i < list(filter).getCount(); i++) {
            assertEquals("Brückenbauer", text(row(filter, i), ViewIds.schedule_item_title));
        }

        position = indexOf(filter, "Die Trucker-Schule");
        // Choosing another series on the filter screen reloads its list there.
        filter.filterList.performItemClick(null, position, position);
        waitForList(filter);
        assertEquals(0, list(filter).getCount());
        View dialog = dialog(filter, "empty_dialog").getView();
        assertTrue(text(dialog, ViewIds.custom_dialog_message).startsWith("Für diese Sendung"));
        // Confirming the dialog closes the filter screen.
        click(dialog, ViewIds.custom_dialog_positive);
        assertTrue(filter.isFinishing());
    }

    @Test
    public void aRowOpensItsDetails() {
        ScheduleActivity schedule = openSchedule();
        // Read before the click so the expected values come from the list's own data.
        ScheduleItem item = (ScheduleItem) list(schedule).getItemAtPosition(0);
        list(schedule).performItemClick(null, 0, 0);
        DetailsActivity details = follow(schedule, DetailsActivity.class);
        View root = details.getWindow().getDecorView();
        assertEquals(item.getTitle(), text(root, ViewIds.listing_details_title));
        // The time is formatted "hh:mm" and followed by " Uhr"; the date is formatted
        // "DD.MM.YYYY".
        assertEquals(item.getStartTime().format("hh:mm") + " Uhr", text(root, ViewIds.listing_details_time));
        assertEquals(item.getStartTime().format("DD.MM.YYYY"), text(root, ViewIds.listing_details_date));
    }

    @Test
    public void setChangeClearAndFireAReminder() {
        ScheduleActivity schedule = openSchedule();
        clickTab(schedule, 2);
        ScheduleItem item = (ScheduleItem) list(schedule).getItemAtPosition(0);
        list(schedule).performItemClick(null, 0, 0);
        View bar = follow(schedule, DetailsActivity.class).findViewById(ViewIds.listing_reminder_layout);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) bar.getContext().getSystemService(Context.ALARM_SERVICE));
        assertEquals("ERINNERN", text(bar, ViewIds.listing_reminder_text));

        choose(bar, ViewIds.listing_reminder_time_1);
        assertEquals("5 MIN.", text(bar, ViewIds.listing_reminder_text));
        // A five-minute lead sets the alarm at the start minus 5 × 60000 ms, so a programme
        // starting at 20:15 gets an alarm at 20:10.
        assertEquals(startMillis(item) - 5 * 60000L, alarms.peekNextScheduledAlarm().triggerAtTime);

        choose(bar, ViewIds.listing_reminder_time_3);
        // Changing the lead replaces the alarm instead of adding a second one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(startMillis(item) - 15 * 60000L, alarms.peekNextScheduledAlarm().triggerAtTime);

        // Choosing the lead that is already set clears the reminder and its alarm.
        choose(bar, ViewIds.listing_reminder_time_3);
        assertEquals("ERINNERN", text(bar, ViewIds.listing_reminder_text));
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        choose(bar, ViewIds.listing_reminder_time_4);
        // Fires the alarm for the fourth lead time. The notification carries the item's title and
        // start time, and afterwards the bar reads "ERINNERN" again.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        NotificationManager manager = (NotificationManager) bar.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(item.getTitle(), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(item.getStartTime().format("hh:mm") + " Uhr", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("ERINNERN", text(bar, ViewIds.listing_reminder_text));
    }

    @Test
    public void aLeadAlreadyPastWarnsAndChangesNothing() {
        ScheduleActivity schedule = openSchedule();
        // Today's first row is the programme running now, so even the shortest lead lies in the
        // past.
        list(schedule).performItemClick(null, 0, 0);
        DetailsActivity details = follow(schedule, DetailsActivity.class);
        View bar = details.findViewById(ViewIds.listing_reminder_layout);
        choose(bar, ViewIds.listing_reminder_time_1);
        View dialog = dialog(details, "reminder_in_the_past").getView();
        assertTrue(text(dialog, ViewIds.custom_dialog_message).startsWith("Diese Sendung hat bereits"));
        click(dialog, ViewIds.custom_dialog_positive);
        // Once confirmed, the dialog is gone and no alarm was set.
        assertNull(dialog(details, "reminder_in_the_past"));
        assertTrue(shadowOf((AlarmManager) details.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }

    /** Opens the four lead times and picks one. */
    static void choose(View bar, int time) {
        // The first click opens the lead time choices and the second picks one; click idles the
        // looper after each.
        click(bar, ViewIds.listing_reminder_text);
        click(bar, time);
    }

    static long startMillis(ScheduleItem item) {
        // Start time as epoch milliseconds in the default time zone, the same unit as the alarm's
        // trigger time.
        return item.getStartTime().getMilliseconds(TimeZone.getDefault());
    }

    static int indexOf(ScheduleActivity activity, String series) {
        for (ScheduleListEntry entry : activity.filterItems) {
            if (series.equals(entry.getName())) {
                // Returns the entry's index in filterItems. A name no entry has fails the test,
                // with the name as the message.
                return activity.filterItems.indexOf(entry);
            }
        }
        throw new AssertionError(series);
    }
}
