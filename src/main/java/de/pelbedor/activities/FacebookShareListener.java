package de.pelbedor.activities;

import com.facebook.android.Facebook;

/**
 * Hears the outcome of the share dialog and shows the share error dialog when it fails.
 */
class FacebookShareListener implements Facebook.DialogListener {

    final EpisodeActivity activity;

    FacebookShareListener(EpisodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error) {
        activity.showShareError("msg-share-facebook-error");
    }
}
