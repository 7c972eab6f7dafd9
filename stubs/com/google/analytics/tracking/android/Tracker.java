// Stand-in for the outside analytics SDK, which no package registry serves. Written from its
// callers in this project, with only the members they call.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps the fields given to set() and merges them into every hit it is sent. Each hit is kept in
 * {@link #hits} and logged under {@link #LOG_TAG} with its fields sorted by key, for example
 * {@code hit {&ea=MenuItemClicked, &ec=Android_navigation, &el=Home, &t=event, &tid=UA-1}}.
 */
public class Tracker {

    public static final String LOG_TAG = "GAStandIn";

    final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private final Map<String, String> fields = new HashMap<String, String>();

    Tracker(String trackingId) {
        fields.put("&tid", trackingId);
    }

    /**
     * A null value removes the field.
     */
    public void set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<String, String>(fields);
        hit.putAll(params);
        hits.add(hit);
        Log.i(LOG_TAG, "hit " + hit);
    }
}
