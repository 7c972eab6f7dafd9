/*
 * Robolectric tests of the schedule screen's rules: dropping programmes that are over, telling
 * past times and naming days, and the filter list's sections. Each test opens a ScheduleActivity
 * through ScheduleScreens, and tearDown closes every opened screen. Programmes are built from
 * JSON, with start and end given in minutes relative to the current time.
 */
package com.veltavo.fusion.mobile.schedule.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dni.vod.dmax.de.R;
import com.google.gson.Gson;
import com.veltavo.fusion.mobile.schedule.ScheduleUtils;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleItem;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleListEntry;
import com.veltavo.fusion.mobile.schedule.fragments.adapters.ScheduleSectionAdapter;

import de.pelbedor.activities.ScheduleActivity;
import de.pelbedor.activities.ScheduleScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ScheduleRulesTest {

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so a schedule left open cannot affect the next
        // test.
        ScheduleScreens.closeAll();
    }

    @Test
    public void todayDropsOnlyTheProgrammesAlreadyOver() {
        ScheduleActivity schedule = ScheduleScreens.openSchedule();
        ScheduleListFragment fragment =
                (ScheduleListFragment) schedule.getFragmentManager().findFragmentById(R.id.schedule_content_list);
        // Two programmes have ended by now (ending 30 minutes ago and exactly now) and two have
        // not. The test expects 2 back, two left, and the first one left not past.
        fragment.items = new ArrayList<ScheduleItem>(Arrays.asList(item(-90, -30), item(-30, 0), item(0, 30), item(30, 60)));
        assertEquals(2, fragment.removePastItems());
        assertEquals(2, fragment.items.size());
        assertFalse(ScheduleUtils.isPast(fragment.items.get(0)));

        fragment.items = new ArrayList<ScheduleItem>(Arrays.asList(item(-90, -30), item(-30, -1)));
        // When every programme is over, the test expects nothing removed and 0 returned, so an
        // all-past list stays whole.
        assertEquals(0, fragment.removePastItems());
        assertEquals(2, fragment.items.size());
    }

    @Test
    public void pastTimesAndDays() {
        ScheduleScreens.openSchedule();
        // An end equal to now counts as past, while an end one minute ahead does not.
        assertTrue(ScheduleUtils.isPast(item(-60, 0)));
        assertFalse(ScheduleUtils.isPast(item(-60, 1)));
        DateTime now = DateTime.now(TimeZone.getDefault());
        assertEquals("Heute", ScheduleUtils.formatDay(now));
        assertEquals("Morgen", ScheduleUtils.formatDay(now.plusDays(1)));
        // A date that is neither today nor tomorrow is shown as a weekday abbreviation plus day
        // and month.
        assertEquals("Mo 21.12.", ScheduleUtils.formatDay(new DateTime("2099-12-21 10:00:00")));
    }

    @Test
    public void filterSectionsFollowTheListsHeadersAndAnEmptyListHasNone() {
        ScheduleActivity schedule = ScheduleScreens.openSchedule();
        // Series sorted the German way put Ä between A and B.
        ScheduleSectionAdapter adapter = new ScheduleSectionAdapter(schedule, R.layout.item_filter, Arrays.asList(
                new ScheduleListEntry("A"), new ScheduleListEntry(), new ScheduleListEntry("Ä"), new ScheduleListEntry(),
                new ScheduleListEntry("B"), new ScheduleListEntry()));
        // Position 3 is the entry after the Ä header, so its section is Ä, and that section starts
        // at position 2, the header itself.
        assertEquals("Ä", adapter.getSections()[adapter.getSectionForPosition(3)]);
        assertEquals(2, adapter.getPositionForSection(adapter.getSectionForPosition(3)));
        adapter = new ScheduleSectionAdapter(schedule, R.layout.item_filter, new ArrayList<ScheduleListEntry>());
        // An empty list yields an empty sections array, not null.
        assertEquals(0, adapter.getSections().length);
    }

    /** A programme from start to end, in minutes from now. */
    private static ScheduleItem item(int start, int end) {
        DateTime now = DateTime.now(TimeZone.getDefault());
        // Only start and end are set in the JSON, so every other ScheduleItem field is left unset
        // by Gson.
        String json = "{\"start\":\"" + stamp(ScheduleUtils.addMinutes(now, start))
                + "\",\"end\":\"" + stamp(ScheduleUtils.addMinutes(now, end)) + "\"}";
        return new Gson().fromJson(json, ScheduleItem.class);
    }

    private static String stamp(DateTime time) {
        // The same layout as the literal date string in pastTimesAndDays, so ScheduleItem parses
        // both alike.
        return time.format("YYYY-MM-DD hh:mm:ss");
    }
}
