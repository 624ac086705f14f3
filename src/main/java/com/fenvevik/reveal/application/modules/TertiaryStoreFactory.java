package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.IntPreference;

/**
 * Supplies the IntPreference from provideStoreCardNumberDisplayed and keeps no instance between
 * calls.
 */
public final class TertiaryStoreFactory implements Factory<IntPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public TertiaryStoreFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static TertiaryStoreFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new TertiaryStoreFactory(module, preferencesProvider);
    }

    public static IntPreference provideTertiaryStore(PreferencesModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.provideStoreCardNumberDisplayed(preferences));
    }

    @Override
    public IntPreference get() {
        // Each call fetches SharedPreferences anew and runs the module method again, guarded by
        // checkNotNull.
        return provideTertiaryStore(module, preferencesProvider.get());
    }
}
