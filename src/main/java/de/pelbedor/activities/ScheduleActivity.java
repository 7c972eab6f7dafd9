/*
 * Shows a schedule list fragment, a details pane on tablets only, a tab scroller and a filter list
 * that can be toggled. The menu filter button, Back and bus events show or hide the filter list
 * through setFilterHidden, which animates only when visibility actually changes. Filter entries
 * are loaded when a FiltersLoadedEvent arrives. On phones, a selected item opens DetailsActivity.
 * The listing background is set in onStart and cleared in onStop.
 */
package de.pelbedor.activities;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.veltavo.fusion.mobile.AppConstants;
import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.util.DeviceUtil;
import com.veltavo.fusion.mobile.util.DrawableFactory;
import com.veltavo.fusion.mobile.util.LogUtil;
import com.veltavo.fusion.mobile.schedule.datasource.ScheduleDataSourceImpl;
import com.veltavo.fusion.mobile.schedule.datasource.events.FiltersLoadedEvent;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleItem;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleListEntry;
import com.veltavo.fusion.mobile.schedule.fragments.ScheduleListFragment;
import com.veltavo.fusion.mobile.schedule.fragments.TabScrollView;
import com.veltavo.fusion.mobile.schedule.fragments.adapters.ScheduleSectionAdapter;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.DateTimeWrapper;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.FilterMarker;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.ScheduleItemWrapper;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.ScheduleMarker;
import com.veltavo.fusion.mobile.schedule.fragments.ScheduleDetailsFragment;
import com.veltavo.fusion.mobile.events.SettingsLoadedEvent;
import com.dni.vod.dmax.de.R;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ScheduleActivity extends BaseScreenActivity {

    private static final String TV_LIST_KEY = "tv_list";

    private static final String TAG = ScheduleActivity.class.getSimpleName();

    protected TabScrollView tabScroller;
    /**
     * Set by findViews and null until it runs; setFilterHidden checks for that.
     */
    protected ListView filterList;
    protected List<ScheduleListEntry> filterItems;

    /**
     * Attached to the filter list only when a FiltersLoadedEvent arrives.
     */
    private final AdapterView.OnItemClickListener filterClickListener = new ScheduleFilterClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenId = TV_LIST_KEY;
        setContentView(R.layout.layout_schedule);

        setupDrawer();
        showFragments();
        findViews();
    }

    @Override
    protected void addActions(Menu menu) {
        getMenuInflater().inflate(R.menu.schedule_menu, menu);
        super.addActions(menu);
    }

    @Override
    protected void prepareActions(Menu menu) {
        super.prepareActions(menu);
        MenuItem filterItem = menu.findItem(R.id.schedule_action_filter);
        if (filterItem != null) {
            filterItem.setTitle(AppConfig.getString("button-filter"));
            filterItem.setIcon(DrawableFactory.createStateDrawable(
                    AppContainer.getBrandingResources().getImage("menu-filter"),
                    AppContainer.getBrandingResources().getImage("menu-filter-pressed"),
                    getResources()));
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The filter button is hidden while the drawer is visible and otherwise pinned to the
        // action bar.
        boolean drawerOpen = drawerLayout.isDrawerVisible(drawerView);
        MenuItem item = menu.findItem(R.id.schedule_action_filter);
        item.setVisible(!drawerOpen);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.schedule_action_filter) {
            // toggle the filter list
            setFilterHidden(filterList.getVisibility() == RelativeLayout.VISIBLE);
            handled = true;
        } else {
            // Any other item first closes the filter list, then goes to the base class.
            setFilterHidden(true);
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter list and leaves the screen only when the list is
        // already hidden.
        if (filterList.getVisibility() == RelativeLayout.VISIBLE) {
            hideFilter();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Set on every start and cleared in onStop, so the background drawable is held only
        // between start and stop.
        RelativeLayout layout = findViewById(R.id.schedule_layout);
        layout.setBackgroundResource(R.drawable.listing_bg);
    }

    @Override
    protected void onStop() {
        RelativeLayout layout = findViewById(R.id.schedule_layout);
        layout.setBackgroundDrawable(null);
        super.onStop();
    }

    protected void findViews() {
        tabScroller = findViewById(R.id.schedule_tab_scroller);
        filterList = findViewById(R.id.schedule_filter_list);
    }

    protected void showFragments() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The details pane exists only on tablets. Phones open DetailsActivity instead, see
        // onItemSelected.
        transaction.replace(R.id.schedule_content_list, new ScheduleListFragment());
        if (DeviceUtil.isTablet(this)) {
            transaction.replace(R.id.schedule_content_details, new ScheduleDetailsFragment());
        }
        transaction.commit();
    }

    @Subscribe
    public void onFiltersLoaded(FiltersLoadedEvent event) {
        // Rebinds the adapter and the click listener on every FiltersLoadedEvent.
        loadFilters();

        filterList.setOnItemClickListener(filterClickListener);
    }

    protected void loadFilters() {
        // A new data source is created on each call; the list background takes the
        // filter_separator colour.
        ScheduleDataSourceImpl model = new ScheduleDataSourceImpl();
        filterItems = model.getFilterEntries();
        ListAdapter adapter = new ScheduleSectionAdapter(this, R.layout.item_filter, filterItems);
        filterList.setAdapter(adapter);
        filterList.setBackgroundColor(AppConfig.getColor("filter_separator"));
    }

    void startFilterActivity(ScheduleListEntry entry) {
        Intent intent = new Intent(this, FilterActivity.class);
        // FilterActivity reads this series id in onResume; the no-animation flag suppresses the
        // transition.
        intent.putExtra(AppConstants.EXTRA_SERIES_ID, entry.getSeriesId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Subscribe
    public void onTabsReset(FilterMarker event) {
        // A FilterMarker repopulates the tabs, and a ScheduleMarker reloads them.
        tabScroller.populate();
    }

    @Subscribe
    public void onTabsCollapse(ScheduleMarker event) {
        tabScroller.reload();
    }

    @Subscribe
    public void onBackToSchedule(DateTimeWrapper event) {
        // Returning to a date or time closes the filter list.
        setFilterHidden(true);
    }

    @Subscribe
    public void onItemSelected(ScheduleItemWrapper item) {
        setFilterHidden(true);
        // Tablets stay on this screen with its details pane; only phones open DetailsActivity.
        if (!DeviceUtil.isTablet(this)) {
            startDetailsActivity(item.getItem());
        }
    }

    protected void startDetailsActivity(ScheduleItem selectedItem) {
        Intent intent = new Intent(this, DetailsActivity.class);
        // Stored under the key that DetailsActivity reads back with getParcelable.
        intent.putExtra(AppConstants.SCHEDULE_ITEM_KEY, selectedItem);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    protected void setFilterHidden(boolean hide) {
        // Does nothing before findViews has set the list. It acts only when the current visibility
        // differs from the request: hide=true while visible runs hideFilter, and hide=true while
        // hidden does nothing, so no animation replays.
        if (filterList != null) {
            boolean shown = filterList.getVisibility() == RelativeLayout.VISIBLE;
            if (shown && hide) {
                hideFilter();
            } else if (!shown && !hide) {
                showFilter();
            }
        }
    }

    private void hideFilter() {
        // Disabled before the fade-out and set GONE right after it starts, so the list takes no
        // further clicks.
        filterList.setEnabled(false);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out_to_top);
        filterList.startAnimation(fadeOutAnimation);
        filterList.setVisibility(RelativeLayout.GONE);
    }

    private void showFilter() {
        // Mirror of hideFilter: the list becomes visible first and is enabled last.
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_from_top);
        filterList.startAnimation(fadeInAnimation);
        filterList.setVisibility(RelativeLayout.VISIBLE);
        filterList.setEnabled(true);
    }

    @Subscribe
    public void onSettingsLoadedEvent(SettingsLoadedEvent event) {
        LogUtil.e(TAG, "settingsLoaded");
        onSettingsLoaded(event);
    }
}
