package com.veltavo.fusion.mobile.data;

/**
 * One menu entry of the branding: its screen id, title key and feed path.
 */
public class Screen {
    public String id;
    public String title;
    public String path;
}
