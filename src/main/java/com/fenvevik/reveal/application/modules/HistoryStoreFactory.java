/*
 * Produces the BooleanPreference from PreferencesModule.provideShouldUpdateRangeOnServer. The
 * constructor stores the module and a SharedPreferences provider; get() resolves the provider and
 * calls the static provide, which performs the module call and the null check.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class HistoryStoreFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public HistoryStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static HistoryStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        return new HistoryStoreFactory(preferencesModule, preferencesProvider);
    }

    public static BooleanPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // Rejects a null module result with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(preferencesModule.provideShouldUpdateRangeOnServer(sharedPreferences));
    }

    @Override
    public BooleanPreference get() {
        // Each call re-runs the module method with freshly resolved SharedPreferences.
        return provide(this.module, this.preferencesProvider.get());
    }
}
