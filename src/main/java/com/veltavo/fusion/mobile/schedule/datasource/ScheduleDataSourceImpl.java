package com.veltavo.fusion.mobile.schedule.datasource;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.schedule.datasource.events.FiltersLoadedEvent;
import com.veltavo.fusion.mobile.schedule.datasource.events.ScheduleLoadedEvent;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleItem;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleListEntry;
import com.veltavo.fusion.mobile.util.DeviceUtil;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the schedule from the backend. Setting the channel also loads its series for the filter.
 */
public class ScheduleDataSourceImpl implements ScheduleDataSource {

    /**
     * Shared by all instances, so a fresh instance returns the entries an earlier one loaded.
     */
    private static List<ScheduleListEntry> filterEntries = new ArrayList<ScheduleListEntry>();

    private String channel;

    @Override
    public void setChannel(String channel) {
        this.channel = channel;
        send("schedule/" + channel + "/series/", new SeriesResponseListener(this));
    }

    @Override
    public void loadDate(DateTime date) {
        send("schedule/" + channel + "/" + date.format("YYYY-MM-DD") + "/", new ScheduleResponseListener(this));
    }

    @Override
    public void search(String keyword) {
        send("schedule/" + channel + "/search/" + keyword + "/", new ScheduleResponseListener(this));
    }

    @Override
    public void cancel() {
        AppContainer.getRequestQueue().cancelAll(this);
    }

    /**
     * Series in alphabetical sections: a header entry for each first letter, then its series.
     */
    public List<ScheduleListEntry> getFilterEntries() {
        return filterEntries;
    }

    private void send(String path, Response.Listener<String> listener) {
        StringRequest request = new StringRequest(DeviceUtil.createUrl(path), listener, new LoadErrorListener());
        request.setTag(this);
        AppContainer.getRequestQueue().add(request);
    }

    void onScheduleLoaded(String json) {
        ScheduleItem[] items = new Gson().fromJson(json, ScheduleItem[].class);
        AppContainer.getBus().post(new ScheduleLoadedEvent(new ArrayList<ScheduleItem>(Arrays.asList(items))));
    }

    /**
     * The backend sends the series sorted by title. A new list replaces the old one, so adapters
     * built on the old list keep it unchanged.
     */
    void onSeriesLoaded(String json) {
        List<ScheduleListEntry> entries = new ArrayList<ScheduleListEntry>();
        String letter = null;
        for (ScheduleListEntry series : new Gson().fromJson(json, ScheduleListEntry[].class)) {
            String first = series.getTitle().substring(0, 1).toUpperCase();
            if (!first.equals(letter)) {
                letter = first;
                entries.add(new ScheduleListEntry(letter));
            }
            entries.add(series);
        }
        filterEntries = entries;
        AppContainer.getBus().post(new FiltersLoadedEvent());
    }
}
