package com.veltavo.fusion.mobile.schedule.datasource.model;

/**
 * A row of the filter list: a letter header, or a series bound from the backend's
 * {"seriesId","title"}.
 */
public class ScheduleListEntry {

    private String seriesId;
    private String title;
    private String headerText;

    public ScheduleListEntry() {
    }

    public ScheduleListEntry(String headerText) {
        this.headerText = headerText;
    }

    public boolean isHeader() {
        return headerText != null;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The series title, as analytics names the chosen filter.
     */
    public String getName() {
        return title;
    }

    /**
     * The search keyword for this entry: its series id.
     */
    public String getLabel() {
        return seriesId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }
}
