package com.veltavo.fusion.mobile;

import java.util.Locale;
import java.util.Map;

/**
 * Texts, channel and tracking id from the backend's config, bound by field name. A key without a
 * text gives back the key itself.
 */
public class AppConfig {

    public String channel;
    private String googleAnalytics;
    private String locale;
    private Map<String, String> strings;

    public static AppConfig getInstance() {
        return AppContainer.getConfig();
    }

    public static String getString(String key) {
        String text = getInstance().strings.get(key);
        return text != null ? text : key;
    }

    public static int getColor(String key) {
        return AppContainer.getAppSettings().getBranding().getColor(key);
    }

    public static Locale getLocale() {
        return new Locale(getInstance().locale);
    }

    public String getGoogleAnalytics() {
        return googleAnalytics;
    }
}
