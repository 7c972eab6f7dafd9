package de.pelbedor.fragments;

import com.veltavo.fusion.mobile.util.DeviceUtil;

/**
 * A screen's feed for tablets: three items a row.
 */
public final class TabletScreenFactory {

    static final int COLUMNS = 3;

    private TabletScreenFactory() {
    }

    public static FeedSourceBase create(String path) {
        FeedSourceBase fragment = new FeedSourceBase();
        fragment.setSource(DeviceUtil.createUrl(path), COLUMNS);
        return fragment;
    }
}
