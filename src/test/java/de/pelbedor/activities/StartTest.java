/*
 * Robolectric tests of the home screen's action bar colour and drawer menu, the imprint text, and
 * the splash screen when no backend answers. The menu test walks each row: it checks the row's
 * title and that clicking the row starts the screen at the same index of MENU_SCREENS, or nothing
 * for the home entry.
 */
package de.pelbedor.activities;

import static de.pelbedor.activities.ScheduleScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.veltavo.fusion.mobile.AppConfig;
import com.dni.vod.dmax.de.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import de.pelbedor.TestApp;

/** Issue 3: the launcher, the menu and the imprint on the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Kept in the same order as the titles array in the menu test, which uses one index for both.
     */
    private static final Class<?>[] MENU_SCREENS = {FeaturedActivity.class, ShowActivity.class,
            ScheduleActivity.class, DmaxPreferenceActivity.class, ImpressumActivity.class};

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void launcherOpensTheBrandedHomeWhoseMenuOpensEachScreen() {
        FeaturedActivity home = TestApp.launchHome();
        View container = home.getWindow().getDecorView().findViewById(
                Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
        // Reads the private background field by reflection; the assignment fails with a
        // ClassCastException if the bar's background is not a plain colour.
        ColorDrawable actionBar = ReflectionHelpers.getField(container, "mBackground");
        assertEquals(AppConfig.getColor("action_bar"), actionBar.getColor());

        ListView menu = (ListView) home.drawerView;
        String[] titles = {"Startseite", "Sendungen", "TV-Programm", "Einstellungen", "Impressum"};
        assertEquals(titles.length, menu.getCount());
        for (int i = 0; i < titles.length; i++) {
            // A null convertView makes the adapter build a fresh row view for each index.
            TextView title = (TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.menu_item_title);
            assertEquals(titles[i], title.getText().toString());
            menu.performItemClick(null, i, i);
            Intent started = shadowOf(home).getNextStartedActivity();
            if (MENU_SCREENS[i] == FeaturedActivity.class) {
                // Clicking the home entry from home is expected to start nothing.
                assertNull(started);
            } else {
                assertEquals(MENU_SCREENS[i].getName(), started.getComponent().getClassName());
            }
        }
    }

    @Test
    public void imprintShowsTheConfigText() {
        FeaturedActivity home = TestApp.launchHome();
        ((ListView) home.drawerView).performItemClick(null, 4, 4);
        // Index 4 is the fifth menu row, "Impressum".
        ImpressumActivity imprint = follow(home, ImpressumActivity.class);
        assertEquals(AppConfig.getString("text-agb"), imprint.textView.getText().toString());
    }

    @Test
    public void splashWithoutBackendSaysSoAndOpensNothing() {
        // Points the app at a local address that is expected not to answer; the property is set
        // before the splash screen is built so that the screen reads it.
        System.setProperty("backend.url", "http://127.0.0.1:9/");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The status text must be the first child of the content view.
        final TextView status = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        TestApp.waitFor(() -> status.length() > 0);
        assertEquals(splash.getString(R.string.text_no_network), status.getText().toString());
        assertEquals(splash.getString(R.string.app_name), splash.getTitle().toString());
        // With no backend the splash must not move on to another screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
