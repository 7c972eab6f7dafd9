/*
 * Minute-by-minute refresh for today's list: it drops items that have become past, redraws the
 * list and keeps the tablet selection on the same item. The task re-posts itself on the fragment's
 * handler until onPause removes it.
 */
package com.veltavo.fusion.mobile.schedule.fragments;

import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.ScheduleMarker;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

class ScheduleRefreshTask implements Runnable {
    final ScheduleListFragment fragment;

    ScheduleRefreshTask(ScheduleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int position = fragment.adapter.getSelectedPosition();
        int countRemoved = fragment.removePastItems();
        fragment.updateList();
        // An empty list or a day change posts ScheduleMarker instead of adjusting the selection.
        if (fragment.items.isEmpty() || isDayChanged()) {
            AppContainer.getBus().post(new ScheduleMarker());
        } else {
            if (fragment.isTablet) {
                if (countRemoved > 0) {
                    // The selection shifts by the number of rows removed above it. For example,
                    // selection 3 with 2 removed gives 1, and selection 0 with 1 removed gives -1,
                    // which is clamped to 0.
                    int newPosition = position - countRemoved;
                    if (newPosition < 0) {
                        fragment.selectItem(0);
                    } else {
                        fragment.selectItem(newPosition);
                    }
                }
            }
        }
        fragment.handler.postDelayed(fragment.refreshTask, ScheduleListFragment.REFRESH_INTERVAL_MS);
    }

    private boolean isDayChanged() {
        // lastRefreshDate is updated on every call, so a day change is reported only once.
        boolean result = !fragment.lastRefreshDate.isSameDayAs(DateTime.now(TimeZone.getDefault()));
        fragment.lastRefreshDate = DateTime.now(TimeZone.getDefault());
        return result;
    }
}
