// Stand-in for the outside crash reporting SDK, which no package registry serves. Written from
// its callers in this project, with only the members they call.
package com.crashlytics.android;

import android.util.Log;

/**
 * Logs the reported exceptions instead of sending them anywhere.
 */
public final class Crashlytics {

    public static final String LOG_TAG = "CrashStandIn";

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.w(LOG_TAG, "logException", throwable);
    }
}
