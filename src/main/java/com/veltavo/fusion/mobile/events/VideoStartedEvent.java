/*
 * Immutable event holding the video whose playback began, set once and returned unchanged.
 */
package com.veltavo.fusion.mobile.events;

import com.veltavo.fusion.mobile.data.VideoItem;

public class VideoStartedEvent {

    private final VideoItem video;

    public VideoStartedEvent(VideoItem video) {
        this.video = video;
    }

    public VideoItem getVideo() {
        return video;
    }
}
