package de.pelbedor.fragments;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.veltavo.fusion.mobile.data.FeedItem;
import com.veltavo.fusion.mobile.data.IFeedItem;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fetches a feed, a JSON array of items, and binds it off the main thread.
 */
class FeedRequest extends Request<List<IFeedItem>> {

    private final FeedResponseListener listener;

    FeedRequest(String url, FeedResponseListener listener) {
        super(Method.GET, url, listener);
        this.listener = listener;
    }

    @Override
    protected Response<List<IFeedItem>> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            List<IFeedItem> items = new ArrayList<IFeedItem>(Arrays.asList(new Gson().fromJson(json, FeedItem[].class)));
            return Response.success(items, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(List<IFeedItem> items) {
        listener.onResponse(items);
    }
}
