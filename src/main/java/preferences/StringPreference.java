/*
 * Reads and writes one string under a fixed key of the given SharedPreferences; every alias below
 * delegates to get, set, isSet or delete, so they all share one stored value and one default.
 */
package preferences;

import android.content.SharedPreferences;

/**
 * A String value kept in SharedPreferences under one key; without a given default it reads null.
 */
public class StringPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final String defaultValue;

    public StringPreference(SharedPreferences preferences, String key) {
        // With a null default, get and each of its aliases return null until a value is stored, so
        // callers must handle null.
        this(preferences, key, null);
    }

    public StringPreference(SharedPreferences preferences, String key, String defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String get() {
        return preferences.getString(key, defaultValue);
    }

    public void set(String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean isSet() {
        // True once any value was stored, even one equal to the default.
        return preferences.contains(key);
    }

    public void delete() {
        preferences.edit().remove(key).apply();
    }

    // Other names its callers use for get, set, isSet and delete.
    public String getValue() {
        return get();
    }

    public void setValue(String value) {
        set(value);
    }

    /**
     * These aliases all return the same stored string whatever their names suggest; none reads a
     * different key.
     */
    public String getJson() {
        return get();
    }

    public String getJsonKey() {
        return get();
    }

    public String getType() {
        return get();
    }

    public String getTypeName() {
        return get();
    }

    public String getDeviceType() {
        return get();
    }

    public String getDeviceTypeKey() {
        return get();
    }

    public String getSelectedDeviceKey() {
        return get();
    }

    public String getDeviceJsonKey() {
        return get();
    }

    public String getAppVersion() {
        return get();
    }

    public boolean equalsIgnoreCase(String value) {
        // The argument is the receiver, so a null stored value just yields false, while a null
        // argument throws NullPointerException.
        return value.equalsIgnoreCase(get());
    }

    public boolean hasValue() {
        return isSet();
    }

    public void clear() {
        delete();
    }
}
