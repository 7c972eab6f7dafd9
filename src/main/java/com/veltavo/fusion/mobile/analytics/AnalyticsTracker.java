/*
 * Turns app events posted on the shared Otto bus into Google Analytics hits built with MapBuilder
 * under a navigation, videos or guide category. The constructor reads the tracking id from
 * AppContainer's config, makes the resulting Tracker the default and registers this object on the
 * bus. Activity lifecycle events also drive a session marker: a STARTED event while no session is
 * open attaches a session start to its hit, and PAUSED arms a 30-second timer that closes the
 * session unless a later STARTED cancels it.
 */
package com.veltavo.fusion.mobile.analytics;

import android.content.Context;
import android.os.Handler;

import com.veltavo.fusion.mobile.analytics.events.EpisodeSelectedEvent;
import com.veltavo.fusion.mobile.analytics.events.FeaturedEpisodeEvent;
import com.veltavo.fusion.mobile.analytics.events.MenuItemClickEvent;
import com.veltavo.fusion.mobile.analytics.events.VideoWatchedEvent;
import com.veltavo.fusion.mobile.events.ActivityLifecycleEvent;
import com.veltavo.fusion.mobile.events.SeriesSelectedEvent;
import com.veltavo.fusion.mobile.events.VideoStartedEvent;
import com.veltavo.fusion.mobile.events.VideoStoppedEvent;
import com.veltavo.fusion.mobile.util.LogUtil;
import com.veltavo.fusion.mobile.data.VideoItem;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleItem;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.FilterOptionWrapper;
import com.veltavo.fusion.mobile.schedule.reminder.events.ReminderClearedEvent;
import com.veltavo.fusion.mobile.schedule.reminder.events.ReminderSetEvent;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.squareup.otto.Subscribe;

/**
 * Tracks reported user events and sends them to google analytics
 * Add handlers for otto events and track them in analytics
 */
public class AnalyticsTracker {
    /**
     * A stop at or above this percentage is reported as VideoFinished, and a stop below it as
     * VideoStopped.
     */
    public static final int WATCHED_PERCENT_THRESHOLD = 95;

    private static final String TAG = AnalyticsTracker.class.getSimpleName();
    private static final int SESSION_TIMEOUT_MS = 30000;

    private final Context context;
    private final String trackingId;
    private Tracker tracker;
    private Handler handler;

    /**
     * Set by startSession so the start marker is sent only once per session, and reset by
     * sessionEndTask when the pause timeout expires.
     */
    boolean sessionStarted = false;

    private final Runnable sessionEndTask = new Runnable() {
        @Override
        public void run() {
            sessionStarted = false;
        }
    };


    /**
     * AppContainer's config and bus must already be set up, since both are read during
     * construction. The no-argument Handler binds to the constructing thread's Looper, so the
     * object must be built on a thread that has one, such as the main thread.
     */
    public AnalyticsTracker(Context context) {
        this.context = context;
        this.trackingId = AppContainer.getConfig().getGoogleAnalytics();
        initTracker();
    }

    private void initTracker() {
        GoogleAnalytics ga = GoogleAnalytics.getInstance(context);
        // tracker is assigned before bus registration because the subscriber methods call
        // tracker.send as soon as events arrive.
        tracker = ga.getTracker(trackingId);
        GoogleAnalytics.getInstance(context).getLogger().setLogLevel(Logger.LogLevel.ERROR);
        ga.setDefaultTracker(tracker);
        // Follow Otto Bus operations
        AppContainer.getBus().register(this);
        // session timeout timer
        handler = new Handler();
    }

    private void logMessage(String message) {
        // Logs at error level, prefixed with Object's default toString (class name and hash),
        // because toString is not overridden here.
        LogUtil.e(TAG, toString() + ": " + message);
    }

    @Subscribe
    public void onActivityEvent(ActivityLifecycleEvent event) {
        // Only these four types are handled, and any other type is ignored.
        switch (event.getType()) {
            case ActivityLifecycleEvent.STARTED:
                logMessage("Activity started");
                // The hit is sent between startSession and endSession, so only this hit carries
                // the &sc=start marker, and clearing it afterwards keeps it off later hits.
                startSession();
                tracker.send(MapBuilder.createEvent(CATEGORY_NAVIGATION,
                        "ActivityStarted", event.getActivity().getLocalClassName(), null)
                        .build());
                endSession();
                break;
            case ActivityLifecycleEvent.RESUMED:
                logMessage("Activity resumed");
                // Setting &cd on the tracker makes the activity's class name the screen name for
                // this app-view hit and for later hits until it is set again.
                tracker.set("&cd", event.getActivity().getLocalClassName());
                tracker.send(MapBuilder.createAppView().build());
                break;
            case ActivityLifecycleEvent.STOPPED:
                logMessage("Activity stopped");
                tracker.send(MapBuilder.createEvent(CATEGORY_NAVIGATION,
                        "ActivityStop", event.getActivity().getLocalClassName(), null)
                        .build());
                break;
            case ActivityLifecycleEvent.PAUSED:
            {
                logMessage("Activity paused");
                // Each pause queues another end task. removeCallbacks in startSession drops every
                // queued copy, so a switch between activities within 30 seconds keeps the session
                // open.
                handler.postDelayed(sessionEndTask, SESSION_TIMEOUT_MS);
            }
            break;
        }
    }

