package de.pelbedor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dni.vod.dmax.de.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): the host's part only. It starts the stub backend, launches the app from its
 * launcher, follows it to the home screen and prints what that screen shows. Run it with
 * `mvn test -Dtest=StartApp`; `-Dstart.qualifiers=sw600dp` starts it as a tablet.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        RuntimeEnvironment.setQualifiers("+" + System.getProperty("start.qualifiers", ""));
        Activity home = TestApp.launchHome();
        TestApp.waitFor(() -> true);
        System.out.println("== Screen: " + home.getClass().getName());
        print(home.getWindow().getDecorView());
        ListView menu = (ListView) home.findViewById(R.id.left_drawer);
        System.out.println("== Menu (drawer)");
        for (int i = 0; i < menu.getCount(); i++) {
            print(menu.getAdapter().getView(i, null, menu));
        }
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
