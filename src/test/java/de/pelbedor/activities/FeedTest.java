/*
 * Drives the home, shows and episode screens through the feed. It checks titles, row layout, image
 * loading, reuse of a row's views, the error dialog and the events posted on the app bus when an
 * item is clicked. The test registers itself on the bus before each test and unregisters after, so
 * its two subscriber methods collect event text in heard. The static helpers row and cell read the
 * feed's ListView as laid out. Because cell and waitUntil step the main looper's clock until
 * images arrive, tests go through cell before reading a cell's views.
 */
package de.pelbedor.activities;

import static de.pelbedor.activities.ScheduleScreens.closeAll;
import static de.pelbedor.activities.ScheduleScreens.dialog;
import static de.pelbedor.activities.ScheduleScreens.follow;
import static de.pelbedor.activities.ScheduleScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.resources.ViewIds;
import com.dni.vod.dmax.de.R;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.analytics.events.EpisodeSelectedEvent;
import com.veltavo.fusion.mobile.analytics.events.FeaturedEpisodeEvent;
import com.veltavo.fusion.mobile.data.FeedItem;
import com.veltavo.fusion.mobile.data.IFeedItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import de.pelbedor.TestApp;
import de.pelbedor.feed.PagedRowAdapter;
import de.pelbedor.utils.CustomApplication;
import de.pelbedor.views.FeedItemView;
import de.pelbedor.views.ItemImageView;

