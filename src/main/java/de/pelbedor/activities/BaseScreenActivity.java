/*
 * setupToolbar looks up drawer_layout and left_drawer, so a subclass calls it after
 * setContentView. setupDrawer runs setupToolbar first, then unlocks the drawer and fills it with
 * the branding's menu. navigationEnabled records which of the two ran last, and both the home
 * button and a settings reload branch on it. Each lifecycle step is also posted to the bus as an
 * ActivityLifecycleEvent carrying this activity.
 */
package de.pelbedor.activities;

import android.app.ActionBar;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.data.Screen;
import com.veltavo.fusion.mobile.events.ActivityLifecycleEvent;
import com.veltavo.fusion.mobile.events.SettingsLoadedEvent;
import com.veltavo.fusion.mobile.util.DrawableFactory;
import com.veltavo.fusion.mobile.video.VideoActivity;
import com.dni.vod.dmax.de.R;

import de.pelbedor.feed.MenuAdapter;
import de.pelbedor.fragments.FeedSourceBase;

/**
 * Screen with the branded action bar and the menu drawer. With setupDrawer the home button opens
 * the menu; with setupToolbar alone it navigates back. Registered on the bus while resumed.
 */
public class BaseScreenActivity extends VideoActivity {

    protected String screenId;
    protected FeedSourceBase contentFragment;
    protected DrawerLayout drawerLayout;
    protected View drawerView;

    /**
     * True after setupToolbar alone, false after setupDrawer; it starts true, so the home button
     * goes back until a drawer is set up.
     */
    private boolean navigationEnabled = true;

    protected void setupToolbar() {
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerView = findViewById(R.id.left_drawer);
        // Locked closed so the drawer cannot be swiped open on a screen without a menu;
        // setupDrawer unlocks it afterwards.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        navigationEnabled = true;

        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(DrawableFactory.fromColor(AppConfig.getColor("action_bar")));
        Bitmap logo = AppContainer.getBrandingResources().getImage("ic_logo");
        Bitmap logoPressed = AppContainer.getBrandingResources().getImage("ic_logo-pressed");
        // Without a branding logo the action bar keeps its default icon; with a logo but no
        // pressed image, the icon does not change when pressed.
        if (logo != null) {
            actionBar.setIcon(logoPressed != null ? DrawableFactory.createStateDrawable(logo, logoPressed, getResources())
                    : new BitmapDrawable(getResources(), logo));
        }
        actionBar.setDisplayShowTitleEnabled(false);
        // The home button serves both for back and for the drawer; onOptionsItemSelected decides
        // which.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    protected void setupDrawer() {
        setupToolbar();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // Must follow the setupToolbar call, which sets the flag to true.
        navigationEnabled = false;

        // The cast needs left_drawer to be a ListView in any layout whose screen calls this.
        ListView menuList = (ListView) drawerView;
        menuList.setAdapter(new MenuAdapter(this, R.layout.item_menu, AppContainer.getAppSettings().getBranding().getMenu()));
        menuList.setOnItemClickListener(new MenuClickListener(this));
    }

    protected boolean isNavigationEnabled() {
        return navigationEnabled;
    }

    protected void showFragment(Fragment fragment, int containerId) {
        getFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * The backend's menu entry whose id is this screen's id, or null.
     */
    protected Screen getScreen() {
        for (Screen screen : AppContainer.getAppSettings().getBranding().getMenu()) {
            // The entry's id is compared with equals, so a null screenId matches nothing and the
            // method returns null.
            if (screen.id.equals(screenId)) {
                return screen;
            }
        }
        return null;
    }

    /**
     * Applies a reloaded branding to the action bar, the menu and the actions.
     */
    protected void onSettingsLoaded(SettingsLoadedEvent event) {
        // Repeats whichever setup ran last, so a drawer screen stays a drawer screen after the
        // reload.
        if (navigationEnabled) {
            setupToolbar();
        } else {
            setupDrawer();
        }
        // Makes the framework build the menu again, so addActions runs with the new branding.
        invalidateOptionsMenu();
    }

    protected void addActions(Menu menu) {
    }

    protected void prepareActions(Menu menu) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        addActions(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        prepareActions(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items go to the framework, which returns false unless a subclass handles them.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        if (navigationEnabled) {
            onBackPressed();
        } else if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        } else {
            drawerLayout.openDrawer(drawerView);
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted before onResume registers this screen, so only other subscribers receive STARTED.
        postLifecycle(ActivityLifecycleEvent.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so events posted while paused do not reach
        // this screen.
        AppContainer.getBus().register(this);
        postLifecycle(ActivityLifecycleEvent.RESUMED);
    }

    @Override
    protected void onPause() {
        // Unregistered before posting PAUSED; super.onPause then also takes a player out of full
        // screen and posts a PlaybackEvent.
        AppContainer.getBus().unregister(this);
        postLifecycle(ActivityLifecycleEvent.PAUSED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        postLifecycle(ActivityLifecycleEvent.STOPPED);
        super.onStop();
    }

    private void postLifecycle(int type) {
        AppContainer.getBus().post(ActivityLifecycleEvent.create().setType(type).setActivity(this));
    }
}
