package de.pelbedor.activities;

import com.veltavo.fusion.mobile.data.Screen;
import com.veltavo.fusion.mobile.events.SeriesSelectedEvent;
import com.squareup.otto.Subscribe;

/**
 * The menu's shows screen: the feed of series, opening a series like the home screen does.
 */
public class ShowActivity extends FeaturedActivity {

    private static final String SHOWS_SCREEN = "shows";

    @Override
    protected Screen getScreen() {
        screenId = SHOWS_SCREEN;
        return super.getScreen();
    }

    /**
     * Declared here too, since the bus only finds handlers declared by the registered class.
     */
    @Override
    @Subscribe
    public void onSeriesSelected(SeriesSelectedEvent event) {
        super.onSeriesSelected(event);
    }
}
