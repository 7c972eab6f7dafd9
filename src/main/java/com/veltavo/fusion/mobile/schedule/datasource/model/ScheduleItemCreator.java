package com.veltavo.fusion.mobile.schedule.datasource.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ScheduleItem in the order ScheduleItem.writeToParcel wrote it.
 */
class ScheduleItemCreator implements Parcelable.Creator<ScheduleItem> {

    @Override
    public ScheduleItem createFromParcel(Parcel in) {
        return new ScheduleItem(in);
    }

    @Override
    public ScheduleItem[] newArray(int size) {
        return new ScheduleItem[size];
    }
}
