/*
 * Shows the app's preference screen: it inflates the preferences resource, then hides the
 * connections entry and its companion empty entry when the country's localized features have
 * connections turned off. Clicks on the pair-meter and connections keys open their activities; any
 * other click goes to the default handling. The application context is stored before the hide step
 * because that step reads the country features through it.
 */
package com.fenvevik.reveal.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.ConnectionsActivity;
import com.fenvevik.reveal.activities.DevicesActivity;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.utils.Analytics;

/**
 * Settings fragment - Contains the preferences of the application, one to pair
 * the meter with the app and one to open the connections
 */
public class SettingsFragment extends PreferenceFragment {
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // Must be set before disableConnectionPreference, which passes it to CountryManager, and
        // before any click, since Analytics also uses it.
        mContext = getActivity().getApplicationContext();
        disableConnectionPreference();
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, @NonNull Preference preference) {
        boolean result;
        if (preference.getKey().equals("pref_pair_meter")) {
            Intent i = new Intent(getActivity(), DevicesActivity.class);
            // Clear-top drops activities above an existing instance, and single-top reuses it when
            // it is already on top, so repeated taps do not stack copies.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            Analytics.recordEvent(mContext, "UI Action", "Button Click", "PairMeterNowButton");
            result = false;
        } else if (preference.getKey().equals("pref_connections")) {
            Intent i = new Intent(getActivity(), ConnectionsActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            result = false;
        } else {
            // Keys other than the two handled above keep the framework's default behaviour.
            result = super.onPreferenceTreeClick(preferenceScreen, preference);
        }
        return result;
    }

    /**
     * Remove the connection preferences when connections are not enabled for the country
     */
    private void disableConnectionPreference() {
        PreferenceScreen preferenceScreen = this.getPreferenceScreen();
        Preference connections = preferenceScreen.findPreference("pref_connections");
        Preference empty = preferenceScreen.findPreference("pref_empty_connections");
        // Both entries are removed together only when the connections entry exists in the loaded
        // resource and the country disables connections.
        if (connections != null) {
            if (!CountryManager.getInstance(mContext).getLocalizedFeatures().isConnectionEnable()) {
                preferenceScreen.removePreference(connections);
                preferenceScreen.removePreference(empty);
            }
        }
    }
}
