/*
 * Hands the surface to VideoPlayerView when it is created and passes null when it is destroyed, so
 * the player lets go of a surface that no longer exists.
 */
package de.pelbedor.video;

import android.view.SurfaceHolder;

/**
 * Points the player at the video surface while the surface exists.
 */
class SurfaceListener implements SurfaceHolder.Callback {

    final VideoPlayerView owner;

    SurfaceListener(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        owner.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        owner.setDisplay(null);
    }
}
