package de.pelbedor.activities;

import android.view.View;
import android.widget.AdapterView;

import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleListEntry;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.FilterOptionWrapper;

/**
 * Another series chosen in FilterActivity refilters the list in place, posting the chosen entry
 * with its name; a letter header does nothing.
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {

    final FilterActivity activity;

    FilterItemClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ScheduleListEntry entry = activity.filterItems.get(position);
        if (!entry.isHeader()) {
            activity.seriesId = entry.getSeriesId();
            AppContainer.getBus().post(new FilterOptionWrapper(entry));
            activity.setFilterHidden(true);
        }
    }
}
