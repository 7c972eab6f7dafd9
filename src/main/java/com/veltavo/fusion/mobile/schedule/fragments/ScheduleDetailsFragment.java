/*
 * Displays one schedule item's time, title, subtitle, description and date, plus a reminder bar
 * for upcoming items. On phones the item comes from the fragment arguments. On tablets it arrives
 * as a ScheduleItemWrapper on the Otto bus, and an empty ScheduleItem means nothing is selected.
 * The fragment listens to the bus only between onResume and onPause. A ReminderChangedEvent
 * cancels or schedules reminders for currentItem and then posts follow-up events that the list
 * fragment uses to redraw its rows.
 */
package com.veltavo.fusion.mobile.schedule.fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.veltavo.fusion.mobile.AppConstants;
import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.util.DeviceUtil;
import com.veltavo.fusion.mobile.schedule.ScheduleUtils;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleItem;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.ScheduleItemWrapper;
import com.veltavo.fusion.mobile.schedule.reminder.ReminderBarView;
import com.veltavo.fusion.mobile.schedule.reminder.ReminderScheduler;
import com.veltavo.fusion.mobile.schedule.reminder.events.ReminderCancelledEvent;
import com.veltavo.fusion.mobile.schedule.reminder.events.ReminderChangedEvent;
import com.veltavo.fusion.mobile.schedule.reminder.events.ReminderClearedEvent;
import com.veltavo.fusion.mobile.schedule.reminder.events.ReminderSetEvent;
import com.veltavo.fusion.mobile.schedule.reminder.events.ReminderUpdatedEvent;
import com.squareup.otto.Subscribe;

/**
 * Detail view for a single schedule item.
 */
public class ScheduleDetailsFragment extends Fragment {

    /**
     * Period value meaning "no reminder". A ReminderChangedEvent carrying 0 clears the reminder,
     * and cancelled reminders are reset to it.
     */
    private static final int DEFAULT_FLAG = 0;
    private boolean isTablet = false;
    private TextView timeView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView descriptionView;
    private TextView dateView;
    private ReminderBarView reminderBar;
    private RelativeLayout detailsLayout;

    private ReminderScheduler reminderScheduler;
    /**
     * Item currently on screen. It is null before the first tablet selection and after
     * showEmptyState, and the reminder handlers read and update it.
     */
    private ScheduleItem currentItem;
    private int textColor;

    public ScheduleDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root element's layout_* attributes from the XML are not applied.
        return inflater.inflate(LayoutIds.fragment_schedule_details, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        textColor = AppConfig.getColor("text_primary");
        reminderScheduler = new ReminderScheduler(getActivity());
        isTablet = DeviceUtil.isTablet(getActivity());

        // Views are looked up here rather than in onCreateView, because getView() returns the
        // inflated root only after onCreateView has finished.
        detailsLayout = getView().findViewById(ViewIds.listing_details_layout);
        timeView = getView().findViewById(ViewIds.listing_details_time);
        titleView = getView().findViewById(ViewIds.listing_details_title);
        subtitleView = getView().findViewById(ViewIds.listing_details_subtitle);
        descriptionView = getView().findViewById(ViewIds.listing_details_description);
        reminderBar = getView().findViewById(ViewIds.listing_reminder_layout);
        // The reminder bar needs the fragment manager before it is used.
        reminderBar.setFragmentManager(getFragmentManager());
        dateView = getView().findViewById(ViewIds.listing_details_date);
        // Phones require the arguments to hold a parcelable ScheduleItem under SCHEDULE_ITEM_KEY,
        // because showItem dereferences it. Tablets start blank and wait for a bus event.
        if (!isTablet) {
            ScheduleItem item = getArguments().getParcelable(AppConstants.SCHEDULE_ITEM_KEY);
            showItem(item);
        }
        applyTextColor();
    }

    private void applyTextColor() {
        detailsLayout.setBackgroundColor(Color.TRANSPARENT);
        timeView.setTextColor(textColor);
        dateView.setTextColor(textColor);
        titleView.setTextColor(textColor);
        subtitleView.setTextColor(textColor);
        descriptionView.setTextColor(textColor);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppContainer.getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppContainer.getBus().unregister(this);
    }

    @Subscribe
    public void onItemSelected(ScheduleItemWrapper holder) {
        ScheduleItem item = holder.getItem();
        // A freshly constructed ScheduleItem is the sentinel posted by
        // ScheduleListFragment.selectEmptyItem when a list comes back empty. Equality to it blanks
        // the pane.
        if (item.equals(new ScheduleItem())) {
            showEmptyState();
        } else {
            showItem(holder.getItem());
        }
    }

    private void showEmptyState() {
        // Clearing currentItem makes onReminderCancelled ignore later events.
        currentItem = null;
        clearText(timeView);
        clearText(titleView);
        clearText(subtitleView);
        clearText(descriptionView);
        clearText(dateView);
        reminderBar.setVisibility(View.GONE);
    }

    protected void clearText(TextView textView) {
        textView.setText("");
    }

    protected void showItem(ScheduleItem item) {
        currentItem = item;
        timeView.setText(ScheduleUtils.formatTime(item));
        titleView.setText(item.getTitle());
        subtitleView.setText(item.getSubtitle());
        descriptionView.setText(item.getDescription());

        // The date4j pattern gives a two-digit day, a two-digit month and a four-digit year
        // separated by dots.
        dateView.setText(item.getDateTime().format("DD.MM.YYYY"));

        // The reminder bar appears only for items that are not past and have a non-empty
        // description. Any other item hides it.
        if (!ScheduleUtils.isPast(item) && currentItem.getDescription() != null && !currentItem.getDescription().isEmpty()) {
            reminderBar.setItem(currentItem);
            reminderBar.setPeriod(item.getPeriod());
            reminderBar.setVisibility(View.VISIBLE);
        } else {
            reminderBar.setVisibility(View.GONE);
        }
    }


    @Subscribe
    public void onReminderCancelled(ReminderCancelledEvent event) {
        // Events for other items, or arriving while nothing is shown, are ignored. The matching
        // item's reminder and the bar both drop back to no reminder.
        if (currentItem != null && event.getId() == currentItem.getId()) {
            currentItem.setReminder(DEFAULT_FLAG);
            reminderBar.setPeriod(DEFAULT_FLAG);
        }
    }

    @Subscribe
    public void onReminderChanged(ReminderChangedEvent event) {
        int notificationTime = event.getPeriod();
        if (notificationTime == DEFAULT_FLAG) {
            if (currentItem.hasReminder()) {
                reminderScheduler.cancel(currentItem);
                AppContainer.getBus().post(new ReminderClearedEvent(currentItem));
            }
        } else {
            // The old reminder is cancelled first so that the item does not keep both its old and
            // new schedule.
            if (currentItem.hasReminder()) reminderScheduler.cancel(currentItem);
            reminderScheduler.schedule(currentItem, notificationTime);
            AppContainer.getBus().post(new ReminderSetEvent(currentItem));
        }
        currentItem.setReminder(notificationTime);
        AppContainer.getBus().post(new ReminderUpdatedEvent());
    }
}
