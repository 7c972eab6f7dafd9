package de.pelbedor.activities;

import android.view.View;
import android.widget.AdapterView;

import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleListEntry;

/**
 * A series in the filter list opens FilterActivity with it; a letter header does nothing.
 */
class ScheduleFilterClickListener implements AdapterView.OnItemClickListener {

    final ScheduleActivity activity;

    ScheduleFilterClickListener(ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ScheduleListEntry entry = activity.filterItems.get(position);
        if (!entry.isHeader()) {
            activity.startFilterActivity(entry);
        }
    }
}
