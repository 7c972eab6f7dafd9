package de.pelbedor.activities;

import static de.pelbedor.activities.FeedTest.cell;
import static de.pelbedor.activities.ScheduleScreens.click;
import static de.pelbedor.activities.ScheduleScreens.closeAll;
import static de.pelbedor.activities.ScheduleScreens.idle;
import static de.pelbedor.activities.ScheduleScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.pelbedor.TestApp;
import de.pelbedor.views.FeedItemView;

/** Issue 5 from the launcher on the stub backend: the home header's episode, 4 s long, plays. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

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
        AppContainer.getBus().register(this);
    }

    @After
    public void tearDown() {
        closeAll();
        AppContainer.getBus().unregister(this);
    }

    @Test
    public void aTappedEpisodePlaysInItsRowAndGivesItsThumbnailBackAtTheEnd() {
        FeedItemView header = play();
        View player = header.getChildAt(0);
        assertEquals(ViewIds.video_holder, player.getId());
        assertNotNull(((ImageView) player.findViewById(ViewIds.logo)).getDrawable());
        play(2100);
        assertEquals("0:02", text(player, ViewIds.elapsed_time));
        assertEquals("0:04", text(player, ViewIds.video_length));
        play(2000);
        assertNull(player.getParent());
        assertNotNull(header.findViewById(R.id.home_item_image));
    }

    @Test
    public void expandTakesThePlayerFullScreenAndCollapseBackOrTheEndPutItBack() {
        FeedItemView header = play();
        View player = header.getChildAt(0);
        click(player, ViewIds.expand_button);
        assertEquals(0, header.getChildCount());
        assertEquals(View.VISIBLE, player.findViewById(ViewIds.collapse_button).getVisibility());
        click(player, ViewIds.collapse_button);
        assertSame(header, player.getParent());

        click(player, ViewIds.expand_button);
        ((FeaturedActivity) header.getContext()).onBackPressed();
        assertSame(header, player.getParent());

        click(player, ViewIds.expand_button);
        play(4000);
        assertNull(player.getParent());
        assertNotNull(header.findViewById(R.id.home_item_image));
    }

    @Test
    public void thePlayerTellsItsStartMarksAndStop() {
        FeedItemView header = play();
        play(4000);
        header.performClick();
        idle();
        play(2100);
        header.performClick();
        assertEquals("[started 1204, watched 25, watched 50, watched 75, stopped 100, "
                + "started 1204, watched 25, watched 50, stopped 52]", heard.toString());
    }

    /** Taps the home screen's header, its episode. */
    private static FeedItemView play() {
        FeedItemView header = cell(TestApp.launchHome(), 0, 0);
        header.performClick();
        idle();
        return header;
    }

    private static void play(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
