/*
 * Launches the app to its home screen, picks the shows entry from the drawer and follows it to the
 * show screen. It then reads every message the tracker logged under its log tag and checks that
 * four hits are among them. Hits are compared as whole strings, so the field order and the
 * tracking id in each must match exactly.
 */
package de.pelbedor.activities;

import static de.pelbedor.activities.ScheduleScreens.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import com.google.analytics.tracking.android.Tracker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import de.pelbedor.TestApp;
import de.pelbedor.utils.CustomApplication;

/** Issue 10: using the app from the launcher sends the matching hits to the analytics stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @After
    public void tearDown() {
        // The list of resumed screens in ScheduleScreens is static, so the screens this test
        // opened must be paused here.
        closeAll();
    }

    @Test
    public void openingTheHomeScreenAndChoosingAMenuEntrySendHits() {
        FeaturedActivity home = TestApp.launchHome();
        // The drawer position comes from CustomApplication rather than a fixed number.
        int index = CustomApplication.getMenuIndex(ShowActivity.class);
        ((ListView) home.drawerView).performItemClick(null, index, index);
        follow(home, ShowActivity.class);

        List<String> hits = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Tracker.LOG_TAG)) {
            hits.add(item.msg);
        }
        // The joined list is each assertion's failure message, so a failing check prints every hit
        // that was sent.
        String sent = hits.toString();
        String onHome = "hit {&cd=de.pelbedor.activities.FeaturedActivity, ";
        String tail = ", &tid=UA-00000000-1}";
        assertTrue(sent, hits.contains(onHome + "&t=appview" + tail));
        assertTrue(sent, hits.contains(onHome + "&ea=MenuItemClicked, &ec=Android_navigation, &el=Sendungen, &t=event" + tail));
        assertTrue(sent, hits.contains(onHome + "&ea=ActivityStarted, &ec=Android_navigation, "
                + "&el=de.pelbedor.activities.ShowActivity, &t=event" + tail));
        assertTrue(sent, hits.contains("hit {&cd=de.pelbedor.activities.ShowActivity, &t=appview" + tail));
    }
}
