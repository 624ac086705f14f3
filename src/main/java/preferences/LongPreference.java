package preferences;

import android.content.SharedPreferences;

/**
 * A long value kept in SharedPreferences under one key, with the default its provider gives.
 */
public class LongPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final long defaultValue;

    public LongPreference(SharedPreferences preferences, String key) {
        this(preferences, key, 0L);
    }

    public LongPreference(SharedPreferences preferences, String key, long defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long get() {
        return preferences.getLong(key, defaultValue);
    }

    public void set(long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean isSet() {
        return preferences.contains(key);
    }

    public void delete() {
        preferences.edit().remove(key).apply();
    }

    // Other names its callers use for get, set and delete.
    public long getValue() {
        return get();
    }

    public void setValue(long value) {
        set(value);
    }

    public void clear() {
        delete();
    }
}
