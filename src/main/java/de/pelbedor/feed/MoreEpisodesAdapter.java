/*
 * Paged-row adapter that adds one localized, upper-cased "more episodes" label on tablets. All row
 * packing and binding comes from PagedRowAdapter.
 */
package de.pelbedor.feed;

import android.content.Context;
import android.widget.RelativeLayout;

import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.util.DeviceUtil;
import com.veltavo.fusion.mobile.data.IFeedItem;
import com.veltavo.fusion.widgets.TextViewCompRegular;
import com.dni.vod.dmax.de.R;
import de.pelbedor.fragments.FeedSource;

import java.util.List;

public class MoreEpisodesAdapter extends PagedRowAdapter {
    public MoreEpisodesAdapter(Context context, FeedSource layoutProvider, List<IFeedItem> items, int itemsPerPage,
            boolean hasHeader) {
        super(context, layoutProvider, items, itemsPerPage, hasHeader);
    }

    @Override
    protected void decorateRow(int firstItemIndex, RelativeLayout row) {
        // put a label for more episodes
        if (firstItemIndex == 1 && DeviceUtil.isTablet(context)) {
            // Because attachToRoot is true, inflate returns row itself rather than the label
            // layout, so the lookup below searches the whole row.
            RelativeLayout labelLayout = (RelativeLayout) inflater.inflate(R.layout.list_label, row, true);
            TextViewCompRegular label = labelLayout.findViewById(R.id.list_label);
            label.setText(AppConfig.getString("label-more-episodes").toUpperCase(AppConfig.getLocale()));
            label.setTextColor(AppConfig.getColor("color_item_label"));
        }
    }
}
