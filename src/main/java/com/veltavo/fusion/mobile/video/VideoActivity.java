package com.veltavo.fusion.mobile.video;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.events.PlaybackEvent;

import de.pelbedor.views.FeedItemView;

/**
 * An activity whose feed rows play videos; it can take a row's player full screen and give it
 * back.
 */
public class VideoActivity extends Activity {

    private FullscreenLayout fullscreenLayout;
    private FeedItemView fullscreenRow;

    /**
     * Shows the row's player over the whole window, action bar included, until exitFullscreen.
     * The content keeps its size, so the feed keeps its rows.
     */
    public void enterFullscreen(FeedItemView row) {
        if (fullscreenLayout == null) {
            fullscreenLayout = new FullscreenLayout(this);
            ((ViewGroup) getWindow().getDecorView()).addView(fullscreenLayout);
        }
        View player = row.detachVideoView();
        // The row let the player go without a layout pass; it lays itself out again without it.
        row.requestLayout();
        fullscreenLayout.show(player);
        fullscreenRow = row;
        row.getVideoView().setFullscreen(true);
    }

    /**
     * Puts a full screen player back into its row; does nothing when none is full screen.
     */
    public void exitFullscreen() {
        if (fullscreenRow != null) {
            fullscreenRow.attachVideoView(fullscreenLayout.hide());
            fullscreenRow.getVideoView().setFullscreen(false);
            fullscreenRow = null;
        }
    }

    /**
     * Leaving the screen stops a playing row as playing another row does; a full screen player
     * goes back into its row first.
     */
    @Override
    protected void onPause() {
        exitFullscreen();
        AppContainer.getBus().post(new PlaybackEvent());
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (fullscreenRow != null) {
            exitFullscreen();
        } else {
            super.onBackPressed();
        }
    }
}
