/*
 * Each of the five static methods ends in PreferenceManager.getDefaultSharedPreferences, so every
 * name returns the same default preferences for a context, and a value written through one is read
 * back through any other.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the app's default SharedPreferences, under each name its callers use.
 */
public final class LegacyPrefs {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private LegacyPrefs() {
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getPrefs(Context context) {
        return getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getInstance(Context context) {
        return getDefaultSharedPreferences(context);
    }
}
