/*
 * Reads fall back to the fixed default and writes go through an editor with apply(); every alias
 * below routes through get or set, so each name shares one stored value and one default.
 */
package preferences;

import android.content.SharedPreferences;

/**
 * A boolean value kept in SharedPreferences under one key, with the default its provider gives.
 */
public class BooleanPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final boolean defaultValue;

    public BooleanPreference(SharedPreferences preferences, String key) {
        // Without a given default, an unset key reads false.
        this(preferences, key, false);
    }

    public BooleanPreference(SharedPreferences preferences, String key, boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean get() {
        return preferences.getBoolean(key, defaultValue);
    }

    public void set(boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a get() right after already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Tells an explicitly stored false apart from an absent key, which get() cannot, since both
     * read as false under the default default.
     */
    public boolean isSet() {
        return preferences.contains(key);
    }

    public void delete() {
        preferences.edit().remove(key).apply();
    }

    // Other names its callers use for get and set.
    public boolean getValue() {
        return get();
    }

    public void setValue(boolean value) {
        set(value);
    }

    public boolean isEnabled() {
        return get();
    }

    public void setEnabled(boolean value) {
        set(value);
    }

    public void save(boolean value) {
        set(value);
    }
}
