/*
 * Handles taps in the drawer's menu list: it posts the entry's title for analytics, closes the
 * drawer, then starts the activity mapped to the entry.
 */
package de.pelbedor.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.analytics.events.MenuItemClickEvent;
import com.veltavo.fusion.mobile.data.Screen;

import de.pelbedor.utils.CustomApplication;

/**
 * Opens the activity registered for the chosen menu entry, unless it is the one showing.
 */
class MenuClickListener implements AdapterView.OnItemClickListener {

    final BaseScreenActivity activity;

    MenuClickListener(BaseScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Screen screen = (Screen) parent.getItemAtPosition(position);
        // The entry's title is a config key, turned into its configured string before posting.
        AppContainer.getBus().post(new MenuItemClickEvent(AppConfig.getString(screen.title)));
        activity.drawerLayout.closeDrawer(activity.drawerView);
        Class<?> target = CustomApplication.getMenuActivity(screen);
        // A null target leaves the current screen as it is; matching the current class avoids
        // stacking a second copy of it.
        if (target != null && target != activity.getClass()) {
            activity.startActivity(new Intent(activity, target));
        }
    }
}
