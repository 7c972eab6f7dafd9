package de.pelbedor.views;

import android.view.View;

/**
 * Opens the row's item through the listener and never plays it.
 */
class PlayClickListener implements View.OnClickListener {

    final FeedItemView owner;

    PlayClickListener(FeedItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.feedListener.openItem(owner.item);
    }
}
