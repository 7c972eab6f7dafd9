/*
 * Each fragment creates a bare ListView and queues a string request for the feed URL, tagged with
 * the fragment itself. It cancels every request under that tag when its view is destroyed.
 * FeedResponseListener answers with showItems or showLoadError, and showItems fixes the column
 * count and installs the adapter. The adapter then calls back through CellLayoutProvider to
 * inflate cells, lay them out, and play or open items. headerView and currentItemView hold the
 * last views passed to those callbacks, and createLayoutParams tells the header apart by identity.
 */
package de.pelbedor.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.StringRequest;
import com.dni.vod.dmax.de.R;
import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.AppConstants;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.analytics.events.FeaturedEpisodeEvent;
import com.veltavo.fusion.mobile.data.IFeedItem;
import com.veltavo.fusion.mobile.events.PlaybackEvent;
import com.veltavo.fusion.mobile.events.SeriesSelectedEvent;
import com.veltavo.fusion.mobile.util.AlertDialogFragment;

import java.util.List;

import de.pelbedor.feed.PagedRowAdapter;
import de.pelbedor.views.FeedItemView;

/**
 * A screen's feed: loads the items from the feed URL and lists them, the first alone as header,
 * the others in rows of the given number of columns.
 */
public class FeedSourceBase extends Fragment implements CellLayoutProvider {

    private static final String ARG_URL = "feed_url";
    private static final String ARG_COLUMNS = "columns";

    private ListView listView;
    private List<IFeedItem> items;
    /**
     * Set once per showItems, so createLayoutParams divides by the same count the adapter was
     * built with.
     */
    private int columns;
    private FeedItemView headerView;
    private FeedItemView currentItemView;

    /**
     * Sets the feed's URL and the columns of the rows after the header.
     */
    final void setSource(String url, int columns) {
        // Kept as fragment arguments so the URL and column count survive the platform recreating
        // the fragment.
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putInt(ARG_COLUMNS, columns);
        setArguments(args);
    }

    protected int getColumns() {
        return getArguments().getInt(ARG_COLUMNS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        FeedResponseListener listener = new FeedResponseListener(this);
        StringRequest request = new StringRequest(getArguments().getString(ARG_URL), listener, listener);
        // The tag lets onDestroyView cancel exactly this fragment's requests, so a late answer
        // does not reach a listener whose list view is gone.
        request.setTag(this);
        AppContainer.getRequestQueue().add(request);
        return listView;
    }

    @Override
    public void onDestroyView() {
        AppContainer.getRequestQueue().cancelAll(this);
        super.onDestroyView();
    }

    final void showItems(List<IFeedItem> items) {
        this.items = items;
        // Read here rather than stored earlier, so an override of getColumns decides the count at
        // the moment the list is filled.
        columns = getColumns();
        listView.setAdapter(createAdapter(items, columns));
    }

    final void showLoadError() {
        AlertDialogFragment.newInstance()
                .setMessage(AppConfig.getString(AppConstants.MSG_UNABLE_DOWNLOAD_DATA))
                .show(getFragmentManager(), "feed_error");
    }

    protected PagedRowAdapter createAdapter(List<IFeedItem> items, int columns) {
        return new PagedRowAdapter(getActivity(), this, items, columns, true);
    }

    public FeedItemView getCurrentItemView() {
        return currentItemView;
    }

    @Override
    public void prepareHeaderView(FeedItemView view) {
        headerView = view;
        LayoutInflater.from(getActivity()).inflate(R.layout.feed_item_header, view, true);
    }

    /**
     * The header takes the whole width; other cells share it and sit right of the previous column.
     */
    @Override
    public RelativeLayout.LayoutParams createLayoutParams(View view, ViewGroup parent) {
        // Example: a parent 900 px wide with 3 columns gives cells 300 px wide, while the header
        // gets the full 900 px.
        int cells = view == headerView ? 1 : columns;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(parent.getWidth() / cells,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cell ids are VIEW_ID_OFFSET plus the column index. Column 2 is placed right of the view
        // with id VIEW_ID_OFFSET + 1, and column 0 gets no rule and sits at the left edge.
        int col = view.getId() - PagedRowAdapter.VIEW_ID_OFFSET;
        if (col > 0) {
            params.addRule(RelativeLayout.RIGHT_OF, PagedRowAdapter.VIEW_ID_OFFSET + col - 1);
        }
        return params;
    }

    @Override
    public void registerItemView(FeedItemView view, int position) {
        // A recycled view already holds its children, so the cell layout is inflated only into an
        // empty view.
        if (view.getChildCount() == 0) {
            LayoutInflater.from(getActivity()).inflate(R.layout.feed_item, view, true);
        }
        currentItemView = view;
    }

    /**
     * Rows playing already give their thumbnail back before this one plays.
     */
    @Override
    public void playItem(FeedItemView view, int position, int itemPosition) {
        // Posted before attachVideo, so listeners handle the stop of any other playback before
        // this view takes the video.
        AppContainer.getBus().post(new PlaybackEvent());
        currentItemView = view;
        view.attachVideo();
        // position indexes the items list directly, so the adapter must pass the item's index
        // here, not a row index.
        AppContainer.getBus().post(createPlayEvent(items.get(position)));
    }

    /**
     * The analytics event of playing an item from this feed.
     */
    protected Object createPlayEvent(IFeedItem item) {
        return new FeaturedEpisodeEvent(item.getTitle(), item.getSubTitle());
    }

    @Override
    public void openItem(IFeedItem item) {
        AppContainer.getBus().post(new SeriesSelectedEvent(item));
    }
}
