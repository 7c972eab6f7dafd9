/*
 * Shows a single schedule entry on its own screen, over the listing background. The ScheduleItem
 * from the launching intent is copied into a new argument bundle for a ScheduleDetailsFragment
 * placed in the details container.
 */
package de.pelbedor.activities;

import android.app.Fragment;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.veltavo.fusion.mobile.AppConstants;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleItem;
import com.veltavo.fusion.mobile.schedule.fragments.ScheduleDetailsFragment;
import com.dni.vod.dmax.de.R;

public class DetailsActivity extends BaseScreenActivity{

	private static final String TV_LIST_KEY = "tv_list";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    screenId = TV_LIST_KEY;
		setContentView(R.layout.layout_details);

		setupToolbar();
		setLayoutBackground();
		showScheduleFragment();
	}

	protected void showScheduleFragment() {
		// Expects the extra that ScheduleActivity.startDetailsActivity stores under
		// SCHEDULE_ITEM_KEY; an intent with no extras at all fails here.
		ScheduleItem selectedItem = getIntent().getExtras().getParcelable(AppConstants.SCHEDULE_ITEM_KEY);
		Bundle data = new Bundle();
		data.putParcelable(AppConstants.SCHEDULE_ITEM_KEY, selectedItem);
        Fragment fragment = new ScheduleDetailsFragment();
		fragment.setArguments(data);
		showFragment(fragment, R.id.schedule_content_details);
	}

	protected void setLayoutBackground() {
		RelativeLayout layout = findViewById(R.id.schedule_layout);
		layout.setBackgroundResource(R.drawable.listing_bg);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch(item.getItemId()) {
		// Home closes this screen and returns to the screen that launched it; other items go to
		// the base class.
		case android.R.id.home:
			finish();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}
}
