package com.veltavo.fusion.mobile.events;

/**
 * Posted once the config and the branding's icons have loaded.
 */
public class SettingsLoadedEvent {
}
