package de.pelbedor.video;

/**
 * Updates the player's progress; it posts itself again while playback goes on.
 */
class ProgressUpdater implements Runnable {

    final VideoPlayerView owner;

    ProgressUpdater(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.updateProgress();
    }
}
