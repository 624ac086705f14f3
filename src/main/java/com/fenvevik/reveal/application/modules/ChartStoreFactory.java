/*
 * Yields the BooleanPreference made by PreferencesModule.provideIsDefaultSyncReminderEnable. The
 * fields only hold the module and a SharedPreferences provider, and get() joins them by calling
 * the static provide.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class ChartStoreFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public ChartStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static ChartStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        // Static entry point that wraps the two arguments in a new factory; it does not call the
        // module.
        return new ChartStoreFactory(preferencesModule, preferencesProvider);
    }

    public static BooleanPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // Throws a NullPointerException rather than returning null if the module method yields
        // null.
        return Preconditions.checkNotNullFromProvides(preferencesModule.provideIsDefaultSyncReminderEnable(sharedPreferences));
    }

    @Override
    public BooleanPreference get() {
        return provide(this.module, this.preferencesProvider.get());
    }
}
