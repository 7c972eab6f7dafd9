package de.pelbedor.feed;

import android.widget.TextView;

/**
 * The views of one menu row, kept in the row's tag.
 */
class MenuItemHolder {
    TextView title;
}
