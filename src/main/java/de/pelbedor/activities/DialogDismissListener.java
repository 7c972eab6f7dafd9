package de.pelbedor.activities;

import com.veltavo.fusion.mobile.util.DialogCallback;

/**
 * A cancelled no-results dialog leaves the series' screen too.
 */
class DialogDismissListener implements DialogCallback {

    final FilterActivity activity;

    DialogDismissListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }
}
