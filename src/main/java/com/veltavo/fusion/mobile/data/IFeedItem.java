package com.veltavo.fusion.mobile.data;

/**
 * One entry of a feed: an episode that can be played or a series that can be opened.
 */
public interface IFeedItem extends VideoItem {
    String getTitle();

    String getSubTitle();

    String getShortDescription();

    String getLongDescription();

    boolean isPlayable();

    int getItemPosition();

    String getSeriesId();

    /**
     * The image's full URL.
     */
    String getImageUrl();

    /**
     * The video's full URL.
     */
    String getVideoUrl();

    int getSeason();

    int getEpisode();
}
