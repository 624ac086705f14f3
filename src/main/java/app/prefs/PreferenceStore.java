/*
 * Serves as a base store whose getters return the caller's default and whose setters throw
 * UnsupportedOperationException, so a subclass overrides only the operations it supports and an
 * unoverridden read never fails.
 */
package app.prefs;

public abstract class PreferenceStore {
    public boolean getBoolean(String key, boolean defValue) {
        return defValue;
    }

    public int getInt(String key, int defValue) {
        return defValue;
    }

    public String getString(String key, String defValue) {
        return defValue;
    }

    /**
     * Writes fail loudly instead of being dropped silently.
     */
    public void putBoolean(String key, boolean value) {
        throw new UnsupportedOperationException("Not implemented on this data store");
    }

    public void putInt(String key, int value) {
        throw new UnsupportedOperationException("Not implemented on this data store");
    }

    public void putString(String key, String value) {
        throw new UnsupportedOperationException("Not implemented on this data store");
    }
}
