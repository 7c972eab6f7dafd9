package de.pelbedor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.Callable;

import backend.StubBackend;
import de.pelbedor.activities.FeaturedActivity;
import de.pelbedor.activities.ScheduleScreens;
import de.pelbedor.activities.SplashActivity;

/**
 * Brings the app up as a user meets it: the stub backend on this machine, the launcher, and the
 * activities it starts, each through its whole lifecycle.
 */
public final class TestApp {

    private static final long TIMEOUT_MS = 15000;

    private TestApp() {
    }

    private static final int VIDEO_LENGTH_MS = 4000;

    /**
     * Starts the stub backend and points the app at it. The host's player gets the stub's videos,
     * each 4 s long.
     */
    public static void startBackend() {
        System.setProperty("backend.url", StubBackend.start(0));
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(VIDEO_LENGTH_MS, 0));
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
        return ScheduleScreens.follow(splash, FeaturedActivity.class);
    }
}
