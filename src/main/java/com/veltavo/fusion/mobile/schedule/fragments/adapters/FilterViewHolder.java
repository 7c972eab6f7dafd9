/*
 * Holds the title and separator views of one inflated filter row, kept in the row's tag.
 */
package com.veltavo.fusion.mobile.schedule.fragments.adapters;

import android.view.View;
import android.widget.TextView;

class FilterViewHolder {
    TextView titleView;
    View separatorView;
}
