package preferences;

import android.content.SharedPreferences;

import com.fenvevik.reveal.entities.ContactPreferences;
import com.google.gson.Gson;

/**
 * The user's contact preferences, kept as JSON in SharedPreferences under one key; null until
 * saved.
 */
public class EcommercePreference {
    private final SharedPreferences preferences;
    private final String key;
    private final Gson gson = new Gson();

    public EcommercePreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public ContactPreferences get() {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, ContactPreferences.class);
    }

    public void set(ContactPreferences value) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    public boolean isSet() {
        return preferences.contains(key);
    }

    public void delete() {
        preferences.edit().remove(key).apply();
    }

    // Other names its callers use for get and set.
    public ContactPreferences getContactPreferences() {
        return get();
    }

    public ContactPreferences load() {
        return get();
    }

    public void save(ContactPreferences value) {
        set(value);
    }
}
