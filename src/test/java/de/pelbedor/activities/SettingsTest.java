/*
 * Robolectric tests of the settings screen, reached the way a user gets there: openSettings
 * launches home, clicks the drawer row whose index CustomApplication gives for
 * DmaxPreferenceActivity, and takes the screen that click started. The tests check preference
 * titles and summaries, that clicking the consent row sets consent state 1 and that a fresh screen
 * shows it checked after the application's onCreate runs again. They also check that the
 * acknowledgements screen submits exactly one background task across pause and resume.
 */
package de.pelbedor.activities;

import static de.pelbedor.activities.ScheduleScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import de.pelbedor.TestApp;
import de.pelbedor.utils.CustomApplication;

/** Issue 9: the settings screen, the tracking consent and the acknowledgements, from the launcher's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Positions in the settings list. */
    private static final int CONSENT = 1;
    /**
     * Category headers count as list rows, which is why the consent checkbox in the first category
     * sits at position 1.
     */
    private static final int ACKNOWLEDGEMENTS = 5;

    /**
     * Counts submissions to AsyncTask's executor in the acknowledgements test; JUnit makes a new
     * instance for each test, so it starts at 0.
     */
    private int tasks;

    @After
    public void tearDown() {
        // Runs after each test, also when it fails.
        closeAll();
    }

    @Test
    public void settingsShowTheConfigTexts() {
        DmaxPreferenceActivity settings = openSettings();
        assertEquals("Datenschutz", title(settings, "szm_category"));
        assertEquals("Reichweitenmessung erlauben", title(settings, "ivw_allowed"));
        assertEquals("Info", title(settings, "app_category"));
        assertEquals("App-Version", title(settings, "version"));
        assertEquals("1.0 - 1", settings.findPreference("version").getSummary().toString());
        assertEquals("Copyright", title(settings, "copyright"));
        assertTrue(settings.findPreference("copyright").getSummary().toString().startsWith("©"));
        assertEquals("Lizenzen", title(settings, "acknowledgements"));
    }

    @Test
    public void consentIsStoredAndShownAfterARestart() {
        DmaxPreferenceActivity settings = openSettings();
        assertFalse(consent(settings).isChecked());
        // Position and id are both the row index; the view argument is null.
        settings.getListView().performItemClick(null, CONSENT, CONSENT);
        // Starting from the unchecked box asserted above, one click must change the stored state
        // to 1.
        assertEquals(1, CustomApplication.getPrivacySettings().getConsentState());

        // The process starts anew: the application reads its stored settings again.
        RuntimeEnvironment.getApplication().onCreate();
        // A newly opened screen must show the box checked, so the value comes from stored settings
        // and not from the old screen's state.
        assertTrue(consent(openSettings()).isChecked());
    }

    @Test
    public void acknowledgementsLoadTheLicencesOncePerScreen() {
        // The counting executor still runs each task on its own thread, so the licence text can
        // load while waitFor polls below.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable task) {
                // The count rises on submission, before the task runs, so the check at the end
                // counts loads started, not loads finished.
                tasks++;
                new Thread(task).start();
            }
        });
        DmaxPreferenceActivity settings = openSettings();
        settings.getListView().performItemClick(null, ACKNOWLEDGEMENTS, ACKNOWLEDGEMENTS);
        // Robolectric records the intent instead of starting the screen, so the test builds
        // AcknowledgementsActivity from that intent itself.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AcknowledgementsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AcknowledgementsActivity> screen =
                Robolectric.buildActivity(AcknowledgementsActivity.class, intent).setup();
        final AcknowledgementsActivity acks = screen.get();
        // Loading runs off the main thread, so the test waits until the text view is non-empty
        // before checking how it starts.
        TestApp.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return acks.textView.getText().length() > 0;
            }
        });
        assertTrue(acks.textView.getText().toString().startsWith("Otto - Apache License 2.0\n"));

        // Pausing and resuming must not start a second load: after this sequence the one
        // submission counted so far must still be the only one.
        screen.pause().resume().pause();
        assertEquals(1, tasks);
    }

    /**
     * Calls idle() before returning, so callers read the screen after its pending main-thread work
     * has run.
     */
    private static DmaxPreferenceActivity openSettings() {
        FeaturedActivity home = TestApp.launchHome();
        int index = CustomApplication.getMenuIndex(DmaxPreferenceActivity.class);
        ((ListView) home.drawerView).performItemClick(null, index, index);
        DmaxPreferenceActivity settings = follow(home, DmaxPreferenceActivity.class);
        idle();
        return settings;
    }

    private static String title(DmaxPreferenceActivity settings, String key) {
        // findPreference gives null for an unknown key, so a wrong key fails here with a
        // NullPointerException rather than an assertion message.
        return settings.findPreference(key).getTitle().toString();
    }

    private static CheckBoxPreference consent(DmaxPreferenceActivity settings) {
        // Fails with a ClassCastException if the preference under this key is not a checkbox.
        return (CheckBoxPreference) settings.findPreference("ivw_allowed");
    }
}
