// Stand-in for the outside analytics SDK, which no package registry serves. Written from its
// callers in this project, with only the members they call.
package com.google.analytics.tracking.android;

import android.content.Context;

/**
 * One instance per process. Hands out trackers that keep and log their hits instead of sending
 * them anywhere.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();
    private Tracker defaultTracker;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker getTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public Logger getLogger() {
        return logger;
    }

    public void setDefaultTracker(Tracker tracker) {
        defaultTracker = tracker;
    }
}
