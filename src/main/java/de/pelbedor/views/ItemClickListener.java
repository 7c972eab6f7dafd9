/*
 * Forwards a click on the row to onContentClick, which plays or opens the bound item.
 */
package de.pelbedor.views;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final FeedItemView owner;

    ItemClickListener(final FeedItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onContentClick();
    }
}
