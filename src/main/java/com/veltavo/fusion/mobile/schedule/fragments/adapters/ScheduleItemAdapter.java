/*
 * Binds a list of schedule items to rows of one layout for an Android list, with one row shown as
 * selected. getView inflates a row only when no recycled view is given, and caches the row's child
 * views in a holder stored as the view's tag. For a non-null item it then restyles and refills
 * every field from the item at that position. setSelectedPosition redraws the list so the
 * highlighted row follows the new position.
 */
package com.veltavo.fusion.mobile.schedule.fragments.adapters;

import app.resources.ViewIds;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.schedule.ScheduleUtils;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleItem;

import java.util.List;

public class ScheduleItemAdapter extends ArrayAdapter<ScheduleItem> {

    private final Context context;
    private final int     layoutId;
    private final List<ScheduleItem> items;
    /**
     * Row drawn with primary text and transparent blocks; starts at 0, so the first row is
     * highlighted until this is changed.
     */
    private       int                selectedPosition;
    /**
     * When false the date view is GONE, so it takes no space in the row.
     */
    private       boolean            showDate;

    /**
     * Background for the row and for the selected row's blocks; fixed as transparent rather than
     * read from config.
     */
    private int backgroundColor;
    private int listingBackgroundColor;
    private int primaryTextColor;
    private int secondaryTextColor;

    public ScheduleItemAdapter(Context context, int layoutId, List<ScheduleItem> items) {
        super(context, layoutId, items);
        this.items = items;
        this.context = context;
        this.layoutId = layoutId;
        this.selectedPosition = 0;
        this.showDate = false;

        loadColors();
    }

    /**
     * The themed colors are read once into fields, so an adapter already built keeps the colors it
     * loaded.
     */
    private void loadColors() {
        backgroundColor = Color.TRANSPARENT;
        listingBackgroundColor = AppConfig.getColor("listing_item");
        primaryTextColor = AppConfig.getColor("text_primary");
        secondaryTextColor = AppConfig.getColor("text_secondary");
    }

    /**
     * Redraws all visible rows, because both the old and the new selected row need restyling.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;

        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * No refresh is triggered here, so the change reaches rows only when getView binds them again.
     */
    public void setShowDate(boolean value) {
        this.showDate = value;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScheduleItemViewHolder viewHolder;

        // A null convertView means no recycled row is available; otherwise the holder saved in the
        // tag avoids repeating the findViewById lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutId, null);

            viewHolder = new ScheduleItemViewHolder();
            viewHolder.clockIcon = convertView.findViewById(ViewIds.listing_clock_icon);
            viewHolder.titleView = convertView.findViewById(ViewIds.schedule_item_title);
            viewHolder.timeView = convertView.findViewById(ViewIds.schedule_item_time);
            viewHolder.dateView = convertView.findViewById(ViewIds.schedule_item_date);
            viewHolder.descriptionView = convertView.findViewById(ViewIds.listing_item_description);
            viewHolder.leftBlock = convertView.findViewById(ViewIds.schedule_left_block);
            viewHolder.rightBlock = convertView.findViewById(ViewIds.schedule_right_block);

            // The clock bitmap is the same for every row, so it is set once per inflated view and
            // kept through recycling; only its visibility changes per item.
            viewHolder.clockIcon.setImageBitmap(AppContainer.getBrandingResources().getImage("clock-reminder"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ScheduleItemViewHolder) convertView.getTag();
        }

        ScheduleItem item = items.get(position);
        if (item != null) {
            // Every styled property is set in both branches below, so a recycled row never keeps
            // the previous item's colors.
            convertView.setBackgroundColor(backgroundColor);

            // With selectedPosition 2, row 2 gets primary text on transparent blocks, while rows
            // 0, 1 and 3 get a secondary-colored title and description on the listing_item color.
            boolean isListing = selectedPosition == position;
            if (isListing) {
                viewHolder.timeView.setTextColor(primaryTextColor);
                viewHolder.dateView.setTextColor(primaryTextColor);
                viewHolder.titleView.setTextColor(primaryTextColor);
                viewHolder.descriptionView.setTextColor(primaryTextColor);
                viewHolder.leftBlock.setBackgroundColor(backgroundColor);
                viewHolder.rightBlock.setBackgroundColor(backgroundColor);
            } else {
                viewHolder.timeView.setTextColor(primaryTextColor);
                viewHolder.dateView.setTextColor(primaryTextColor);
                viewHolder.titleView.setTextColor(secondaryTextColor);
                viewHolder.descriptionView.setTextColor(secondaryTextColor);
                viewHolder.leftBlock.setBackgroundColor(listingBackgroundColor);
                viewHolder.rightBlock.setBackgroundColor(listingBackgroundColor);
            }

            if (item.hasReminder()) {
                viewHolder.clockIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so rows with and without
                // reminders stay aligned.
                viewHolder.clockIcon.setVisibility(View.INVISIBLE);
            }

            viewHolder.timeView.setText(ScheduleUtils.getTimeText(item));
            if (showDate) {
                viewHolder.dateView.setText(item.getDateText());
                viewHolder.dateView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.dateView.setVisibility(View.GONE);
            }

            // Without a title the subtitle takes the title's place.
            String title = item.getTitle();
            if (title != null && !title.isEmpty()) {
                viewHolder.titleView.setText(title);
                viewHolder.descriptionView.setText(item.getSubtitle());
            } else {
                viewHolder.titleView.setText(item.getSubtitle());
                // Cleared explicitly so a recycled row does not show the subtitle of an earlier
                // item.
                viewHolder.descriptionView.setText("");
            }
        }

        return convertView;
    }
}
