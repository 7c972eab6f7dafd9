/*
 * Builds the settings screen from the preferences XML, relabels its categories and entries with
 * AppConfig strings, and brands the action bar. If the application is not initialized, it
 * schedules a relaunch through the splash screen and exits the process instead. The ivw_allowed
 * checkbox starts from the stored consent state and sends changes to a PreferenceChangeHandler.
 * The version entry shows the version name and the build number.
 */
package de.pelbedor.activities;

import android.app.ActionBar;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.view.MenuItem;

import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.util.DeviceUtil;
import com.veltavo.fusion.mobile.util.DrawableFactory;
import com.dni.vod.dmax.de.R;

import de.pelbedor.utils.CustomApplication;

public class DmaxPreferenceActivity extends PreferenceActivity {

    /**
     * Bound to this activity at construction and attached to the ivw_allowed checkbox in onCreate.
     */
    Preference.OnPreferenceChangeListener changeListener = new PreferenceChangeHandler(this);

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When application state is not initialized, restartApp schedules SplashActivity and calls
        // System.exit, so the code below does not run in that case.
        if (!CustomApplication.isInitialized()) {
            restartApp();
        }
        // Tablets are locked to landscape and phones to portrait.
        if (DeviceUtil.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().setBackgroundDrawableResource(R.drawable.listing_bg);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(AppConfig.getColor("action_bar")));

            // The icon is replaced only when a branding image named ic_logo exists. With a pressed
            // variant it becomes a state drawable that switches between the two images; otherwise
            // it is a plain bitmap.
            if (AppContainer.getBrandingResources().getImage("ic_logo") != null) {
                actionBar.setIcon(AppContainer.getBrandingResources().getImage("ic_logo-pressed") != null ? DrawableFactory
                        .createStateDrawable(
                                AppContainer.getBrandingResources().getImage("ic_logo"),
                                AppContainer.getBrandingResources().getImage("ic_logo-pressed"),
                                getResources()) : new BitmapDrawable(
                        getResources(), AppContainer.getBrandingResources().getImage("ic_logo")));
            }
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        addPreferencesFromResource(R.xml.preferences);
        final PreferenceCategory szm_category = (PreferenceCategory) findPreference("szm_category");
        szm_category.setTitle(AppConfig.getString("label-szm-section-header"));

        // Consent counts as given only when the stored state is exactly 1; any other value leaves
        // the box unchecked.
        boolean currentConsentState = CustomApplication.getPrivacySettings().getConsentState() == 1;
        final CheckBoxPreference checkboxPref = (CheckBoxPreference) findPreference("ivw_allowed");

        checkboxPref.setTitle(AppConfig.getString("label-szm-permission"));
        checkboxPref.setChecked(currentConsentState);
        checkboxPref.setOnPreferenceChangeListener(changeListener);

        final PreferenceCategory app_category = (PreferenceCategory) findPreference("app_category");
        app_category.setTitle(AppConfig.getString("label-info"));

        final Preference version = findPreference("version");
        version.setTitle(AppConfig.getString("label-app-version"));
        // Version name, a dash and the build number; for example, 3.2 and 57 give "3.2 - 57".
        version.setSummary(CustomApplication.getVersionName() + " - " + CustomApplication.getBuildNumber());

        final Preference copyright = findPreference("copyright");
        copyright.setTitle(AppConfig.getString("label-copyright"));
        copyright.setSummary(AppConfig.getString("text-copyright"));

        final Preference acknowledgements = findPreference("acknowledgements");
        acknowledgements.setTitle(AppConfig.getString("label-acknowledgements"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts like Back, but every item, home included, still goes to the base class, whose
        // result is returned.
        switch (item.getItemId()) {
        case android.R.id.home:
            this.onBackPressed();
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Schedules a relaunch through the splash screen and ends the process.
    private void restartApp() {
        // With FLAG_CANCEL_CURRENT, any pending intent still outstanding under request code 42 is
        // cancelled and replaced.
        PendingIntent intent = PendingIntent.getActivity(this, 42, new Intent(this, SplashActivity.class),
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Wall-clock alarm 100 ms ahead; RTC does not wake the device, and the process exits right
        // after scheduling it.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, intent);
        System.exit(0);
    }
}
