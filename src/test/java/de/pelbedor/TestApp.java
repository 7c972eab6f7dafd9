package de.pelbedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import backend.StubBackend;
import de.pelbedor.activities.FeaturedActivity;
import de.pelbedor.activities.SplashActivity;

/**
 * Brings the app up as a user meets it: the stub backend on this machine, the launcher, and the
 * activities it starts, each through its whole lifecycle.
 */
public final class TestApp {

    private static final long TIMEOUT_MS = 15000;

    private TestApp() {
    }

    /** Starts the stub backend (once per class loader) and points the app at it. */
    public static void startBackend() {
        System.setProperty("backend.url", StubBackend.start(0));
    }

    /** Idles the main looper until the condition holds; Volley works on its own threads. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        try {
            while (!condition.call()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the splash on the stub backend and follows it to the home screen. */
    public static FeaturedActivity launchHome() {
        startBackend();
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.isFinishing();
            }
        });
        return follow(splash, FeaturedActivity.class);
    }

    /** Starts, resumes and shows the activity that from started last, which must be of that class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
