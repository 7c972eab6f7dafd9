/*
 * Forwards list row clicks to ScheduleListFragment.selectItem with the clicked position. That
 * method highlights the row on tablets and posts the item on the event bus.
 */
package com.veltavo.fusion.mobile.schedule.fragments;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ScheduleListFragment fragment;

    ItemClickListener(ScheduleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        fragment.selectItem(position);
    }
}
