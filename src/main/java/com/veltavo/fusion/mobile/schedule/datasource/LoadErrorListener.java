/*
 * Stateless error callback that ScheduleDataSourceImpl.send attaches to every schedule request.
 */
package com.veltavo.fusion.mobile.schedule.datasource;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.schedule.datasource.events.ScheduleLoadErrorEvent;

/**
 * Any failed schedule request is reported as ScheduleLoadErrorEvent.
 */
class LoadErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError is dropped, so receivers cannot tell which request failed or why.
        AppContainer.getBus().post(new ScheduleLoadErrorEvent());
    }
}
