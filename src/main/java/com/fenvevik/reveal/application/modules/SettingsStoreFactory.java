/*
 * Supplies the BooleanPreference from PreferencesModule.provideAppWasUpdated, backed by
 * SharedPreferences drawn from a provider at each get(). The static provide performs the module
 * call and the null guard.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class SettingsStoreFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public SettingsStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static SettingsStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        // Wraps the arguments in a new factory without calling the module.
        return new SettingsStoreFactory(preferencesModule, preferencesProvider);
    }

    public static BooleanPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // A null module result raises a NullPointerException.
        return Preconditions.checkNotNullFromProvides(preferencesModule.provideAppWasUpdated(sharedPreferences));
    }

    @Override
    public BooleanPreference get() {
        // Re-runs the module method every time; no instance is kept.
        return provide(this.module, this.preferencesProvider.get());
    }
}
