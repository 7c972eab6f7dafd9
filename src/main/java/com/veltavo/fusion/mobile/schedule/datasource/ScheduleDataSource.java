package com.veltavo.fusion.mobile.schedule.datasource;

import hirondelle.date4j.DateTime;

/**
 * Loads a channel's programmes; results arrive on the bus.
 */
public interface ScheduleDataSource {

    void setChannel(String channel);

    void loadDate(DateTime date);

    /**
     * The keyword is a series id: the result is that series' coming programmes.
     */
    void search(String keyword);

    /**
     * Drops this source's pending requests.
     */
    void cancel();
}
