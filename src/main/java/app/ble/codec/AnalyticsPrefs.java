/*
 * Reads and writes single long, string and boolean values in one private shared-preferences file
 * named PREF_ANALYTICS_DATA, which other classes use to keep values across restarts. Writers are
 * synchronized on the class and persist with apply, which updates the in-memory store at once and
 * writes to disk in the background. Readers are not synchronized and return the stored value or a
 * default.
 */
package app.ble.codec;

import android.content.Context;
import android.content.SharedPreferences;

public class AnalyticsPrefs {

    public static synchronized void putLong(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences("PREF_ANALYTICS_DATA",Context.MODE_PRIVATE);
        SharedPreferences.Editor Ed = sp.edit();
        Ed.putLong(key,value);
        Ed.apply();
    }

    public static synchronized void putString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("PREF_ANALYTICS_DATA",Context.MODE_PRIVATE);
        SharedPreferences.Editor Ed = sp.edit();
        Ed.putString(key,value);
        Ed.apply();
    }

    public static synchronized void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("PREF_ANALYTICS_DATA",Context.MODE_PRIVATE);
        SharedPreferences.Editor Ed = sp.edit();
        Ed.putBoolean(key,value);
        Ed.apply();
    }

    public static boolean getBoolean2(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("PREF_ANALYTICS_DATA",Context.MODE_PRIVATE);
        // Returns false when the key is absent, so an unset flag and a stored false look the same.
        return sp.getBoolean(key,false);
    }

    public static long getLong2(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("PREF_ANALYTICS_DATA",Context.MODE_PRIVATE);
        // An absent key reads as 0, which callers cannot tell apart from a stored zero.
        return sp.getLong(key,0);
    }
    public static String getString2(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("PREF_ANALYTICS_DATA",Context.MODE_PRIVATE);
        // A null result means the key was never written, which callers use to detect a first run.
        return sp.getString(key,null);
    }

}
