/*
 * Immutable pairing of the video, held by reference, with the percent mark reached; the percent is
 * stored as given, without a range check.
 */
package com.veltavo.fusion.mobile.analytics.events;

import com.veltavo.fusion.mobile.data.VideoItem;

/**
 * Playback passed a percent mark of the video's length.
 */
public class VideoWatchedEvent {

    private final VideoItem video;
    private final int percent;

    public VideoWatchedEvent(VideoItem video, int percent) {
        this.video = video;
        this.percent = percent;
    }

    public VideoItem getVideo() {
        return video;
    }

    public int getPercent() {
        return percent;
    }
}
