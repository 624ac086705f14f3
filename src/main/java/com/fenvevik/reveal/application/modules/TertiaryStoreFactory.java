package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import di.Factory;
import di.Preconditions;
import di.Provider2;
import preferences.IntPreference;

/**
 * Supplies the IntPreference from provideStoreCardNumberDisplayed and keeps no instance between
 * calls.
 */
public final class TertiaryStoreFactory implements Factory<IntPreference> {
    private final PreferencesModule module;
    private final Provider2<SharedPreferences> preferencesProvider;

    public TertiaryStoreFactory(PreferencesModule module, Provider2<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static TertiaryStoreFactory create(PreferencesModule module, Provider2<SharedPreferences> preferencesProvider) {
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
