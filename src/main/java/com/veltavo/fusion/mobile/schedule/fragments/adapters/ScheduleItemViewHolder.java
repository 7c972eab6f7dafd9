/*
 * Caches the child views of one schedule item row, so a recycled row is refilled without new view
 * lookups.
 */
package com.veltavo.fusion.mobile.schedule.fragments.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ScheduleItemViewHolder {
    TextView timeView;
    TextView dateView;
    TextView titleView;
    TextView descriptionView;
    RelativeLayout leftBlock;
    RelativeLayout rightBlock;
    ImageView clockIcon;
}
