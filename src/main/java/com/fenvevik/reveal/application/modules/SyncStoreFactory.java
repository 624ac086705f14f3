/*
 * Supplies the StringPreference made by PreferencesModule.provideTrackingId. SharedPreferences is
 * fetched from the stored provider each time get() runs, and both are passed to the static
 * provide, which null-checks the module's result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;

public final class SyncStoreFactory implements Factory<StringPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public SyncStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static SyncStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        return new SyncStoreFactory(preferencesModule, preferencesProvider);
    }

    public static StringPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // checkNotNullFromProvides turns a null result into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(preferencesModule.provideTrackingId(sharedPreferences));
    }

    @Override
    public StringPreference get() {
        // Nothing is cached between calls.
        return provide(this.module, this.preferencesProvider.get());
    }
}
