package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Yields a BooleanPreference from provideShowSuspensionWarningPopup. It is the same type as
 * ConfigStoreFactory3's result but comes from a different module method.
 */
public final class SessionStoreFactory3 implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public SessionStoreFactory3(PreferencesModule module,
                                Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static SessionStoreFactory3 create(PreferencesModule module,
                                              Provider<SharedPreferences> sharedPreferencesProvider) {
        return new SessionStoreFactory3(module, sharedPreferencesProvider);
    }

    public static BooleanPreference provideSessionStore(PreferencesModule module,
                                                        SharedPreferences sharedPreferences) {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideShowSuspensionWarningPopup(sharedPreferences));
    }

    @Override
    public BooleanPreference get() {
        // The SharedPreferences provider is resolved on every call.
        return provideSessionStore(module,
                sharedPreferencesProvider.get());
    }
}
