package com.veltavo.fusion.mobile.data;

/**
 * What the player and the analytics need to name a video.
 */
public interface VideoItem {
    String getName();

    String getItemId();
}
