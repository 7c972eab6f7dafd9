package com.veltavo.fusion.mobile.schedule.datasource;

import com.android.volley.Response;

/**
 * Hands the channel's series list to the data source.
 */
class SeriesResponseListener implements Response.Listener<String> {

    final ScheduleDataSourceImpl dataSource;

    SeriesResponseListener(ScheduleDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onResponse(String response) {
        dataSource.onSeriesLoaded(response);
    }
}
