/*
 * One instance drives one video. inflateLayout builds the controls and registers a
 * SurfaceListener, and setItem creates a MediaPlayer and prepares it asynchronously. onPrepared
 * starts playback, posts VideoStartedEvent and starts a progress loop on the handler.
 * updateProgress reschedules itself every second and posts VideoWatchedEvent for each mark it
 * crosses. Completion and release both go through reportStop, which ends the loop and posts
 * VideoStoppedEvent only if playback had started. inflateLayout must run before onPrepared, which
 * writes to its views.
 */
package de.pelbedor.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltavo.fusion.mobile.AppConstants;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.analytics.events.VideoWatchedEvent;
import com.veltavo.fusion.mobile.data.IFeedItem;
import com.veltavo.fusion.mobile.events.VideoStartedEvent;
import com.veltavo.fusion.mobile.events.VideoStoppedEvent;
import com.veltavo.fusion.mobile.util.LogUtil;
import com.veltavo.fusion.mobile.video.VideoActivity;

import java.io.IOException;
import java.util.Locale;

import app.resources.ViewIds;
import de.pelbedor.views.FeedItemView;

/**
 * Plays one feed item's video with the platform's player in a layout it inflates into a row, and
 * shows its progress. Tells the bus when playback starts, when it passes the watched marks and
 * when it stops.
 */
public class VideoPlayerView {

    private static final String TAG = VideoPlayerView.class.getSimpleName();
    /**
     * Percentages of the duration. nextMark points at the first mark not yet reported and is never
     * reset, so each mark is posted at most once per instance.
     */
    private static final int[] WATCHED_MARKS = {25, 50, 75};
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final Context context;
    /**
     * Bound to the looper of the thread that constructs the view, which is where the progress loop
     * then runs and touches the views.
     */
    private final Handler handler = new Handler();
    private final ProgressUpdater progressUpdater = new ProgressUpdater(this);
    private ViewGroup parent;
    private View playerView;
    private TextView elapsedTime;
    private TextView videoLength;
    private ProgressBar progressBar;
    private View playButton;
    private View pauseButton;
    private View expandButton;
    private View collapseButton;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener;
    private IFeedItem item;
    private boolean started;
    private int nextMark;

    public VideoPlayerView(Context context) {
        this.context = context;
    }

    /**
     * Inflates the player layout as the parent's first child, the given width wide at 16:9.
     */
    public View inflateLayout(ViewGroup parent, int layoutId, int width) {
        this.parent = parent;
        playerView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The height uses integer division, so a width of 1000 px gives 562 px. Index 0 makes the
        // player the first child, drawn before the row's other children.
        parent.addView(playerView, 0, new ViewGroup.LayoutParams(width, width * 9 / 16));
        elapsedTime = playerView.findViewById(ViewIds.elapsed_time);
        videoLength = playerView.findViewById(ViewIds.video_length);
        progressBar = playerView.findViewById(ViewIds.video_progress_bar);
        playButton = bindButton(ViewIds.play_button, AppConstants.ICON_PLAYER_PLAY);
        pauseButton = bindButton(ViewIds.pause_button, AppConstants.ICON_PLAYER_PAUSE);
        expandButton = bindButton(ViewIds.expand_button, AppConstants.ICON_PLAYER_EXPAND);
        collapseButton = bindButton(ViewIds.collapse_button, AppConstants.ICON_PLAYER_COLLAPSE);
        ((SurfaceView) playerView.findViewById(ViewIds.video_view)).getHolder().addCallback(new SurfaceListener(this));
        return playerView;
    }

    private View bindButton(int id, String iconKey) {
        ImageView button = playerView.findViewById(id);
        button.setImageBitmap(AppContainer.getBrandingResources().getImage(iconKey));
        button.setOnClickListener(new ControlClickListener(this));
        return button;
    }

    public View getPlayerView() {
        return playerView;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    /**
     * Starts loading the item's video; it plays once prepared.
     */
    public void setItem(IFeedItem item) {
        this.item = item;
        PlayerListener listener = new PlayerListener(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(listener);
        mediaPlayer.setOnCompletionListener(listener);
        try {
            mediaPlayer.setDataSource(item.getVideoUrl());
            // prepareAsync returns at once; PlayerListener later calls onPrepared, which starts
            // playback.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // If the source cannot be set, the error is only logged: prepareAsync is skipped,
            // onPrepared never runs and no start event is posted.
            LogUtil.e(TAG, e.toString());
        }
    }

    final void onPrepared() {
        videoLength.setText(formatTime(mediaPlayer.getDuration()));
        // The bar's maximum is the duration in milliseconds, so updateProgress can set the
        // position straight from getCurrentPosition.
        progressBar.setMax(mediaPlayer.getDuration());
        play();
        // Set only once playback has begun, so reportStop posts VideoStoppedEvent only for
        // playback that really started.
        started = true;
        AppContainer.getBus().post(new VideoStartedEvent(item));
        // The first update runs as soon as the looper reaches it, and each update schedules the
        // next one.
        handler.post(progressUpdater);
    }

    final void onCompletion(MediaPlayer mp) {
        reportStop();
        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
    }

    /**
     * Shows the position and tells the bus of every watched mark it has passed.
     */
    final void updateProgress() {
        int position = mediaPlayer.getCurrentPosition();
        elapsedTime.setText(formatTime(position));
        progressBar.setProgress(position);
        int percent = watchedPercent();
        // A while loop reports several marks in one tick when the position jumps. Example:
        // nextMark 0 and percent 60 post 25 and 50, and leave nextMark at 2.
        while (nextMark < WATCHED_MARKS.length && percent >= WATCHED_MARKS[nextMark]) {
            AppContainer.getBus().post(new VideoWatchedEvent(item, WATCHED_MARKS[nextMark]));
            nextMark++;
        }
        // Rescheduled every time; only removeCallbacks in reportStop ends the loop.
        handler.postDelayed(progressUpdater, PROGRESS_INTERVAL_MS);
    }

    final void play() {
        mediaPlayer.start();
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
    }

    final void pause() {
        mediaPlayer.pause();
        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
    }

    final void expand() {
        ((VideoActivity) context).enterFullscreen((FeedItemView) parent);
    }

    final void collapse() {
        ((VideoActivity) context).exitFullscreen();
    }

    /**
     * Shows collapse in full screen, expand in the row.
     */
    public void setFullscreen(boolean fullscreen) {
        expandButton.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        collapseButton.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
    }

    final void setDisplay(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    /**
     * Stops playback for good and frees the player.
     */
    public void release() {
        reportStop();
        // reportStop runs first because watchedPercent still reads the player. After this,
        // mediaPlayer is null until the next setItem.
        mediaPlayer.release();
        mediaPlayer = null;
    }

    /**
     * Tells the bus once that a started playback stopped.
     */
    private void reportStop() {
        // Removed first, so the progress loop stops even when playback never started.
        handler.removeCallbacks(progressUpdater);
        if (started) {
            started = false;
            AppContainer.getBus().post(new VideoStoppedEvent(item, watchedPercent()));
        }
    }

    private int watchedPercent() {
        // The long multiply keeps large positions from overflowing. Example: 90 000 ms of 120 000
        // ms gives 9 000 000 / 120 000 = 75.
        return (int) (mediaPlayer.getCurrentPosition() * 100L / mediaPlayer.getDuration());
    }

    private static String formatTime(int millis) {
        // Minutes are not capped at 60, so 3 725 000 ms gives 3725 s and shows as 62:05.
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
