/*
 * Robolectric tests of the video player in home feed rows. Each test instance registers itself on
 * AppContainer's bus before a test and records the started, watched and stopped events it hears in
 * heard, in order. Tests tap the home header to start playback and then advance the main looper
 * with play(ms) to drive the 4-second episode. They check where the player view sits (in the row
 * above the title, full screen or detached) and the exact list of events.
 */
package de.pelbedor.activities;

import static de.pelbedor.activities.FeedTest.cell;
import static de.pelbedor.activities.ScheduleScreens.click;
import static de.pelbedor.activities.ScheduleScreens.closeAll;
import static de.pelbedor.activities.ScheduleScreens.follow;
import static de.pelbedor.activities.ScheduleScreens.idle;
import static de.pelbedor.activities.ScheduleScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.resources.ViewIds;
import com.dni.vod.dmax.de.R;
import com.squareup.otto.Subscribe;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.analytics.events.VideoWatchedEvent;
import com.veltavo.fusion.mobile.events.VideoStartedEvent;
import com.veltavo.fusion.mobile.events.VideoStoppedEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.pelbedor.TestApp;
import de.pelbedor.utils.CustomApplication;
import de.pelbedor.views.FeedItemView;
import de.pelbedor.views.ItemImageView;

/** Issues 5 and 13 from the launcher on the stub backend: the home header's episode, 4 s long, plays. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Each entry is the event kind plus the item id or percent; tests compare the whole list
     * through its toString.
     */
    final List<String> heard = new ArrayList<String>();

    @Subscribe
    public void on(VideoStartedEvent e) {
        heard.add("started " + e.getVideo().getItemId());
    }

    @Subscribe
    public void on(VideoWatchedEvent e) {
        heard.add("watched " + e.getPercent());
    }

    @Subscribe
    public void on(VideoStoppedEvent e) {
        heard.add("stopped " + e.getWatchedPercent());
    }

    @Before
    public void listen() {
        // Registering before any tap lets the start event of each playback be recorded.
        AppContainer.getBus().register(this);
    }

    @After
    public void tearDown() {
        closeAll();
        // Unregistering keeps this instance from hearing events in later tests, which register
        // their own instances.
        AppContainer.getBus().unregister(this);
    }

    @Test
    public void aTappedEpisodePlaysInItsRowBelowItsTitleAndGivesItsThumbnailBackAtTheEnd() {
        FeedItemView header = play();
        View player = header.getChildAt(0);
        assertNotNull(((ImageView) player.findViewById(ViewIds.logo)).getDrawable());
        assertSame(player, titleBelowFirstChild(header));
        // With the 100 ms advanced in titleBelowFirstChild, 2200 ms have passed, which the player
        // shows as 0:02.
        play(2100);
        assertEquals("0:02", text(player, ViewIds.elapsed_time));
        assertEquals("0:04", text(player, ViewIds.video_length));
        // This brings playback to 4200 ms, past the 4 s length, so the player leaves the row and
        // the thumbnail returns.
        play(2000);
        assertNull(player.getParent());
        assertTrue(titleBelowFirstChild(header) instanceof ItemImageView);
    }

    @Test
    @Config(qualifiers = "sw600dp-w720dp-h960dp")
    public void expandTakesThePlayerFullScreenAndCollapseBackOrTheEndPutItBack() {
        FeedItemView header = play();
        View player = header.getChildAt(0);
        click(player, ViewIds.expand_button);
        // Once expanded, the player no longer sits in the header row, while the row keeps its
        // title.
        assertNotSame(header, player.getParent());
        assertEquals("GOLDSUCHER AM FLUSS", header.getTitle().getText().toString());
        assertEquals(View.VISIBLE, player.findViewById(ViewIds.collapse_button).getVisibility());
        click(player, ViewIds.collapse_button);
        assertSame(player, titleBelowFirstChild(header));

        click(player, ViewIds.expand_button);
        ((FeaturedActivity) header.getContext()).onBackPressed();
        assertSame(header, player.getParent());

        click(player, ViewIds.expand_button);
        // Playing to the end while expanded must also detach the player and restore the thumbnail.
        play(4000);
        assertNull(player.getParent());
        assertTrue(titleBelowFirstChild(header) instanceof ItemImageView);
    }

    @Test
    public void thePlayerTellsItsStartMarksAndStopAndLeavingTheScreenStopsItEvenFullScreen() {
        FeedItemView header = play();
        // The first playback runs to its end: started, watched 25, 50 and 75, then stopped 100.
        play(4000);
        header.performClick();
        idle();
        play(2100);
        // Tapping while playing gives "stopped 52" (2100 of 4000 ms is 52.5%, reported as 52) and,
        // in the expected list, a new "started 1204".
        header.performClick();
        idle();
        View player = header.getChildAt(0);
        click(player, ViewIds.expand_button);
        FeaturedActivity home = (FeaturedActivity) header.getContext();
        int index = CustomApplication.getMenuIndex(ShowActivity.class);
        ((ListView) home.drawerView).performItemClick(null, index, index);
        follow(home, ShowActivity.class);
        // Leaving for the series list must detach the player although it was full screen.
        assertNull(player.getParent());
        assertTrue(header.getChildAt(0) instanceof ItemImageView);
        assertEquals("[started 1204, watched 25, watched 50, watched 75, stopped 100, "
                + "started 1204, watched 25, watched 50, stopped 52, started 1204, stopped 1]", heard.toString());
    }

    @Test
    public void aPlayingRowScrolledOffScreenStopsAndGetsItsThumbnailBack() {
        FeaturedActivity home = TestApp.launchHome();
        ListView list = (ListView) home.contentFragment.getView();
        cell(home, 0, 0);
        list.setSelection(2);
        idle();
        // The row is taken after the list has moved to position 2.
        FeedItemView row = cell(home, 0, 0);
        row.performClick();
        idle();
        // Moving to position 6 takes the playing row off screen; moving back to 2 must show its
        // thumbnail again.
        list.setSelection(6);
        idle();
        list.setSelection(2);
        idle();
        assertTrue(row.getChildAt(0) instanceof ItemImageView);
        // No looper time passes between the start and the stop, so the stop reports 0.
        assertEquals("[started 1402, stopped 0]", heard.toString());
    }

    /** Checks that the row's title and subtitle show, laid out below its first child, and returns that child. */
    private static View titleBelowFirstChild(FeedItemView row) {
        // These 100 ms also advance playback and count toward the time checked by callers.
        play(100);
        View first = row.getChildAt(0);
        assertEquals("GOLDSUCHER AM FLUSS", row.getTitle().getText().toString());
        assertEquals("DER GROSSE FUND", row.getSubtitle().getText().toString());
        assertTrue(row.getTitle().isShown() && row.getSubtitle().isShown());
        // The label's top must equal the first child's bottom, so the title lies directly below
        // the player or thumbnail.
        assertEquals(first.getBottom(), row.findViewById(R.id.item_label).getTop());
        return first;
    }

    /** Taps the home screen's header, its episode. */
    private static FeedItemView play() {
        // Cell (0, 0) of a freshly launched home screen is the header row.
        FeedItemView header = cell(TestApp.launchHome(), 0, 0);
        header.performClick();
        idle();
        return header;
    }

    private static void play(long ms) {
        // Runs main-looper work that falls due within the given span, which advances the player's
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
