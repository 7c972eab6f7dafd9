package com.veltavo.fusion.mobile.schedule.datasource;

import com.android.volley.Response;

/**
 * Hands a day's or a search's programmes to the data source.
 */
class ScheduleResponseListener implements Response.Listener<String> {

    final ScheduleDataSourceImpl dataSource;

    ScheduleResponseListener(ScheduleDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onResponse(String response) {
        dataSource.onScheduleLoaded(response);
    }
}
