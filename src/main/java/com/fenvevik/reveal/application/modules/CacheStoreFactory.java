/*
 * Supplies the BooleanPreference from PreferencesModule.provideTouchIdEnabled. It is built over
 * SharedPreferences taken from an injected provider each time get() runs, and the static provide
 * does the module call and the null check.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class CacheStoreFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    /**
     * Kept as a provider rather than a resolved value, so SharedPreferences is fetched at get()
     * time and not at construction.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public CacheStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static CacheStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        return new CacheStoreFactory(preferencesModule, preferencesProvider);
    }

    public static BooleanPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // A null from the module method ends in a NullPointerException here instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(preferencesModule.provideTouchIdEnabled(sharedPreferences));
    }

    @Override
    public BooleanPreference get() {
        return provide(this.module, this.preferencesProvider.get());
    }
}
