/*
 * Holds one date4j DateTime, set at construction and returned by its getter.
 */
package com.veltavo.fusion.mobile.schedule.fragments.wrappers;

import hirondelle.date4j.DateTime;

public class DateTimeWrapper {
    private DateTime dateTime;

    public DateTimeWrapper(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public DateTime getDateTime() {
        return dateTime;
    }
}
