/*
 * Shared helpers for the schedule tests and others. openSchedule goes from the home screen through
 * the drawer to the schedule, follow turns the intent a screen started into a built activity, and
 * the small helpers read and click views by id. The static list resumed holds the controllers of
 * screens brought up by follow. follow pauses the screen it leaves and closeAll pauses the rest,
 * so tests call closeAll after each run. waitForList polls the progress bar and the request queue
 * until loading has finished.
 */
package de.pelbedor.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.resources.ViewIds;
import com.veltavo.fusion.mobile.AppContainer;
import de.pelbedor.TestApp;
import de.pelbedor.utils.CustomApplication;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Opens the schedule from the launcher's menu on the stub backend and drives its screens. A screen
 * the user leaves is paused, as on a device, so it stops listening on the bus.
 */
public final class ScheduleScreens {

    /**
     * Static and shared by every test in the JVM; only closeAll empties it.
     */
    private static final List<ActivityController<?>> resumed = new ArrayList<ActivityController<?>>();

    private ScheduleScreens() {
    }

    public static ScheduleActivity openSchedule() {
        FeaturedActivity home = TestApp.launchHome();
        int index = CustomApplication.getMenuIndex(ScheduleActivity.class);
        ((ListView) home.drawerView).performItemClick(null, index, index);
        ScheduleActivity schedule = follow(home, ScheduleActivity.class);
        waitForList(schedule);
        return schedule;
    }

    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The splash screen is never added, so leaving it pauses nothing. Breaking right after
        // remove stops iterating over the list that was just changed.
        for (ActivityController<?> controller : resumed) {
            if (controller.get() == from) {
                controller.pause();
                resumed.remove(controller);
                break;
            }
        }
        // setup takes the new screen through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        resumed.add(controller);
        return controller.get();
    }

    /** Pauses the screens still showing; after each test. */
    public static void closeAll() {
        for (ActivityController<?> controller : resumed) {
            controller.pause();
        }
        resumed.clear();
    }

    /**
     * Waits until the list has loaded and no request is under way: on resume today's refresh runs
     * at once and, finding the list still empty, loads the day a second time.
     */
    public static void waitForList(final Activity activity) {
        TestApp.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads the request queue's private mCurrentRequests field by reflection; an empty
                // set means no request is still in flight.
                Set<?> requests = ReflectionHelpers.getField(AppContainer.getRequestQueue(), "mCurrentRequests");
                // Both checks are needed, because the progress bar can be gone while the second
                // load of the day is still running.
                return activity.findViewById(ViewIds.progress_bar).getVisibility() == View.GONE && requests.isEmpty();
            }
        });
    }

    public static ListView list(Activity activity) {
        return (ListView) activity.findViewById(ViewIds.schedule_list);
    }

    public static View row(Activity activity, int position) {
        ListView list = list(activity);
        // Asks the adapter for a fresh view with no view to reuse, so this works for positions
        // that are off screen.
        return list.getAdapter().getView(position, null, list);
    }

    public static void clickTab(ScheduleActivity activity, int day) {
        ((ViewGroup) activity.tabScroller.getChildAt(0)).getChildAt(day).performClick();
        waitForList(activity);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        // Idles the main looper so the work a click posts, such as showing a dialog, is done
        // before returning.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static DialogFragment dialog(Activity activity, String tag) {
        // Runs pending transactions so that a dialog just shown can be found by its tag; returns
        // null if there is none.
        activity.getFragmentManager().executePendingTransactions();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }
}
