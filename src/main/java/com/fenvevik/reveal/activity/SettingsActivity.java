/*
 * Hosts the general settings screen. It sets the layout, records the screen name and places a
 * SettingsFragment in the settings_fragment container. Public constants give the preference keys
 * as shared string names.
 */
package com.fenvevik.reveal.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.fragment.SettingsFragment;
import com.fenvevik.reveal.utils.Analytics;

public class SettingsActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener{

    public static final String PREF_CONNECTIONS = "pref_connections";
    public static final String PREF_EMPTY_CONNECTIONS = "pref_empty_connections";
    public static final String PREF_PAIR_METER = "pref_pair_meter";
    public static final String PREF_NOTES = "pref_notes";
    public static final String PREF_INSULIN = "pref_insulin";
    public static final String PREF_CARBS = "pref_carbs";
    public static final String PREF_ACTIVITY = "pref_activity";
    public static final String PREF_TIME_CHANGE_PROMPT = "pref_time_change_prompt";
    public static final String PREF_PATTERNS = "pref_patterns";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set the main layout
        setMainView(R.layout.activity_settings);

        //Record the screen name to Analytics
        Analytics.recordScreenName(this.getApplicationContext(), "GeneralSettingsPage");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Display the fragment
        getFragmentManager().beginTransaction().replace(R.id.settings_fragment, new SettingsFragment()).commit();
    }
}
