package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Supplies the BooleanPreference built by provideShowLastReadingScreen. Nothing is cached in this
 * class.
 */
public final class PreferenceStoreFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public PreferenceStoreFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static PreferenceStoreFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new PreferenceStoreFactory(module, preferencesProvider);
    }

    public static BooleanPreference providePreferenceStore(PreferencesModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.provideShowLastReadingScreen(preferences));
    }

    @Override
    public BooleanPreference get() {
        // SharedPreferences is fetched again on each call, so the module method runs every time
        // get() is called.
        return providePreferenceStore(module, preferencesProvider.get());
    }
}
