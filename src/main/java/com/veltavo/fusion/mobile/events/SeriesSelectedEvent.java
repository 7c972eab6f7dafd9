package com.veltavo.fusion.mobile.events;

import com.veltavo.fusion.mobile.data.IFeedItem;

/**
 * A series was chosen in a feed; its episodes are to be shown.
 */
public class SeriesSelectedEvent {

    private final IFeedItem series;

    public SeriesSelectedEvent(IFeedItem series) {
        this.series = series;
    }

    public IFeedItem getSeries() {
        return series;
    }
}
