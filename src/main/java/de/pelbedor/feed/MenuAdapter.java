/*
 * Fills a menu list with one row per Screen, showing the screen's title looked up through
 * AppConfig. New rows are inflated from the given layout and painted with the configured action
 * bar color. Recycled rows reuse a holder kept in the view tag, so the title view is looked up
 * only once per row.
 */
package de.pelbedor.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.util.DrawableFactory;
import com.veltavo.fusion.mobile.data.Screen;
import com.dni.vod.dmax.de.R;

import java.util.List;

public class MenuAdapter extends ArrayAdapter<Screen> {
    /**
     * Read once when the class loads, so AppConfig must already supply this color by then, and
     * later changes to it don't reach new rows.
     */
    private static final int actionBarBackground = AppConfig.getColor("action_bar");

    private final Context context;
    private final int itemLayout;
    private final List<Screen> screens;

    public MenuAdapter(Context context, int itemLayout, List<Screen> screens) {
        super(context, itemLayout, screens);

        this.context = context;
        this.itemLayout = itemLayout;
        this.screens = screens;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItemHolder holder;
        Screen screen = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the inflater does not apply the item root's layout parameters.
            convertView = inflater.inflate(itemLayout, null);
            convertView.setBackgroundDrawable(DrawableFactory.fromColor(actionBarBackground));
            holder = new MenuItemHolder();
            holder.title = convertView.findViewById(R.id.menu_item_title);
            convertView.setTag(holder);
        } else {
            holder = (MenuItemHolder) convertView.getTag();
        }

        screen = screens.get(position);
        // A null entry leaves whatever title the recycled row already showed.
        if (screen != null) {
            holder.title.setText(AppConfig.getString(screen.title));
        }

        return convertView;
    }
}
