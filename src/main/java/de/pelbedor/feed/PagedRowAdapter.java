/*
 * Lays out a flat list of feed items as list rows of a fixed column count, with an optional header
 * row that holds only the first item. The row arithmetic maps each row to a slice of the item
 * list. getView recycles a RelativeLayout container and reuses or creates one FeedItemView per
 * slot. It binds each view through the layout provider, then calls decorateRow so subclasses can
 * add extra views.
 */
package de.pelbedor.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.veltavo.fusion.mobile.data.IFeedItem;
import com.dni.vod.dmax.de.R;
import de.pelbedor.fragments.CellLayoutProvider;
import de.pelbedor.fragments.FeedSourceBase;
import de.pelbedor.views.FeedItemView;

import java.util.List;

public class PagedRowAdapter extends BaseAdapter {
    private static final String TAG = PagedRowAdapter.class.getSimpleName();

    /**
     * Added to the column index to form each item view's id, so column 0 gets 42 and column 2 gets
     * 44.
     */
    public static final int VIEW_ID_OFFSET = 42;

    protected final Context context;
    protected final CellLayoutProvider layoutProvider;
    protected final LayoutInflater inflater;
    /**
     * Kept by reference, so count and binding read the current list contents on every call.
     */
    protected List<IFeedItem> items;
    private final int columns;
    private final boolean hasHeader;

    /**
     * The most recently created header view, compared against reused children to keep it out of
     * regular rows.
     */
    private FeedItemView headerView;

    public PagedRowAdapter(Context context, FeedSourceBase layoutProvider, List<IFeedItem> items, int columns,
            boolean hasHeader) {
        super();

        this.context = context;
        this.layoutProvider = layoutProvider;
        this.items = items;
        this.columns = columns;
        this.hasHeader = hasHeader;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // E.g. 8 items, header, 3 columns: 7 items make 2 full rows and 1 partial, plus the header
        // row gives 4; no items give no rows. Columns must be positive.
        if (items.isEmpty()) {
            return 0;
        }
        int itemCount = items.size() - (hasHeader ? 1 : 0);
        int pages = itemCount / columns;
        pages += remainderRow(itemCount);
        return hasHeader ? pages + 1 : pages;
    }

    /**
     * Adds one row for leftover items; for example, 7 items in 3 columns leave 1 over, giving 1.
     */
    protected int remainderRow(int itemCount) {
        return itemCount % columns > 0 ? 1 : 0;
    }

    /**
     * Returns the row position itself, not an IFeedItem, and getItem passes it on unchanged.
     */
    public Integer itemAt(int i) {
        return i;
    }

    @Override
    public Object getItem(int position) {
        return itemAt(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    
    /**
     * Every row reports itself disabled, so the list does not select or click whole rows.
     */
    @Override
    public boolean isEnabled(int position) {
    	return false;
    }

    @Override
    public View getView(int row, View reuseView, ViewGroup parent) {
        int startIndex = firstItemIndex(row);
        int length = rowItemCount(row, startIndex);

        // reuse the generic item container
        RelativeLayout layout;
        if (reuseView == null) {
            layout = (RelativeLayout) inflater.inflate(R.layout.item_generic, parent, false);
        } else {
            layout = (RelativeLayout) reuseView;
        }

        // remove any non-item views
        View firstChild = layout.getChildAt(0);
        // Only the child at index 0 is checked here; other extra views go only when the trim below
        // reaches them.
        if (!(firstChild instanceof FeedItemView)) {
            layout.removeView(firstChild);
        }
        // Trims surplus children from the end; for example, a reused three-item container bound to
        // a last row of 2 items loses its third view.
        while (layout.getChildCount() > length) {
            layout.removeViewAt(layout.getChildCount() - 1);
        }

        // fill a row
        for (int col = 0; col < length; col++) {
            int index = startIndex + col;
            int childId = col + VIEW_ID_OFFSET;

            FeedItemView childView;
            // Only row 0 can reach this, since firstItemIndex is above 0 for every later row.
            if (index == 0 && hasHeader) {
                // The header gets a fresh view each bind; headerView remembers it so a regular row
                // reusing this container can spot and drop it.
                layout.removeAllViews();
                headerView = new FeedItemView(context);

                layoutProvider.prepareHeaderView(headerView);

                childView = headerView;
            } else {
                // Reuses the view already in this slot; a new container or a shorter previous row
                // gives null and a fresh view.
                if (layout.getChildAt(col) != null) {
                    childView = (FeedItemView) layout.getChildAt(col);
                    if (childView == headerView) {
                        // the header view is not reused for a regular item
                        layout.removeView(childView);
                        // Once the header is removed the next child shifts into this slot, and it
                        // is used if present; otherwise a new view is created.
                        if (layout.getChildAt(col) == null) {
                            childView = new FeedItemView(context);
                        } else {
                            childView = (FeedItemView) layout.getChildAt(col);
                        }
                    }
                } else {
                    childView = new FeedItemView(context);
                }
            }

            childView.setId(childId);

            IFeedItem item = items.get(index);
            childView.bind(item, layoutProvider, index, col);

            // Only newly created views lack a parent; reused ones keep the layout params they were
            // first added with.
            if (childView.getParent() == null) {
                layout.addView(childView, layoutProvider.createLayoutParams(childView, parent));
            }
        }

        // Runs after the items are bound, so views a subclass adds come after the item views.
        decorateRow(startIndex, layout);

        return layout;
    }

    protected void decorateRow(int firstItemIndex, RelativeLayout row) {

    }

    public int columnsFor(int row) {
        return row == 0 && hasHeader ? 1 : columns;
    }

    /**
     * Full rows get the column count and the last row gets the remainder. For example, 8 items
     * with a header in 3 columns: row 3 starts at 7 and gets 1.
     */
    protected int rowItemCount(int row, int startIndex) {
        if (row == 0 && hasHeader) {
            return 1;
        } else {
            int itemsRemaining = items.size() - startIndex;
            return itemsRemaining >= columns ? columns : itemsRemaining;
        }
    }

    /**
     * With a header, row r starts at columns*(r-1)+1 because row 0 used one item, so 3 columns put
     * row 2 at 6-2=4. Without a header, row r starts at columns*r.
     */
    protected int firstItemIndex(int row) {
        if (row == 0) {
            return 0;
        } else {
            int result = columns * row;
            if (hasHeader) {
                result -= columns - 1;
            }
            return result;
        }
    }
}
