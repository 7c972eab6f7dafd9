/*
 * When inline playback ends, it leaves fullscreen if the player view is detached from the row,
 * then puts the thumbnail back in place of the player.
 */
package de.pelbedor.views;

import android.media.MediaPlayer;

import com.veltavo.fusion.mobile.video.VideoActivity;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final FeedItemView owner;

    VideoCompletionListener(FeedItemView owner) {
        this.owner=owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        if(owner.videoAttached){
            ((VideoActivity) owner.feedListener.getActivity()).exitFullscreen();
        }

        owner.restoreChildView();

    }
}
