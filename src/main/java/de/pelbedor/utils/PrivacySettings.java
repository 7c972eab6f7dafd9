/*
 * Reads and writes one int under a fixed key in the given preferences. A missing key reads as 0.
 */
package de.pelbedor.utils;

import android.content.SharedPreferences;

/**
 * The stored tracking consent: 1 is granted, anything else is not.
 */
public class PrivacySettings {

    private static final String CONSENT_STATE_KEY = "consent_state";

    private final SharedPreferences preferences;

    public PrivacySettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public int getConsentState() {
        return preferences.getInt(CONSENT_STATE_KEY, 0);
    }

    public void setConsentState(int state) {
        // apply commits in memory at once and writes to disk in the background, so a read right
        // after already sees the new state.
        preferences.edit().putInt(CONSENT_STATE_KEY, state).apply();
    }
}
