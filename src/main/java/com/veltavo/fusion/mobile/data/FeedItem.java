/*
 * Plain data holder filled by field-name binding from the feed JSON. Each getter returns its field
 * unchanged except getImageUrl and getVideoUrl. Those two build the full URL from the relative
 * path through DeviceUtil.createUrl on every call.
 */
package com.veltavo.fusion.mobile.data;

import com.veltavo.fusion.mobile.util.DeviceUtil;

/**
 * A feed entry bound by field name from the feed JSON. image and video are paths relative to the
 * backend.
 */
public class FeedItem implements IFeedItem {

    private String id;
    private String title;
    private String subtitle;
    private String description;
    private String longDescription;
    private String image;
    private String video;
    private String seriesId;
    /**
     * A field the binding does not set keeps Java's default: false here, and 0 for position,
     * season and episode.
     */
    private boolean playable;
    private int position;
    private int season;
    private int episode;

    /**
     * getName and getTitle both return title, so the player and analytics name an item by its
     * title.
     */
    @Override
    public String getName() {
        return title;
    }

    @Override
    public String getItemId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubTitle() {
        return subtitle;
    }

    @Override
    public String getShortDescription() {
        return description;
    }

    @Override
    public String getLongDescription() {
        return longDescription;
    }

    @Override
    public boolean isPlayable() {
        return playable;
    }

    @Override
    public int getItemPosition() {
        return position;
    }

    @Override
    public String getSeriesId() {
        return seriesId;
    }

    /**
     * The URL is built anew on each call, so the stored field stays relative and a changed base
     * applies at once.
     */
    @Override
    public String getImageUrl() {
        return DeviceUtil.createUrl(image);
    }

    @Override
    public String getVideoUrl() {
        return DeviceUtil.createUrl(video);
    }

    @Override
    public int getSeason() {
        return season;
    }

    @Override
    public int getEpisode() {
        return episode;
    }
}
