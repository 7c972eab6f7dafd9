package de.pelbedor.video;

import android.media.MediaPlayer;

/**
 * Passes the platform player's prepared and completed calls to the VideoPlayerView.
 */
class PlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    final VideoPlayerView owner;

    PlayerListener(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        owner.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.onCompletion(mp);
    }
}
