package com.veltavo.fusion.mobile.events;

/**
 * A row is about to play; rows that play already give their thumbnail back.
 */
public class PlaybackEvent {
}
