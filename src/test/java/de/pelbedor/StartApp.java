package de.pelbedor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dni.vod.dmax.de.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The start (README): the host's part only. It starts the stub backend, launches the app from its
 * launcher, follows it to the home screen and prints what that screen shows. Run it with
 * `mvn test -Dtest=StartApp`; `-Dstart.qualifiers=sw600dp-w720dp-h960dp` starts it as a tablet, and
 * `-Dstart.menu=N` then opens the menu's entry N (from 0) and prints that screen too.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final long SETTLE_MS = 2000;

    @Test
    public void start() {
        RuntimeEnvironment.setQualifiers("+" + System.getProperty("start.qualifiers", ""));
        Activity home = TestApp.launchHome();
        settle();
        System.out.println("== Screen: " + home.getClass().getName());
        print(home.getWindow().getDecorView());
        ListView menu = (ListView) home.findViewById(R.id.left_drawer);
        System.out.println("== Menu (drawer)");
        for (int i = 0; i < menu.getCount(); i++) {
            print(menu.getAdapter().getView(i, null, menu));
        }
        int entry = Integer.getInteger("start.menu", 0);
        if (entry > 0) {
            menu.performItemClick(null, entry, entry);
            Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            settle();
            System.out.println("== Screen: " + screen.getClass().getName());
            print(screen.getWindow().getDecorView());
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the screen load what it shows from the backend. */
    private static void settle() {
        long end = System.currentTimeMillis() + SETTLE_MS;
        TestApp.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
