/*
 * Builds a fragment that shows a series' episodes, with rows built by MoreEpisodesAdapter. create
 * stores the phone column count of 1, and getColumns swaps in the tablet count on tablets when the
 * items arrive. Playing an item posts an episode-selected event carrying its title, season and
 * episode.
 */
package de.pelbedor.fragments;

import com.veltavo.fusion.mobile.analytics.events.EpisodeSelectedEvent;
import com.veltavo.fusion.mobile.data.IFeedItem;
import com.veltavo.fusion.mobile.util.DeviceUtil;

import java.util.List;

import de.pelbedor.feed.MoreEpisodesAdapter;
import de.pelbedor.feed.PagedRowAdapter;

/**
 * A series' episodes; on tablets the rows after the first episode are labelled as more episodes.
 */
public class FeedSource extends FeedSourceBase {

    public static FeedSource create(String url, String path) {
        FeedSource fragment = new FeedSource();
        // The URL is the plain concatenation of url and path, so any separator between them must
        // already be in one of the two strings.
        fragment.setSource(url + path, PhoneScreenFactory.COLUMNS);
        return fragment;
    }

    @Override
    protected int getColumns() {
        // Asked from showItems, after the fragment has its activity, so the device check sees a
        // real context.
        return DeviceUtil.isTablet(getActivity()) ? TabletScreenFactory.COLUMNS : super.getColumns();
    }

    @Override
    protected PagedRowAdapter createAdapter(List<IFeedItem> items, int columns) {
        return new MoreEpisodesAdapter(getActivity(), this, items, columns, true);
    }

    @Override
    protected Object createPlayEvent(IFeedItem item) {
        return new EpisodeSelectedEvent(item.getTitle(), item.getSeason(), item.getEpisode());
    }
}
