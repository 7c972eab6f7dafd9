package com.veltavo.fusion.mobile.events;

import android.app.Activity;

/**
 * A screen's lifecycle step; the type is one of the codes below, and other types carry none.
 */
public class ActivityLifecycleEvent {

    public static final int STARTED = 720992;
    public static final int RESUMED = 720982;
    public static final int STOPPED = 720997;
    public static final int PAUSED = 720981;

    private int type;
    private Activity activity;

    public static ActivityLifecycleEvent create() {
        return new ActivityLifecycleEvent();
    }

    public ActivityLifecycleEvent setType(int type) {
        this.type = type;
        return this;
    }

    public ActivityLifecycleEvent setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public int getType() {
        return type;
    }

    public Activity getActivity() {
        return activity;
    }
}
