/*
 * Opens the row's currently bound item through its provider, reading owner.item when the click
 * happens.
 */
package de.pelbedor.views;

import android.view.View;

class RedirectClickListener implements View.OnClickListener {

    final FeedItemView owner;

    RedirectClickListener(FeedItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.feedListener.openItem(owner.item);
    }
}
