/*
 * Routes clicks on the player's four control buttons to the matching VideoPlayerView method.
 * bindButton gives each button its own instance.
 */
package de.pelbedor.video;

import android.view.View;

import app.resources.ViewIds;

/**
 * The player's buttons: play, pause, expand to full screen and collapse back.
 */
class ControlClickListener implements View.OnClickListener {

    final VideoPlayerView owner;

    ControlClickListener(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case ViewIds.play_button:
                owner.play();
                break;
            case ViewIds.pause_button:
                owner.pause();
                break;
            case ViewIds.expand_button:
                owner.expand();
                break;
            case ViewIds.collapse_button:
                owner.collapse();
                break;
            // Any other view id is ignored, so clicks on views other than the four buttons do
            // nothing.
            default:
                break;
        }
    }
}
