package de.pelbedor.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.analytics.AnalyticsTracker;
import com.veltavo.fusion.mobile.data.Screen;
import com.veltavo.fusion.mobile.events.SettingsLoadedEvent;

import de.pelbedor.activities.DmaxPreferenceActivity;
import de.pelbedor.activities.FeaturedActivity;
import de.pelbedor.activities.ImpressumActivity;
import de.pelbedor.activities.ScheduleActivity;
import de.pelbedor.activities.ShowActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Knows whether the config has loaded, keeps the privacy settings and maps the backend's menu
 * entries, by screen id, to the activities that show them.
 */
public class CustomApplication extends Application {

    private static final String PRIVACY_PREFERENCES = "privacy";
    private static final Map<String, Class<? extends Activity>> MENU_ACTIVITIES =
            new HashMap<String, Class<? extends Activity>>();

    static {
        MENU_ACTIVITIES.put("home", FeaturedActivity.class);
        MENU_ACTIVITIES.put("shows", ShowActivity.class);
        MENU_ACTIVITIES.put("tv_list", ScheduleActivity.class);
        MENU_ACTIVITIES.put("settings", DmaxPreferenceActivity.class);
        MENU_ACTIVITIES.put("imprint", ImpressumActivity.class);
    }

    private static CustomApplication instance;
    private static boolean initialized;
    private static PrivacySettings privacySettings;
    private AnalyticsTracker analyticsTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContainer.start();
        privacySettings = new PrivacySettings(getSharedPreferences(PRIVACY_PREFERENCES, Context.MODE_PRIVATE));
    }

    public static Context getInstance() {
        return instance;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Called once the config and the icons are in: the app counts as initialised and one tracker
     * follows the bus from then on.
     */
    public static void onConfigLoaded() {
        initialized = true;
        if (instance.analyticsTracker == null) {
            instance.analyticsTracker = new AnalyticsTracker(instance);
        }
        AppContainer.getBus().post(new SettingsLoadedEvent());
    }

    public static PrivacySettings getPrivacySettings() {
        return privacySettings;
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getBuildNumber() {
        return getPackageInfo().versionCode;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Position in the backend's menu of the entry shown by that activity, or -1.
     */
    public static int getMenuIndex(Class<?> activityClass) {
        List<Screen> menu = AppContainer.getAppSettings().getBranding().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (MENU_ACTIVITIES.get(menu.get(i).id) == activityClass) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The activity that shows a menu entry, or null for an id the app does not know.
     */
    public static Class<? extends Activity> getMenuActivity(Screen screen) {
        return MENU_ACTIVITIES.get(screen.id);
    }
}
