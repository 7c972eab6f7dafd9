package de.pelbedor.activities;

import android.preference.Preference;

import de.pelbedor.utils.CustomApplication;

/**
 * Stores the consent checkbox's new value as consent state 1 (granted) or 0, and lets the box
 * change.
 */
class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {

    final DmaxPreferenceActivity activity;

    PreferenceChangeHandler(DmaxPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        CustomApplication.getPrivacySettings().setConsentState(Boolean.TRUE.equals(newValue) ? 1 : 0);
        return true;
    }
}
