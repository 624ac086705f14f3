/*
 * Produces the BooleanPreference from PreferencesModule.provideChatIntroScreenVisited for a
 * SharedPreferences obtained on demand. The static provide can also be called directly with an
 * already resolved SharedPreferences, which skips the provider.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class ConfigStoreFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public ConfigStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static ConfigStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        return new ConfigStoreFactory(preferencesModule, preferencesProvider);
    }

    public static BooleanPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // A null result from the module is turned into a NullPointerException by
        // checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(preferencesModule.provideChatIntroScreenVisited(sharedPreferences));
    }

    @Override
    public BooleanPreference get() {
        // SharedPreferences is resolved first and then passed to provide; no result is stored
        // between calls.
        return provide(this.module, this.preferencesProvider.get());
    }
}
