package de.pelbedor.fragments;

import com.veltavo.fusion.mobile.util.DeviceUtil;

/**
 * A screen's feed for phones: one item a row.
 */
public final class PhoneScreenFactory {

    static final int COLUMNS = 1;

    private PhoneScreenFactory() {
    }

    public static FeedSourceBase create(String path) {
        FeedSourceBase fragment = new FeedSourceBase();
        fragment.setSource(DeviceUtil.createUrl(path), COLUMNS);
        return fragment;
    }
}
