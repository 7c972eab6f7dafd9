// Stand-in for the outside social network SDK, which no package registry serves. Written from
// its callers in this project, with only the members they call.
package com.facebook.android;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

/**
 * Logs each dialog it is asked for under {@link #LOG_TAG}, for example
 * {@code dialog feed {description=Watch A B , link=http://...}}. Without a sign-in session it
 * cannot post, so it answers every dialog with {@link DialogListener#onError(Throwable)}.
 */
public class Facebook {

    public static final String LOG_TAG = "FacebookStandIn";

    private final String appId;

    public Facebook(String appId) {
        this.appId = appId;
    }

    public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
        StringBuilder text = new StringBuilder("dialog ").append(action).append(" {");
        String separator = "";
        for (String key : new TreeSet<String>(parameters.keySet())) {
            text.append(separator).append(key).append('=').append(parameters.get(key));
            separator = ", ";
        }
        Log.i(LOG_TAG, text.append('}').toString());
        listener.onError(new IllegalStateException("No sign-in session for app " + appId));
    }

    /**
     * Hears how a dialog ended.
     */
    public interface DialogListener {
        void onError(Throwable error);
    }
}
