package de.pelbedor.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.veltavo.fusion.mobile.data.FeedItem;
import com.veltavo.fusion.mobile.data.IFeedItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds a loaded feed, a JSON array of items, and hands it, or the failure to load it, to its
 * fragment.
 */
class FeedResponseListener implements Response.Listener<String>, Response.ErrorListener {

    final FeedSourceBase owner;

    FeedResponseListener(FeedSourceBase owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String json) {
        owner.showItems(new ArrayList<IFeedItem>(Arrays.asList(new Gson().fromJson(json, FeedItem[].class))));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.showLoadError();
    }
}
