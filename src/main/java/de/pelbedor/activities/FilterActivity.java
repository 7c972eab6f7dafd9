/*
 * Schedule screen limited to one series, reusing the ScheduleActivity list and filter views with
 * its own layout and toolbar. Filters load at once, and a tab reset posts a filter request for the
 * series id taken from the launching intent. An empty result shows a dialog.
 */
package de.pelbedor.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;

import com.veltavo.fusion.mobile.AppConstants;
import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.util.AlertDialogFragment;
import com.veltavo.fusion.mobile.util.DeviceUtil;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleListEntry;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.FilterMarker;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.FilterOptionWrapper;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.ScheduleItemWrapper;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.NoResultsMarker;
import com.dni.vod.dmax.de.R;
import com.squareup.otto.Subscribe;

public class FilterActivity extends ScheduleActivity {

    private final AdapterView.OnItemClickListener itemClickListener = new FilterItemClickListener(this);

    String seriesId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already inflated the schedule layout and run the overridden findViews
        // on it. Setting this layout replaces it, so fragments and views are set up again for the
        // filter layout.
        setContentView(R.layout.layout_filter);

        setupToolbar();
        showFragments();
        findViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The series id is read from the intent only while it is still null, then kept across
        // resumes.
        if (seriesId == null) {
            seriesId = getIntent().getStringExtra(AppConstants.EXTRA_SERIES_ID);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
        case android.R.id.home:
            onBackPressed();
            handled = true;
            break;
        default:
            handled = super.onOptionsItemSelected(item);
            break;
        }
        return handled;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Unlike the parent, filters load as soon as the views are found, and clicks go to a
        // FilterItemClickListener instead of the schedule listener.
        loadFilters();
        filterList.setOnItemClickListener(itemClickListener);
    }

    @Override
    @Subscribe
    public void onTabsReset(FilterMarker event) {
        // Replaces the parent's handling: a tab reset posts a series filter instead of
        // repopulating the tab scroller.
        postSeriesFilter();
    }

    // Requests the schedule filtered by the current series.
    protected void postSeriesFilter() {
        ScheduleListEntry listEntry = new ScheduleListEntry();
        listEntry.setSeriesId(seriesId);
        AppContainer.getBus().post(new FilterOptionWrapper(listEntry));
    }

    @Override
    @Subscribe
    public void onItemSelected(ScheduleItemWrapper item) {
        setFilterHidden(true);
        if (!DeviceUtil.isTablet(this)) {
            startDetailsActivity(item.getItem());
        }
    }

    @Subscribe
    public void onEmptyResults(NoResultsMarker marker) {
        // Dialog with an OK button; cancelling it goes to a DialogDismissListener bound to this
        // activity.
        final AlertDialogFragment dialog = AlertDialogFragment.newInstance();
        dialog.setMessage(AppConfig.getString("text-no-results-tv-listing"))
                .setPositiveButton(AppConfig.getString("button-ok"), new OkClickListener(/* package local access */ this, dialog))
                .setCancelCallback(new DialogDismissListener(/* package local access */ this))
                .setCancelable(true);

        dialog.show(getFragmentManager(), "empty_dialog");
    }
}
