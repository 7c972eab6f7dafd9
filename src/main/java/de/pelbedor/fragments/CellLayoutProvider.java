package de.pelbedor.fragments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.veltavo.fusion.mobile.data.IFeedItem;

import de.pelbedor.views.FeedItemView;

/**
 * What a feed gives its rows: their cell layouts, their place in a row and what a tap does.
 */
public interface CellLayoutProvider {

    void prepareHeaderView(FeedItemView view);

    RelativeLayout.LayoutParams createLayoutParams(View view, ViewGroup parent);

    /**
     * Runs on a view's first bind, before the view looks up its children.
     */
    void registerItemView(FeedItemView view, int position);

    void playItem(FeedItemView view, int position, int itemPosition);

    void openItem(IFeedItem item);

    Activity getActivity();
}