/** Issue 4 from the launcher on the stub backend: home, shows, a series' episodes, what playing tells. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * JUnit makes a new instance for each test, so this starts empty and fills in the order the
     * bus delivers events.
     */
    final List<String> heard = new ArrayList<String>();

    @Subscribe
    public void on(FeaturedEpisodeEvent e) {
        // Featured items read as "Series - Episode", for example "Goldsucher am Fluss - Der große
        // Fund".
        heard.add(e.getSeriesName() + " - " + e.getEpisodeName());
    }

    @Subscribe
    public void on(EpisodeSelectedEvent e) {
        // Selected episodes read as series, season, x, episode: season 1, episode 1 of
        // Werkstatt-Helden gives "Werkstatt-Helden 1x1".
        heard.add(e.getSeriesName() + " " + e.getSeason() + "x" + e.getEpisode());
    }

    @Before
    public void listen() {
        AppContainer.getBus().register(this);
    }

    @After
    public void tearDown() {
        closeAll();
        // Without this, the instance would stay registered on the bus returned by
        // AppContainer.getBus() after the test ends.
        AppContainer.getBus().unregister(this);
    }

    @Test
    public void homeShowsItsHeaderWithImageAndBlurThenOneItemARow() {
        FeaturedActivity home = TestApp.launchHome();
        final FeedItemView header = cell(home, 0, 0);
        assertEquals("GOLDSUCHER AM FLUSS", header.getTitle().getText().toString());
        assertEquals("DER GROSSE FUND", header.getSubtitle().getText().toString());
        // cell only waits for the main image, so the blurred header copy is awaited separately.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) header.findViewById(R.id.blurred_image_header)).getDrawable() != null;
            }
        });
        String key = ((ItemImageView) header.findViewById(R.id.home_item_image)).getCacheKey();
        // The blurred bitmap is expected in the image cache under the main image's key with
        // "#frost" appended.
        assertNotNull(AppContainer.getImageCache().getBitmap(key + "#frost"));
        // On a phone, each row after the header holds a single cell.
        assertEquals(1, row(home, 1).getChildCount());
        assertEquals("WERKSTATT-HELDEN", cell(home, 1, 0).getTitle().getText().toString());
    }

    @Test
    public void aReusedRowShowsNothingOfItsEarlierItemAndAnEmptyFeedHasNoRows() {
        FeaturedActivity home = TestApp.launchHome();
        FeedItemView series = cell(home, 1, 0);
        assertEquals(View.VISIBLE, series.findViewById(R.id.redirect_button).getVisibility());
        // Builds an item that is not playable and has an empty subtitle from JSON with Gson.
        IFeedItem special = new Gson().fromJson("{\"title\":\"Sondersendung\",\"subtitle\":\"\","
                + "\"image\":\"images/feed/11.png\",\"playable\":false}", FeedItem.class);
        List<IFeedItem> items = Arrays.asList(special, special);
        // Binding position 1 of a new adapter onto the row already on screen reuses that row's
        // views. The new item has no subtitle and cannot be played, so the checks below prove
        // nothing of the earlier series item carries over.
        new PagedRowAdapter(home, home.contentFragment, items, 1, true).getView(1, row(home, 1), (ViewGroup) home.contentFragment.getView());
        // Titles appear upper-cased: "Sondersendung" becomes "SONDERSENDUNG".
        assertEquals("SONDERSENDUNG", series.getTitle().getText().toString());
        assertEquals("", series.getSubtitle().getText().toString());
        assertEquals(View.GONE, series.findViewById(R.id.item_splitter).getVisibility());
        assertEquals(View.GONE, series.findViewById(R.id.redirect_button).getVisibility());
        // An adapter over an empty list reports zero rows.
        assertEquals(0, new PagedRowAdapter(home, home.contentFragment, new ArrayList<IFeedItem>(), 3, true).getCount());
    }

    @Test
    @Config(qualifiers = "sw600dp-w720dp-h960dp")
    public void onATabletRowsHoldThreeAndASeriesOpensItsEpisodes() {
        FeaturedActivity home = TestApp.launchHome();
        // Waiting for the third cell of row 1 ensures the whole row is laid out before widths are
        // read.
        cell(home, 1, 2);
        ViewGroup row = row(home, 1);
        assertEquals(3, row.getChildCount());
        // The three cells split the row equally and sit edge to edge. For example, a row 720
        // pixels wide gives each cell 240.
        assertEquals(row.getWidth() / 3, row.getChildAt(1).getWidth());
        assertEquals(row.getChildAt(0).getRight(), row.getChildAt(1).getLeft());

        cell(home, 1, 0).performClick();
        // follow checks that the started intent names EpisodeActivity and then builds that screen.
        EpisodeActivity episodes = follow(home, EpisodeActivity.class);
        assertEquals("DER ROSTIGE KOMBI", cell(episodes, 0, 0).getSubtitle().getText().toString());
        cell(episodes, 1, 0);
        // Row 1 of the episode list carries a label view reading "WEITERE FOLGEN".
        assertEquals("WEITERE FOLGEN", ((TextView) row(episodes, 1).findViewById(R.id.list_label)).getText().toString());
    }

    @Test
    public void theMenusShowsEntryListsTheSeries() {
        FeaturedActivity home = TestApp.launchHome();
        int index = CustomApplication.getMenuIndex(ShowActivity.class);
        ((ListView) home.drawerView).performItemClick(null, index, index);
        ShowActivity shows = follow(home, ShowActivity.class);
        assertEquals("WERKSTATT-HELDEN", cell(shows, 0, 0).getTitle().getText().toString());
        assertEquals("GOLDSUCHER AM FLUSS", cell(shows, 1, 0).getTitle().getText().toString());
    }

    @Test
    public void playingTellsTheFeaturedOrTheSeriesEpisode() {
        FeaturedActivity home = TestApp.launchHome();
        // Clicking the header posts the featured event and clicking the series only opens its
        // episodes. Clicking the first episode then posts the selected event, so exactly two
        // entries are expected, in that order.
        cell(home, 0, 0).performClick();
        cell(home, 1, 0).performClick();
        EpisodeActivity episodes = follow(home, EpisodeActivity.class);
        cell(episodes, 0, 0).performClick();
        assertEquals("[Goldsucher am Fluss - Der große Fund, Werkstatt-Helden 1x1]", heard.toString());
    }

    @Test
    public void aFeedThatCannotBeLoadedSaysSo() {
        // launchHome starts the backend and sets backend.url, which this intent then uses. It
        // builds a series URL from the backend's shows path with episode id 99, which this test
        // expects to fail to load.
        Intent intent = new Intent(TestApp.launchHome(), EpisodeActivity.class).putExtra("extra_series_url", System.getProperty("backend.url") + "shows/")
                .putExtra("extra_episode_id", "99");
        final EpisodeActivity episodes = Robolectric.buildActivity(EpisodeActivity.class, intent).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialog(episodes, "feed_error") != null;
            }
        });
        assertTrue(text(dialog(episodes, "feed_error").getView(), ViewIds.custom_dialog_message)
                .startsWith("Die Daten konnten nicht geladen werden."));
        // The error dialog has no platform title view; its message sits in the custom dialog
        // layout instead.
        assertNull(dialog(episodes, "feed_error").getDialog().findViewById(android.R.id.title));
    }

    /** The feed's row as laid out, or null. */
    static ViewGroup row(BaseScreenActivity screen, int row) {
        // The content fragment's view is the feed's ListView. It is null until the fragment has
        // created its view.
        ListView list = (ListView) screen.contentFragment.getView();
        // getChildAt counts only laid-out children, so the index is a visible position. A row not
        // on screen gives null.
        return list == null ? null : (ViewGroup) list.getChildAt(row);
    }

    /** Waits until that cell is laid out with its image loaded. */
    static FeedItemView cell(final BaseScreenActivity screen, final int row, final int col) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewGroup cells = row(screen, row);
                // Needs the row, a child at col and that child's image drawable. If any is
                // missing, polling continues until TestApp's timeout fails the test.
                return cells != null && cells.getChildCount() > col
                        && ((ImageView) cells.getChildAt(col).findViewById(R.id.home_item_image)).getDrawable() != null;
            }
        });
        return (FeedItemView) row(screen, row).getChildAt(col);
    }

    /** Volley works on its own threads and hands images over in 100 ms batches. */
    static void waitUntil(Callable<Boolean> condition) {
        // Wrapping the condition makes every poll advance the looper's clock, which the plain idle
        // in TestApp.waitFor does not do.
        TestApp.waitFor(new Stepper(condition));
    }

    /** Moves the main looper's clock on by 100 ms on each check. */
    static final class Stepper implements Callable<Boolean> {
        final Callable<Boolean> condition;

        Stepper(Callable<Boolean> condition) {
            this.condition = condition;
        }

        @Override
        public Boolean call() throws Exception {
            // Runs the posted tasks that fall due within the next 100 ms before the condition is
            // checked, so each poll moves time on by 100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        }
    }
}
