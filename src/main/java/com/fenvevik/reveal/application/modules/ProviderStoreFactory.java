/*
 * Provides the IntPreference from PreferencesModule.provideConsecutiveSuccessfulSyncCount.
 * SharedPreferences is resolved through the stored provider at each get(), and the static provide
 * handles the module call and the null check.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.IntPreference;

public final class ProviderStoreFactory implements Factory<IntPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public ProviderStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static ProviderStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        return new ProviderStoreFactory(preferencesModule, preferencesProvider);
    }

    public static IntPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // A null result becomes a NullPointerException instead of being returned.
        return Preconditions.checkNotNullFromProvides(preferencesModule.provideConsecutiveSuccessfulSyncCount(sharedPreferences));
    }

    @Override
    public IntPreference get() {
        // No instance is cached; each call asks the module again.
        return provide(this.module, this.preferencesProvider.get());
    }
}
