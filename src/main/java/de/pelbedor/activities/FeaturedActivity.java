/*
 * Builds the content fragment from the path of the screen returned by getScreen, using the tablet
 * or phone screen factory. A SeriesSelectedEvent opens EpisodeActivity with the URL of the menu
 * screen registered for ShowActivity and the selected series id. Settings-loaded events are passed
 * to onSettingsLoaded.
 */
package de.pelbedor.activities;

import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.veltavo.fusion.mobile.AppConstants;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.events.SeriesSelectedEvent;
import com.veltavo.fusion.mobile.events.SettingsLoadedEvent;
import com.veltavo.fusion.mobile.util.DeviceUtil;
import com.veltavo.fusion.mobile.util.LogUtil;
import com.veltavo.fusion.mobile.data.Screen;
import com.dni.vod.dmax.de.R;
import com.squareup.otto.Subscribe;

import de.pelbedor.fragments.PhoneScreenFactory;
import de.pelbedor.fragments.TabletScreenFactory;
import de.pelbedor.utils.CustomApplication;

public class FeaturedActivity extends BaseScreenActivity {

    private static final String HOME_SCREEN = "home";
    private static final String TAG = FeaturedActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenId = HOME_SCREEN;
        setContentView(R.layout.layout_main);

        setupDrawer();
        Screen screen = getScreen();
        // Without a screen, the content holder stays empty.
        if (screen != null) {
            if (DeviceUtil.isTablet(this)) {
                contentFragment = TabletScreenFactory.create(screen.path);
            } else {
                contentFragment = PhoneScreenFactory.create(screen.path);
            }
            showFragment(contentFragment, R.id.content_fragment_holder);
        }
    }

    @Subscribe
    public void onSettingsLoadedEvent(SettingsLoadedEvent event) {
        LogUtil.e(TAG, "settingsLoaded");
        onSettingsLoaded(event);
    }

    @Subscribe
    public void onSeriesSelected(SeriesSelectedEvent event) {
        try {
            final Intent intent = new Intent(this, EpisodeActivity.class);
            // The series URL comes from the menu entry indexed for ShowActivity. A bad index, a
            // missing entry or any other failure is logged to Crashlytics, and nothing opens.
            int index = CustomApplication.getMenuIndex(ShowActivity.class);
            Screen screen = AppContainer.getAppSettings().getBranding().getMenu().get(index);
            intent.putExtra(AppConstants.EXTRA_SERIES_URL, DeviceUtil.createUrl(screen.path));
            intent.putExtra(AppConstants.EXTRA_EPISODE_ID, event.getSeries().getSeriesId());
            startActivity(intent);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
