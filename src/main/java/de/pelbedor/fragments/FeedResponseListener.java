package de.pelbedor.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltavo.fusion.mobile.data.IFeedItem;

import java.util.List;

/**
 * Hands a loaded feed, or the failure to load it, to its fragment.
 */
class FeedResponseListener implements Response.Listener<List<IFeedItem>>, Response.ErrorListener {

    final FeedSourceBase owner;

    FeedResponseListener(FeedSourceBase owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(List<IFeedItem> items) {
        owner.showItems(items);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.showLoadError();
    }
}
