/*
 * Immutable value: series name, season and episode are set once in the constructor and read back
 * unchanged through the getters.
 */
package com.veltavo.fusion.mobile.analytics.events;

/**
 * An episode was played from a series' episode list.
 */
public class EpisodeSelectedEvent {

    private final String seriesName;
    /**
     * Season and episode are taken as given, with no range check.
     */
    private final int season;
    private final int episode;

    public EpisodeSelectedEvent(String seriesName, int season, int episode) {
        this.seriesName = seriesName;
        this.season = season;
        this.episode = episode;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public int getSeason() {
        return season;
    }

    public int getEpisode() {
        return episode;
    }
}
