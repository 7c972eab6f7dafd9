/*
 * Runs the schedule on a screen at least 600dp wide, where clicking a row fills a details pane in
 * the same activity. Tests open the schedule through ScheduleScreens and set reminders with
 * ScheduleTest.choose. They then fire the alarm manager's next scheduled alarm and check the
 * effect on screen and in notifications.
 */
package de.pelbedor.activities;

import static de.pelbedor.activities.ScheduleScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import app.resources.ViewIds;
import com.dni.vod.dmax.de.R;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** Issues 7, 8 and 14 on a tablet: the details pane beside the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class ScheduleTabletTest {

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void rowsShowTheirDetailsInThePane() {
        ScheduleActivity schedule = openSchedule();
        // On opening, the pane already shows the first row.
        assertEquals(title(schedule, 0), text(schedule.getWindow().getDecorView(), ViewIds.listing_details_title));
        list(schedule).performItemClick(null, 1, 1);
        idle();
        assertEquals(title(schedule, 1), text(schedule.getWindow().getDecorView(), ViewIds.listing_details_title));
        // No activity was started, so the details stayed in the pane.
        assertNull(shadowOf(schedule).getNextStartedActivity());
    }

    @Test
    public void reminderIsRememberedAndClearedWhenItFires() {
        ScheduleActivity schedule = openSchedule();
        // Tab index 2 is the day after tomorrow.
        clickTab(schedule, 2);
        View bar = schedule.findViewById(ViewIds.listing_reminder_layout);
        ScheduleTest.choose(bar, ViewIds.listing_reminder_time_2);
        // The clock icon on the first row marks the reminder just set.
        assertEquals(View.VISIBLE, row(schedule, 0).findViewById(ViewIds.listing_clock_icon).getVisibility());

        // Switching days and back shows the reminder is kept for the item, not the row view. Day
        // 3's first row has no clock, and day 2's shows it again.
        clickTab(schedule, 3);
        assertEquals(View.INVISIBLE, row(schedule, 0).findViewById(ViewIds.listing_clock_icon).getVisibility());
        clickTab(schedule, 2);
        assertEquals(View.VISIBLE, row(schedule, 0).findViewById(ViewIds.listing_clock_icon).getVisibility());
        // The second lead time reads "10 MIN.".
        assertEquals("10 MIN.", text(bar, ViewIds.listing_reminder_text));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) schedule.getSystemService(Context.ALARM_SERVICE));
        // Firing the alarm clears the reminder: the clock hides and the bar goes back to
        // "ERINNERN".
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        assertEquals(View.INVISIBLE, row(schedule, 0).findViewById(ViewIds.listing_clock_icon).getVisibility());
        assertEquals("ERINNERN", text(bar, ViewIds.listing_reminder_text));
    }

    @Test
    public void aReminderFiringWhileThePaneIsEmptyStillNotifies() {
        ScheduleActivity schedule = openSchedule();
        clickTab(schedule, 2);
        ScheduleTest.choose(schedule.findViewById(ViewIds.listing_reminder_layout), ViewIds.listing_reminder_time_2);
        shadowOf(schedule).clickMenuItem(R.id.schedule_action_filter);
        // Looks the series up among the schedule's filter entries.
        int position = ScheduleTest.indexOf(schedule, "Die Trucker-Schule");
        schedule.filterList.performItemClick(null, position, position);
        FilterActivity filter = follow(schedule, FilterActivity.class);
        waitForList(filter);
        // The filter screen for this series has no rows, so its pane shows no title.
        assertEquals("", text(filter.getWindow().getDecorView(), ViewIds.listing_details_title));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) filter.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        // Exactly one notification is posted, even though no pane shows the item.
        assertEquals(1, shadowOf((NotificationManager) filter.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    private static String title(ScheduleActivity schedule, int position) {
        // Reads the title from the adapter's data at that position, not from the row view.
        return ((ScheduleItem) list(schedule).getItemAtPosition(position)).getTitle();
    }
}
