package com.veltavo.fusion.mobile.events;

import com.veltavo.fusion.mobile.data.VideoItem;

/**
 * Playback ended, by the end of the video or by the player's release.
 */
public class VideoStoppedEvent {

    private final VideoItem video;
    private final int watchedPercent;

    public VideoStoppedEvent(VideoItem video, int watchedPercent) {
        this.video = video;
        this.watchedPercent = watchedPercent;
    }

    public VideoItem getVideo() {
        return video;
    }

    public int getWatchedPercent() {
        return watchedPercent;
    }
}
