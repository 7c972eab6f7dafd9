package com.veltavo.fusion.mobile.schedule.datasource.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltavo.fusion.mobile.schedule.ScheduleUtils;

import hirondelle.date4j.DateTime;

import java.util.Arrays;

/**
 * One programme, bound by field name from the backend's JSON. Start and end read
 * "YYYY-MM-DD hh:mm:ss". Two items are equal when all fields but the reminder are, so a fresh
 * item equals only another empty one.
 */
public class ScheduleItem implements Parcelable {

    public static final Parcelable.Creator<ScheduleItem> CREATOR = new ScheduleItemCreator();

    private int id;
    private String title;
    private String subtitle;
    private String description;
    private String start;
    private String end;

    /**
     * Minutes before the start; 0 means no reminder.
     */
    private int reminder;

    public ScheduleItem() {
    }

    ScheduleItem(Parcel in) {
        id = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        description = in.readString();
        start = in.readString();
        end = in.readString();
        reminder = in.readInt();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public DateTime getStartTime() {
        return new DateTime(start);
    }

    /**
     * The day and time the programme starts.
     */
    public DateTime getDateTime() {
        return getStartTime();
    }

    public DateTime getEndTime() {
        return new DateTime(end);
    }

    /**
     * Day of the start, as the search results show it.
     */
    public String getDateText() {
        return ScheduleUtils.formatDay(getStartTime());
    }

    public int getPeriod() {
        return reminder;
    }

    public boolean hasReminder() {
        return reminder != 0;
    }

    public void setReminder(int minutes) {
        reminder = minutes;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ScheduleItem)) {
            return false;
        }
        return Arrays.equals(values(), ((ScheduleItem) other).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }

    private Object[] values() {
        return new Object[] {id, title, subtitle, description, start, end};
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(title);
        out.writeString(subtitle);
        out.writeString(description);
        out.writeString(start);
        out.writeString(end);
        out.writeInt(reminder);
    }
}
