/*
 * Immutable pair of series name and episode name, set once in the constructor and returned
 * unchanged, null included.
 */
package com.veltavo.fusion.mobile.analytics.events;

/**
 * An episode was played from the home feed.
 */
public class FeaturedEpisodeEvent {

    private final String seriesName;
    private final String episodeName;

    public FeaturedEpisodeEvent(String seriesName, String episodeName) {
        this.seriesName = seriesName;
        this.episodeName = episodeName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getEpisodeName() {
        return episodeName;
    }
}
