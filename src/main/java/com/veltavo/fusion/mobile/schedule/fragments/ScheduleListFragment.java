/*
 * Lists schedule items either for a day picked in TabScrollView or for a keyword search. A
 * DateTimeWrapper or FilterOptionWrapper event starts a ScheduleDataSource load, and the result
 * returns as ScheduleLoadedEvent or ScheduleLoadErrorEvent. Loaded items are trimmed of past
 * entries when the day is today, then bound to the adapter. On tablets the first row is posted as
 * a ScheduleItemWrapper for ScheduleDetailsFragment. While today is shown, ScheduleRefreshTask
 * repeats every minute on the handler. Bus registration, the refresh loop and the data source are
 * all tied to onResume and onPause.
 */
package com.veltavo.fusion.mobile.schedule.fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.util.AlertDialogFragment;
import com.veltavo.fusion.mobile.util.DeviceUtil;
import com.veltavo.fusion.mobile.schedule.ScheduleUtils;
import com.veltavo.fusion.mobile.schedule.datasource.ScheduleDataSource;
import com.veltavo.fusion.mobile.schedule.datasource.ScheduleDataSourceImpl;
import com.veltavo.fusion.mobile.schedule.datasource.events.ScheduleLoadErrorEvent;
import com.veltavo.fusion.mobile.schedule.datasource.events.ScheduleLoadedEvent;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleItem;
import com.veltavo.fusion.mobile.schedule.fragments.adapters.ScheduleItemAdapter;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.DateTimeWrapper;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.FilterMarker;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.FilterOptionWrapper;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.ScheduleItemWrapper;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.NoResultsMarker;
import com.veltavo.fusion.mobile.schedule.reminder.ReminderUtils;
import com.veltavo.fusion.mobile.schedule.reminder.events.ReminderCancelledEvent;
import com.veltavo.fusion.mobile.schedule.reminder.events.ReminderUpdatedEvent;
import com.squareup.otto.Subscribe;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class ScheduleListFragment extends Fragment {

    private static final String TAG = "ScheduleListFragment";

    /**
     * Phones pass this to the adapter so that no row shows as selected.
     */
    private static final int NO_POSITION = -1;
    private static final int DEFAULT_POSITION = 0;

    /**
     * Replaced by each loaded result. ScheduleRefreshTask reads and trims this list too, which is
     * why it is package-private.
     */
    List<ScheduleItem> items;
    ScheduleItemAdapter adapter;

    /**
     * searchKeyword and selectedDate exclude each other: a date selection nulls the keyword and a
     * search nulls the date. Both stay null until the first event.
     */
    private String searchKeyword;

    private ListView listView;
    private ProgressBar progressBar;

    private ScheduleDataSource dataSource;

    private DateTime selectedDate;
    /**
     * In search mode, past-item trimming is skipped, markers are keyed by keyword instead of date,
     * and rows show their date.
     */
    private boolean isSearching = false;

    Handler handler;
    boolean isTablet = false;
    /**
     * ScheduleRefreshTask compares this with the current time to detect a day change.
     */
    DateTime lastRefreshDate = DateTime.now(TimeZone.getDefault());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTablet = DeviceUtil.isTablet(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_schedule_list, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        progressBar = getView().findViewById(ViewIds.progress_bar);
        // Created here so it binds to the main thread's looper, where refreshTask then runs.
        handler = new Handler();

        // setupList runs before createDataSource. It relies on isTablet, which onCreate has
        // already set.
        setupList();
        createDataSource();
    }

    @Override
    public void onResume() {
        super.onResume();

        AppContainer.getBus().register(this);
        // When a date or keyword was already chosen, resuming redraws the last results instead of
        // reloading. Otherwise a FilterMarker is posted.
        if ((searchKeyword != null) || (selectedDate != null))
            updateList();
        else
            AppContainer.getBus().post(new FilterMarker());

        // The refresh loop starts only when the selected day is today. Each run re-posts itself.
        if (selectedDate != null && ScheduleUtils.isToday(selectedDate)) {
            handler.post(refreshTask);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending loads, bus delivery and the refresh loop all stop while paused. removeCallbacks
        // works because refreshTask is the same instance that was posted.
        dataSource.cancel();
        AppContainer.getBus().unregister(this);
        handler.removeCallbacks(refreshTask);
    }

    private void setupList() {
        items = new ArrayList<ScheduleItem>();

        listView = getView().findViewById(ViewIds.schedule_list);
        listView.setOnItemClickListener(itemClickListener);
        listView.setBackgroundColor(Color.TRANSPARENT);

        adapter = new ScheduleItemAdapter(getActivity(), LayoutIds.item_schedule_list, items);
        if (!isTablet) {
            adapter.setSelectedPosition(NO_POSITION);
        }
        listView.setAdapter(adapter);
    }

    private final AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    /**
     * position must index into items. Only tablets highlight the row, and
     * ScheduleDetailsFragment.onItemSelected receives the posted item.
     */
    void selectItem(int position) {
        if (isTablet) {
            adapter.setSelectedPosition(position);
        }
        ScheduleItem item = items.get(position);
        AppContainer.getBus().post(new ScheduleItemWrapper(item));
    }

    private void createDataSource() {
        dataSource = new ScheduleDataSourceImpl();
        dataSource.setChannel(AppConfig.getInstance().channel);
    }

    @Subscribe
    public void onDateSelected(DateTimeWrapper holder) {
        // The old day's rows are removed at once, before the new load finishes.
        adapter.clear();
        selectedDate = holder.getDateTime();
        searchKeyword = null;
        loadData();
    }

    private void loadData() {
        isSearching = false;
        dataSource.loadDate(selectedDate);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onScheduleLoaded(ScheduleLoadedEvent holder) {
        // The event's list becomes items and is trimmed in place, so it must support removal
        // through subList.
        items = holder.getItems();
        // NoResultsMarker is posted for an empty result, before past items are removed.
        if (items.isEmpty()) {
            AppContainer.getBus().post(new NoResultsMarker());
        }
        // Trimming runs before updateList so that markers and rows are built from the upcoming
        // items only. The scroll and select run last, so position 0 is the first remaining item.
        removePastItems();
        updateList();
        scrollAndSelectFirst();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Trims only for a date load of today with a non-empty list, and returns how many items were
     * dropped. For example, [past, past, next, next] gives index 2, leaves [next, next] and
     * returns 2. When every item is past, nothing is dropped and 0 is returned.
     */
    final int removePastItems() {
        int index = 0;
        if (!isSearching && !items.isEmpty() && ScheduleUtils.isToday(selectedDate)) {
            index = indexOfFirstUpcoming();
            items.subList(0, index).clear();
        }
        return index;
    }

    // Index of the first item for which isPast does not hold; 0 when there is none.
    private int indexOfFirstUpcoming() {
        int index = 0;
        // For [past, past], index becomes 1 and then 2, which equals the size, so the method
        // returns 0.
        while (!items.isEmpty() && ScheduleUtils.isPast(items.get(index))) {
            index++;
            if (index == items.size()) {
                return 0;
            }
        }
        return index;
    }

    /**
     * Rebuilds the rows from items after loads, refreshes, reminder changes and resume. An empty
     * list on a tablet blanks the detail pane instead.
     */
    final void updateList() {
        adapter.clear();
        if (!items.isEmpty()) {
            bindAdapter();
        } else {
            selectEmptyItem();
        }
        progressBar.setVisibility(View.GONE);
    }

    private void bindAdapter() {
        // Markers are keyed by the search keyword in search mode, otherwise by the selected date.
        // Rows show their date only for search results.
        if (isSearching) {
            ReminderUtils.insertMarkers(items, searchKeyword);
        } else {
            ReminderUtils.insertMarkers(items, selectedDate);
        }

        adapter.addAll(items);
        adapter.setShowDate(isSearching);

        adapter.notifyDataSetChanged();
    }

    private void selectEmptyItem() {
        if (isTablet) {
            AppContainer.getBus().post(new ScheduleItemWrapper(new ScheduleItem()));
        }
    }

    private void scrollAndSelectFirst() {
        // The second argument is a pixel offset, so row 0 settles 1 px below the top.
        listView.smoothScrollToPositionFromTop(DEFAULT_POSITION, 1);

        if (isTablet && !items.isEmpty()) {
            selectItem(DEFAULT_POSITION);
        }
    }

    @Subscribe
    public void onKeywordSearch(FilterOptionWrapper holder) {
        // Nulling the date means onResume will not start the refresh loop for search results.
        selectedDate = null;
        searchKeyword = holder.getLabel();
        fetchKeyword(searchKeyword);
    }

    private void fetchKeyword(String keyword) {
        isSearching = true;
        dataSource.search(keyword);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onLoadError(ScheduleLoadErrorEvent event) {
        // Both the OK button and a cancel only dismiss the dialog. The current rows stay as they
        // are.
        AlertDialogFragment dialog = AlertDialogFragment.newInstance();
        dialog.setMessage(AppConfig.getString("msg-unable-download-data"))
                .setPositiveButton(AppConfig.getString("button-ok"), new DialogDismissListener(this, dialog))
                .setCancelCallback(new DialogCancelListener(this, dialog))
                .setCancelable(true);
        dialog.show(getFragmentManager(), "fetch_error_dialog");
    }

    /**
     * Rebuilds the rows so the adapter re-reads each item's reminder state.
     */
    @Subscribe
    public void onReminderUpdated(ReminderUpdatedEvent event) {
        updateList();
    }

    @Subscribe
    public void onReminderCleared(ReminderCancelledEvent event) {
        updateList();
    }

    /**
     * 60 × 1000 ms, so the list refreshes once a minute.
     */
    static final int REFRESH_INTERVAL_MS = 60 * 1000;

    final Runnable refreshTask = new ScheduleRefreshTask(this);

}
