/*
 * Produces the StringPreference from PreferencesModule.provideTherapyTypes over SharedPreferences
 * supplied by a provider. get() resolves it, and the static provide makes the module call and the
 * null check.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;

public final class TokenStoreFactory implements Factory<StringPreference> {
    private final PreferencesModule module;
    /**
     * Not resolved in the constructor, only in get().
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public TokenStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static TokenStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        return new TokenStoreFactory(preferencesModule, preferencesProvider);
    }

    public static StringPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // A null module result raises a NullPointerException rather than being returned.
        return Preconditions.checkNotNullFromProvides(preferencesModule.provideTherapyTypes(sharedPreferences));
    }

    @Override
    public StringPreference get() {
        return provide(this.module, this.preferencesProvider.get());
    }
}