    private void startSession() {
        // On first launch the flag is false, so the marker is set and the flag turns true. After
        // more than 30 seconds paused, the task has reset the flag, so the next STARTED sets the
        // marker again.
        if (!sessionStarted) {
            logMessage("Session started");
            tracker.set("&sc", "start");
            sessionStarted = true;
        }
        // Runs even when the session is already open, cancelling any timeout still pending from an
        // earlier PAUSED.
        handler.removeCallbacks(sessionEndTask);
    }

    private void endSession() {
        tracker.set("&sc", null);
    }



    // -------------------- Event Handlers -----------------------------

    @Subscribe
    public void onMenuItemClicked(MenuItemClickEvent event) {
        logMessage("Menu item click - " + event.getItemName());
        tracker.send(MapBuilder.createEvent(CATEGORY_NAVIGATION, "MenuItemClicked", event.getItemName(), null)
                .build());
    }



    @Subscribe
    public void onFeaturedEpisodeSelected(FeaturedEpisodeEvent event) {
        String label = event.getSeriesName() + " - " + event.getEpisodeName();
        logMessage("Featured episode selected - " + label);
        tracker.send(MapBuilder.createEvent(CATEGORY_NAVIGATION,
                "FeaturedEpisodeSelected", label, null)
                .build());
    }

    @Subscribe
    public void onEpisodeSelected(EpisodeSelectedEvent event) {
        String label = event.getSeriesName() + " - " + event.getSeason() + " " + event.getEpisode();
        logMessage("Episode selected - " + label);
        tracker.send(MapBuilder.createEvent(CATEGORY_NAVIGATION,
                "EpisodeSelected", label, null)
                .build());
    }

    @Subscribe
    public void onSeriesSelected(SeriesSelectedEvent event) {
        logMessage("Series selected - " + event.getSeries().getTitle());
        tracker.send(MapBuilder.createEvent(CATEGORY_NAVIGATION,
                "SeriesSelected", event.getSeries().getTitle(), null)
                .build());
    }

    @Subscribe
    public void onVideoStarted(VideoStartedEvent event) {
        trackVideo("VideoStarted", event.getVideo());
    }

    @Subscribe
    public void onVideoStopped(VideoStoppedEvent event) {
        // For example, a stop at 94 is reported as VideoStopped, and a stop at 95 or 100 as
        // VideoFinished.
        if (event.getWatchedPercent() < WATCHED_PERCENT_THRESHOLD) {
            trackVideo("VideoStopped", event.getVideo());
        } else {
            trackVideo("VideoFinished", event.getVideo());
        }
    }

    private void trackVideo(String event, VideoItem video) {
        if (video == null || video.getName() == null) return; // bad items

        // Colons become commas before the id is appended, e.g. the name Show: Part 1 with id 42
        // gives Show, Part 1 (42).
        String label = video.getName().replace(":", ",") + " (" + video.getItemId() + ")";
        logMessage(event + " - " + label);
        tracker.send(MapBuilder.createEvent(CATEGORY_VIDEOS, event, label,
                null)
                .build());
    }


    // Video watched X percent of total run time
    @Subscribe
    public void onVideoWatched(VideoWatchedEvent event) {
        VideoItem video = event.getVideo();
        if (video == null || video.getName() == null) return; // bad items

        String label = video.getName().replace(":", ",") + " (" + video.getItemId() + ")";
        // %s prints the percent value and %% a literal percent sign, e.g. 50 gives VideoWatched
        // 50%.
        String action = String.format("VideoWatched %s%%", event.getPercent());
        logMessage(action + " - " + label);
        tracker.send(MapBuilder.createEvent(CATEGORY_VIDEOS, action, label, null)
                .build());
    }

    // Schedule
    @Subscribe
    public void onReminderSet(ReminderSetEvent event) {
        ScheduleItem item = event.getScheduleItem();
        // The item is used without a null check, so the event must carry one. The label joins the
        // title and the start time with a dot.
        String label = item.getTitle() + "." + item.getStartTime();

        logMessage("Reminder set - " + label);
        tracker.send(MapBuilder.createEvent(CATEGORY_GUIDE,
                "ReminderSet", label, null)
                .build());
    }

    @Subscribe
    public void onReminderCleared(ReminderClearedEvent event) {
        ScheduleItem item = event.getScheduleItem();
        String label = item.getTitle() + "." + item.getStartTime();

        logMessage("Reminder deleted - " + label);
        tracker.send(MapBuilder.createEvent(CATEGORY_GUIDE,
                "ReminderDeleted", label, null)
                .build());
    }

    @Subscribe
    public void onFilterSelected(FilterOptionWrapper event) {
        // Otto routes every FilterOptionWrapper posted on the bus to this method, and wrappers
        // whose option has no name are skipped.
        if (event.getFilterOption().getName() != null) {
            String label = event.getFilterOption().getName();

            logMessage("Filter selected - " + label);
            tracker.send(MapBuilder.createEvent(CATEGORY_GUIDE,
                    "FilterSelected", label, null)
                    .build());
        }
    }

    // Categories for events
    public static final String CATEGORY_NAVIGATION = "Android_navigation";
    /**
     * These are compile-time constants, so declaring them after the methods that read them changes
     * nothing.
     */
    public static final String CATEGORY_VIDEOS = "Android_videos";
    public static final String CATEGORY_GUIDE = "Android_guide";

    public static final int LIST_LIMIT = 10;
}
